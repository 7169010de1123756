/*
 * Robolectric tests that walk from a starting screen to a settings screen against a stub backend
 * seeded with one doctor and one supervised order of type 6. Each test logs in as d1 first. It
 * clicks a row or button, reads the intent that the click fired from Backend.nextStarted, and
 * builds the target activity from that same intent so its extras carry over. The second test then
 * edits a row through its dialog and waits until the backend record holds the new time.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import cn.elbefen.core.activity.AboutActivity;
import cn.elbefen.core.activity.MineSettingActivity;
import cn.elbefen.core.activity.OnLineInquiryActivity;
import cn.elbefen.core.activity.home.ManageSettingActivity;
import cn.elbefen.core.view.home.ordermanage.OrderSettingModelLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.Backend;

/** Screens opened from the mine tab's settings and the supervised-order list. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsScreensTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"superviseOrders\":[{\"id\":\"s1\",\"doctorId\":\"d1\",\"type\":6,\"overAcceptTime\":\"15\"}]}");

    @Before
    public void logIn() {
        backend.login("d1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    @Test
    public void aboutShowsTheAppsNameAndLogo() {
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        settings.findViewById(R.id.view_mine_about).performClick();
        // Robolectric does not start the next activity on its own, so the click only yields this
        // intent and the screen is built by hand below.
        Intent next = Backend.nextStarted();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        // The expected text is read from the string resource rather than written out, so the check
        // follows whatever that resource holds.
        assertEquals(RuntimeEnvironment.getApplication().getString(cn.elbefen.sysdk.R.string.custom_txt_about_name),
                ((TextView) about.findViewById(R.id.txt_about_name)).getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.about_logo)).getDrawable());
    }

    @Test
    public void supervisedOrderSettingsShowAndSaveTheTimeOfEachVisitType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineInquiryActivity.class)
                .putExtra(OnLineInquiryActivity.VIDEO_IMAGE_INQUITY, -10);
        OnLineInquiryActivity orders = Robolectric.buildActivity(OnLineInquiryActivity.class, intent).setup().get();
        orders.findViewById(cn.elbefen.uikit.R.id.toolbar_right_image).performClick();
        Intent next = Backend.nextStarted();
        assertEquals(ManageSettingActivity.class.getName(), next.getComponent().getClassName());

        ManageSettingActivity settings = Robolectric.buildActivity(ManageSettingActivity.class, next).setup().get();
        List<OrderSettingModelLayout> rows = new ArrayList<>();
        collect(settings.getWindow().getDecorView(), rows);
        // Seven time rows are expected in layout order. Row 1 is the one filled from the seeded
        // type-6 order ("15"), and row 0 stays empty because no order of its type is seeded.
        assertEquals(7, rows.size());
        OrderSettingModelLayout video = rows.get(1);
        // The row text arrives only after the server answers, so it is polled rather than read
        // once right after setup.
        Backend.waitFor(() -> "15".equals(price(video)));
        assertEquals("", price(rows.get(0)));

        ((View) video.findViewById(R.id.tv_price).getParent().getParent()).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_order_manage_time)).setText("20");
        // Confirming sends the edited time. The wait passes only once a type-6 record holds "20",
        // so a save that kept "15" would never satisfy it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_mamange_sure).performClick();
        Backend.waitFor(() -> !backend.records("superviseOrders", "type", "6", "overAcceptTime", "20").isEmpty());
    }

    /**
     * Depth-first walk that appends each OrderSettingModelLayout in tree order and does not look
     * inside one once found. The indexes 0 and 1 used above rely on this order matching the
     * screen's row order.
     */
    private static void collect(View view, List<OrderSettingModelLayout> rows) {
        if (view instanceof OrderSettingModelLayout) {
            rows.add((OrderSettingModelLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /**
     * An empty string means the row shows no time, as row 0 does above.
     */
    private static String price(OrderSettingModelLayout row) {
        return ((TextView) row.findViewById(R.id.tv_price)).getText().toString();
    }
}
