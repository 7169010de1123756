package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.elbefen.core.activity.MallDetailActivity;
import cn.elbefen.declare.data.ApplicationImpl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/**
 * A product's detail page shows whether the doctor keeps it among the favourites, and the
 * favourite button takes it out of and puts it back into the doctor's favourites on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MallFavouriteTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"doctorType\":\"1\"}],"
            + "\"products\":[{\"id\":\"spu1\",\"name\":\"维生素C片\",\"isUpper\":1}],"
            + "\"favourites\":[{\"doctorId\":\"d1\",\"spuId\":\"spu1\"}]}");

    @Before
    public void logIn() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
    }

    @Test
    public void favouriteButtonTogglesTheProductInTheDoctorsFavourites() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class);
        intent.putExtra(MallDetailActivity.DETAIL_ID, "spu1");
        MallDetailActivity activity = Robolectric.buildActivity(MallDetailActivity.class, intent).setup().get();
        TextView label = activity.findViewById(R.id.tv_favourite);
        String favourite = activity.getString(R.string.txt_mall_detail_favourite);
        String cancel = activity.getString(R.string.txt_mall_detail_favourite_cancel);
        Backend.waitFor(() -> cancel.contentEquals(label.getText()));

        activity.findViewById(R.id.ll_favourite).performClick();
        Backend.waitFor(() -> favourite.contentEquals(label.getText()));
        assertTrue(backend.records("favourites", "doctorId", "d1").isEmpty());

        activity.findViewById(R.id.ll_favourite).performClick();
        Backend.waitFor(() -> cancel.contentEquals(label.getText()));
        assertEquals(1, backend.records("favourites", "doctorId", "d1", "spuId", "spu1").size());
    }
}
