/*
 * Seeds a stub backend with one tenant, doctors d1 and d2, and four arrangements dated today, then
 * logs d1 in, opens the tab host and waits for two home counts. The waiting badge must read 2: of
 * d1's rows V1 and V2 have appointmentState 2, V3 has 3, and V4 belongs to d2. The calendar cell
 * for today must read the day and 3, matching d1's three rows V1, V2 and V3. hasText walks the
 * view tree to find that calendar cell wherever the calendar puts it.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sysdk.Activity.MainActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/** The home tab counts the doctor's inquiries waiting to be seen and the appointments of each day. */
@RunWith(RobolectricTestRunner.class)
public class HomeCountsTest {

    /**
     * Computed once, when the class loads, in LocalDate's ISO form such as 2-digit month and day
     * joined by dashes; every arrangement gets this same date.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"cerStatus\":5,\"doctorType\":\"1\"},{\"doctorId\":\"d2\",\"tenantId\":\"9996\"}],"
            + "\"arranges\":[" + arrange("V1", "d1", 5, 2) + "," + arrange("V2", "d1", 6, 2) + "," + arrange("V3", "d1", 6, 3) + ","
            + arrange("V4", "d2", 6, 2) + "]}");

    /**
     * Builds one arrangement object by plain string joining with no escaping, so the arguments
     * must not contain quotes or backslashes.
     */
    private static String arrange(String visitNumber, String doctorId, int visitType, int state) {
        return "{\"visitNumber\":\"" + visitNumber + "\",\"doctorId\":\"" + doctorId + "\",\"date\":\"" + TODAY
                + "\",\"visitType\":" + visitType + ",\"appointmentState\":" + state + "}";
    }

    @Test
    public void theWaitingBadgeAndTheDaysCountTheDoctorsAppointments() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView badge = main.findViewById(R.id.tv_home_page_wait_inquiry_number);
        // The badge's text is read only after it becomes visible, so the assertion does not see
        // whatever it held before the count arrived.
        Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // The expected cell text is the day of the month, a newline, then the count; on the 7th it
        // is "7\n3".
        String todayCell = LocalDate.now().getDayOfMonth() + "\n3";
        Backend.waitFor(() -> hasText(main.findViewById(R.id.home_page_center_calendar), todayCell));
    }

    /**
     * Depth-first search that stops at the first TextView whose characters equal the text;
     * contentEquals compares the CharSequence character by character, so a styled text still
     * matches. A null view or a view that is neither a TextView nor a group gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
