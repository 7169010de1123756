/*
 * Drives the password login, the registration flow and the hospital search under Robolectric
 * against the Backend rule, whose seed holds three tenants, two doctors stored with
 * Md5Utils.encryption("123456") as password, and one organisation. Robolectric's web view runs no
 * script, so each password login answers the page's last evaluated JavaScript callback by hand
 * with the MD5 of the typed password. The tests then watch the latest toast or the server's logged
 * requests. logIn is shared by the first-screen login checks, and the registration test hands each
 * started intent from Backend.nextStarted on to the next activity it builds.
 */
package cn.elbefen.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.Md5Utils;
import cn.elbefen.sso.Activity.ApplyAccountActivity;
import cn.elbefen.sso.Activity.CancelAccountActivity;
import cn.elbefen.sso.Activity.CancelAccountSuccessActivity;
import cn.elbefen.sso.Activity.LoginUserPwdActivity;
import cn.elbefen.sso.Activity.RegisterPwdNewActivity;
import cn.elbefen.sso.Activity.RegisterSuccessActivity;
import cn.elbefen.sso.Activity.SearchSsoActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;

/** Password logins and registration (the backend keeps what the app sends: the password's MD5) and the hospital search. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndTenantTest {

    /**
     * Two of the three tenant names contain 医院 and none contains 眼科, which gives the search test
     * its counts of 2 and 0; h2a is the only staff member of the only organisation, d1 belongs to
     * none.
     */
    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"},"
            + "{\"tenantId\":9997,\"tenantName\":\"第二医院\"},{\"tenantId\":9998,\"tenantName\":\"社区卫生站\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"telephoneNumber\":\"13800000000\",\"tenantId\":\"9996\","
            + "\"password\":\"" + Md5Utils.encryption("123456") + "\"},"
            + "{\"doctorId\":\"h2a\",\"telephoneNumber\":\"13800000002\",\"tenantId\":\"9996\",\"imId\":\"im-h2a\","
            + "\"password\":\"" + Md5Utils.encryption("123456") + "\"}],"
            + "\"organisations\":[{\"id\":\"o-h2a\",\"tenantId\":\"9996\",\"name\":\"二院\",\"loginStatus\":\"1\",\"staffIds\":[\"h2a\"]}]}");

    @Test
    public void theHospitalSearchListsEveryMatch() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the test types.
        SearchSsoActivity screen = Robolectric.buildActivity(SearchSsoActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_login_search_list);
        ((EditText) screen.findViewById(R.id.txt_login_search_input)).setText("医院");
        // The rows come from a server answer, so the count is awaited rather than asserted at
        // once.
        Backend.waitFor(() -> list.getCount() == 2);

        ((EditText) screen.findViewById(R.id.txt_login_search_input)).setText("眼科");
        // A term no name holds must empty the list, not leave the two rows of the earlier search.
        Backend.waitFor(() -> list.getCount() == 0);
    }

    @Test
    public void thePasswordScreenLogsInWithThePasswordsMd5() {
        // The MD5 of 654321 differs from the stored MD5 of 123456, so this attempt ends on the
        // error toast that logIn returns.
        assertEquals("用户名或密码错误", logIn("654321"));
        logIn("123456");
        // With the right password, success shows as a getCurrentUser request whose logged line
        // ends in "-> 0".
        Backend.waitFor(() -> backend.server.requests().stream().anyMatch(q -> q.contains("unify/getCurrentUser") && q.endsWith("-> 0")));
    }

    @Test
    public void anAccountRegisteredFromTheLoginScreenChecksItsPasswordOnTheOldLogin() {
        LoginUserPwdActivity login = Robolectric.buildActivity(LoginUserPwdActivity.class).setup().get();
        // Each tap here is preceded by a two-second clock advance so it does not land close to the
        // tap before; the last tap time is kept in AppUtils.lastClickTime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        login.findViewById(R.id.tv_register).performClick();
        // The register tap starts ApplyAccountActivity; building it from the started intent keeps
        // that intent's extras.
        ApplyAccountActivity apply = Robolectric.buildActivity(ApplyAccountActivity.class, Backend.nextStarted()).setup().get();
        ((EditText) apply.findViewById(R.id.et_user_account)).setText("13900000000");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        apply.findViewById(R.id.tv_get_code).performClick();
        Backend.waitFor(() -> !apply.findViewById(R.id.tv_get_code).isClickable()); // the code is sent and counts down
        ((EditText) apply.findViewById(R.id.et_msg_code)).setText(backend.server.smsCode("13900000000"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Next opens a dialog, and only its OK leads on to the password screen.
        apply.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        RegisterPwdNewActivity pwd = Robolectric.buildActivity(RegisterPwdNewActivity.class, Backend.nextStarted()).setup().get();
        for (int i = 0; i < 2; i++) {
            ((EditText) pwd.findViewById(R.id.edt_login_username)).setText("Secret1!");
            pwd.findViewById(R.id.tv_login_click).performClick();
        }
        // The second submit ends the registration on RegisterSuccessActivity.
        assertEquals(RegisterSuccessActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());

        // CancelAccountActivity checks a phone and password against the server: a wrong password
        // gets the error toast, the registered one reaches CancelAccountSuccessActivity, which
        // proves what was stored at registration.
        CancelAccountActivity check = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.edt_login_username)).setText("13900000000");
        ((EditText) check.findViewById(R.id.edt_login_password)).setText("Secret2!");
        // loginUsePwd is called directly, so no tap and no clock advance are needed here.
        check.loginUsePwd();
        Backend.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) check.findViewById(R.id.edt_login_password)).setText("Secret1!");
        check.loginUsePwd();
        assertEquals(CancelAccountSuccessActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L); // the last tap time outlives this test's clock
    }

    @Test
    public void anOrganisationWithoutWorkbenchesEndsThePasswordLoginWithAMessage() {
        LoginUserPwdActivity screen = Robolectric.buildActivity(LoginUserPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_login_username)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.edt_login_password)).setText("123456");
        // The agreement box is ticked before the tap, as logIn does.
        screen.findViewById(R.id.cb_agree).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        screen.findViewById(R.id.tv_login_click).performClick();
        // 600 ms of idling lets the screen reach its page call, so the web view then has a
        // callback to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(screen.<android.webkit.WebView>findViewById(R.id.webView)).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("\"" + Md5Utils.encryption("123456") + "\"");
        // the doctor's one organisation has no workbench: the role list comes back empty
        Backend.waitFor(() -> "获取数据出现错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading overlay is hidden again and no screen is started.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_loading).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
    }

    /** Types the example phone and the password, ticks the agreement and lets the login page hash it; answers the last toast. */
    private String logIn(String password) {
        // A fresh activity per call keeps two logIn calls in one test from sharing state.
        LoginUserPwdActivity screen = Robolectric.buildActivity(LoginUserPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_login_username)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.edt_login_password)).setText(password);
        screen.findViewById(R.id.cb_agree).performClick();
        // Resetting the toasts makes the return value reflect only this attempt, null when the
        // login succeeded without one.
        ShadowToast.reset();
        screen.loginUsePwd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the page's getMd5Sm2 answers the password's MD5, as a JavaScript string
        shadowOf(screen.<android.webkit.WebView>findViewById(R.id.webView)).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("\"" + Md5Utils.encryption(password) + "\"");
        // The attempt is over once either a toast shows or a userLoginNew request is logged ending
        // in "-> 0".
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || backend.server.requests().stream().anyMatch(q -> q.contains("unify/userLoginNew") && q.endsWith("-> 0")));
        return ShadowToast.getTextOfLatestToast();
    }
}
