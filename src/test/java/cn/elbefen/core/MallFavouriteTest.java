/*
 * Seeds three listed products and two favourites of d1, spu1 and spu2; the Before method logs d1
 * in and sets cer status 5 for both tests. The detail test opens spu1, which starts as a
 * favourite, and toggles it twice, checking the button label and the server's favourites table
 * after each click. The list test loads d1's two favourites and narrows them by keyword searches
 * sent from the input's search action.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.activity.FavouriteListActivity;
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
 * favourite button takes it out of and puts it back into the doctor's favourites on the server;
 * the favourites list searches the doctor's favourites by keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class MallFavouriteTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"doctorType\":\"1\"}],"
            + "\"products\":[{\"id\":\"spu1\",\"name\":\"维生素C片\",\"isUpper\":1},{\"id\":\"spu2\",\"name\":\"钙片\",\"isUpper\":1},"
            + "{\"id\":\"spu3\",\"name\":\"鱼油\",\"isUpper\":1}],"
            + "\"favourites\":[{\"doctorId\":\"d1\",\"spuId\":\"spu1\"},{\"doctorId\":\"d1\",\"spuId\":\"spu2\"}]}");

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
        // The label first shows the cancel text because spu1 starts among d1's favourites.
        Backend.waitFor(() -> cancel.contentEquals(label.getText()));

        activity.findViewById(R.id.ll_favourite).performClick();
        Backend.waitFor(() -> favourite.contentEquals(label.getText()));
        // The label change alone is not taken as proof; the server must no longer hold the d1/spu1
        // row.
        assertTrue(backend.records("favourites", "doctorId", "d1", "spuId", "spu1").isEmpty());

        activity.findViewById(R.id.ll_favourite).performClick();
        Backend.waitFor(() -> cancel.contentEquals(label.getText()));
        // Exactly one row, so adding back does not leave a duplicate.
        assertEquals(1, backend.records("favourites", "doctorId", "d1", "spuId", "spu1").size());
    }

    @Test
    public void theFavouritesSearchTakesTheKeyword() {
        FavouriteListActivity screen = Robolectric.buildActivity(FavouriteListActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recycle_list);
        // The adapter is null until the first load sets it, so it is checked before its count.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        EditText input = screen.findViewById(R.id.txt_search_input);
        input.setText("钙");
        // Calling onEditorAction with IME_ACTION_SEARCH stands for the search key on the keyboard;
        // typing alone starts no search in this test.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        input.setText("鱼油");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 鱼油 names spu3, which is not among d1's favourites, so the search returns nothing.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
