/*
 * Robolectric tests for RepMainActivity as representative r1, against a stub backend seeded with
 * six communication records. Four belong to r1 in tenant 9996, one belongs to r2, and one belongs
 * to r1 in tenant 9997, so the expected counts show that only r1's records in 9996 are used. Tests
 * tap tabs, search, force a failed load and pull to refresh, then wait on view state after each
 * step. Tab taps pass through static lastClickTime guards, which the tests set to zero before
 * clicks that would otherwise come too soon after the last one.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.fragment.represent.MineFragment;
import cn.elbefen.core.view.rmain.RepresentMainLayout;

import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sysdk.Activity.RepMainActivity;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;

import stubserver.Backend;

/** The representative's screen counts and lists the representative's own doctors by status. */
@RunWith(RobolectricTestRunner.class)
public class RepresentativeTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"r1\",\"tenantId\":\"9996\",\"telephoneNumber\":\"13600000000\",\"doctorType\":\"2\"}],"
            + "\"communications\":[{\"repId\":\"r1\",\"tenantId\":9996,\"doctorId\":\"x1\",\"name\":\"甲\",\"status\":-1},"
            + "{\"repId\":\"r1\",\"tenantId\":9996,\"doctorId\":\"x2\",\"name\":\"乙\",\"status\":1},{\"repId\":\"r1\",\"tenantId\":9996,\"doctorId\":\"x3\",\"name\":\"丙\",\"status\":2},"
            + "{\"repId\":\"r1\",\"tenantId\":9996,\"doctorId\":\"x4\",\"name\":\"丁\",\"status\":2},{\"repId\":\"r2\",\"doctorId\":\"x5\",\"name\":\"戊\",\"status\":3},"
            + "{\"repId\":\"r1\",\"tenantId\":9997,\"doctorId\":\"x6\",\"name\":\"己\",\"status\":2}]}");

    @Test
    public void theCountsAndListsAreTheRepresentativesDoctors() throws Exception {
        backend.login("r1");
        RepMainActivity screen = Robolectric.buildActivity(RepMainActivity.class).setup().visible().get();
        // The all tab counts r1's four records in tenant 9996 (x1 to x4).
        Backend.waitFor(() -> screen.findViewById(R.id.tv_top_tab1_num) != null
                && "4".contentEquals(((TextView) screen.findViewById(R.id.tv_top_tab1_num)).getText()));
        int[] tabs = {R.id.tv_top_tab2_num, R.id.tv_top_tab3_num, R.id.tv_top_tab4_num, R.id.tv_top_tab5_num};
        // These counts follow statuses -1, 1, 2 and 3 in order: one, one, two and none. x5 with
        // status 3 belongs to r2, and x6 with status 2 is in tenant 9997.
        String[] counts = {"1", "1", "2", "0"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(counts[i], ((TextView) screen.findViewById(tabs[i])).getText().toString());
        }
        RecyclerView list = screen.findViewById(R.id.rv_main_center);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);

        // Zeroing the static lastClickTime in the declare AppUtils class makes the next tap count
        // as a fresh click.
        Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        screen.findViewById(R.id.rl_top_tab4).performClick();
        // The fourth tab lists the two status-2 records x3 and x4.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // A search shows its own count on the all tab; choosing a tab clears it and brings the total back.
        TextView all = screen.findViewById(R.id.tv_top_tab1_num);
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("甲");
        // The search runs on the IME search action, not on text change, and replaces the all tab's
        // number with the count of matches: one.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> "1".contentEquals(all.getText()));
        // This is a second lastClickTime guard held by another AppUtils class, and it too must be
        // zeroed before the tab tap is accepted.
        ReflectionHelpers.setStaticField(com.zhihu.matisse.AppUtils.class, "lastClickTime", 0L); // the tabs' tap guard
        screen.findViewById(R.id.rl_top_tab2).performClick();
        Backend.waitFor(() -> "4".contentEquals(all.getText()));
    }

    @Test
    public void tappingTheErrorViewLoadsTheListAgain() {
        backend.login("r1");
        RepMainActivity screen = Robolectric.buildActivity(RepMainActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_main_center);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        ViewGroup status = screen.findViewById(R.id.load_status_view);
        PreferencesUtil.putPreferences("hosturl", "127.0.0.1:1"); // nothing answers there, so the load fails
        ((RepresentMainLayout) screen.findViewById(R.id.fl_container)).getData(2);
        // The error view is the status view's third child; waiting for it to be visible shows the
        // load to the dead host failed.
        Backend.waitFor(() -> status.getChildCount() > 2 && status.getChildAt(2).getVisibility() == View.VISIBLE);
        // Pointing the host back at the stub server lets the retry triggered by tapping the error
        // view succeed.
        PreferencesUtil.putPreferences("hosturl", backend.server.getHost());
        status.getChildAt(2).performClick();
        // The retry repeats the status-2 load, so the list ends up with that tab's two records.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void pullingTheMineTabEndsTheRefresh() {
        backend.login("r1");
        RepMainActivity screen = Robolectric.buildActivity(RepMainActivity.class).setup().visible().get();
        screen.findViewById(R.id.ll_mine).performClick();
        // Fragments appear only after the tab click is handled, so the list is polled until it is
        // non-empty before MineFragment is searched for.
        Backend.waitFor(() -> false == screen.getSupportFragmentManager().getFragments().isEmpty());
        Fragment mine = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
        }
        SmartRefreshLayout refresh = mine.getView().findViewById(R.id.refreshLayout);
        // The refresh path is also behind the tap guard, so it is zeroed before the refresh
        // starts.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        // autoRefresh answers true only when it actually started a refresh, which makes the wait
        // below meaningful.
        assertTrue(refresh.autoRefresh());
        // The refresh counts as ended once the FalsifyHeader child is no longer visible. If no
        // such header is found, the check stays false and the wait keeps going.
        Backend.waitFor(() -> {
            for (int i = 0; i < refresh.getChildCount(); i++) {
                if (refresh.getChildAt(i) instanceof FalsifyHeader) return refresh.getChildAt(i).getVisibility() != android.view.View.VISIBLE;
            }
            return false;
        });
    }
}
