/*
 * Seeds three menu entries, two under Auth_Doctor_App and one under Auth_Other_App, and expects
 * the home grid to show exactly the two doctor-app tiles in the order the server lists them.
 * Clicking the first tile must start OnLineInquiryActivity with the inquiry-type extra set to 6.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import cn.elbefen.core.activity.OnLineInquiryActivity;
import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sysdk.Activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/**
 * The home tab shows the service tiles the server grants the doctor (the app's own menu only),
 * and a tile opens its work list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"displayName\":\"张医生\",\"cerStatus\":5,\"doctorType\":\"1\"}],"
            + "\"menus\":[{\"menuId\":\"Auth_Doctor_App_shipinwenzhen\",\"parentId\":\"Auth_Doctor_App\",\"name\":\"视频问诊\"},"
            + "{\"menuId\":\"Auth_Other_App_report\",\"parentId\":\"Auth_Other_App\",\"name\":\"报表\"},"
            + "{\"menuId\":\"Auth_Doctor_App_suifangguanli\",\"parentId\":\"Auth_Doctor_App\",\"name\":\"随访管理\"}]}");

    @Test
    public void theGrantedTilesAreShownAndOpenTheirWorkList() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid exists only once the home tab has inflated its layout, so findViewById is
        // checked for null before the cast and count.
        Backend.waitFor(() -> main.findViewById(R.id.grd_home_page_layout) != null
                && ((GridView) main.findViewById(R.id.grd_home_page_layout)).getCount() == 2);
        GridView tiles = main.findViewById(R.id.grd_home_page_layout);
        assertEquals("视频问诊", ((HomeNavigationItem) tiles.getItemAtPosition(0)).name);
        assertEquals("随访管理", ((HomeNavigationItem) tiles.getItemAtPosition(1)).name);

        // The click passes the grid's first child view, position 0 and id 0, as a user tap on the
        // first tile would.
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        Intent next = Backend.nextStarted();
        assertEquals(OnLineInquiryActivity.class.getName(), next.getComponent().getClassName());
        // Reading with a default of 0 makes a missing extra fail the check instead of passing by
        // chance.
        assertEquals(6, next.getIntExtra(OnLineInquiryActivity.VIDEO_IMAGE_INQUITY, 0));
    }
}
