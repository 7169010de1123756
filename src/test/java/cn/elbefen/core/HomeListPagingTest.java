/*
 * Seeds thirteen image-text arrangements for today, V0 for d2 and V1 to V12 for d1, so d1's list
 * fills one page of ten with two rows left over. The first test scrolls the refresh layout's
 * scroll view to its bottom, drags upward with pullUp and expects twelve rows, then pauses and
 * resumes the activity and expects the list back at ten. The second test stops the stub server
 * before the pull and checks that the ten loaded rows stay and the list stays visible.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sysdk.Activity.MainActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Backend;

/** The home tab's inquiry list comes ten at a time: a pull up at its end loads the next rows, coming back reloads the first ten. */
@RunWith(RobolectricTestRunner.class)
public class HomeListPagingTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"cerStatus\":5,\"doctorType\":\"1\"},{\"doctorId\":\"d2\",\"tenantId\":\"9996\"}],"
            + "\"arranges\":[" + arranges() + "]}");

    /** Twelve of d1's image-text inquiries today and one of d2's. */
    private static String arranges() {
        StringBuilder out = new StringBuilder();
        // The loop runs i from 0 to 12 inclusive, thirteen objects; i == 0 writes no leading comma
        // and gives the row to d2, leaving twelve for d1.
        for (int i = 0; i <= 12; i++) {
            out.append(i == 0 ? "" : ",").append("{\"visitNumber\":\"V").append(i).append("\",\"doctorId\":\"").append(i == 0 ? "d2" : "d1")
                    .append("\",\"date\":\"").append(LocalDate.now()).append("\",\"visitType\":5,\"appointmentState\":2}");
        }
        return out.toString();
    }

    @Test
    public void aPullLoadsTheNextPageAndComingBackReloads() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        PreferencesUtil.putPreferences("tenantid", 9996);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.view_video_inquiry_list);
        // Ten is the first page; with twelve rows for d1 a count of ten shows the list was cut at
        // the page size.
        Backend.waitFor(() -> list.getCount() == 10);

        ViewGroup refresh = main.findViewById(R.id.refreshLayout);
        ((ScrollView) refresh.getChildAt(1)).fullScroll(View.FOCUS_DOWN); // to the end, past the header
        pullUp(refresh);
        // Twelve is the first page of ten plus the two rows left on the second page.
        Backend.waitFor(() -> list.getCount() == 12);

        // Pausing and resuming the same activity instance is what makes the list load again from
        // its first page.
        controller.pause().resume();
        Backend.waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void aFailedPullKeepsTheRows() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView list = main.findViewById(R.id.view_video_inquiry_list);
        Backend.waitFor(() -> list.getCount() == 10);

        ViewGroup refresh = main.findViewById(R.id.refreshLayout);
        ((ScrollView) refresh.getChildAt(1)).fullScroll(View.FOCUS_DOWN);
        backend.server.stop(); // the next page fails
        pullUp(refresh);
        // A failed load leaves nothing to wait for, so the test lets a fixed 1.5 seconds of
        // wall-clock time pass for any failure handling to run before checking the rows.
        long end = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getCount());
    }

    /**
     * Sends a down at y = 600 and an up at y = 100 in the same column, 100 ms apart, a 500-pixel
     * upward drag with no move events between; the down time stays the same for both so they form
     * one gesture.
     */
    private static void pullUp(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
