package cn.elbefen.sso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.util.Md5Utils;
import cn.elbefen.sso.Activity.CancelAccountActivity;
import cn.elbefen.sso.Activity.CancelAccountSuccessActivity;
import cn.elbefen.sso.Activity.LoginUserPwdActivity;
import cn.elbefen.sso.Activity.SearchSsoActivity;
import cn.elbefen.sso.utils.SsoNetUtil;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** Password logins (the backend keeps what the app sends: the password's MD5) and the hospital search. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndTenantTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"},"
            + "{\"tenantId\":9997,\"tenantName\":\"第二医院\"},{\"tenantId\":9998,\"tenantName\":\"社区卫生站\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"telephoneNumber\":\"13800000000\",\"tenantId\":\"9996\","
            + "\"password\":\"" + Md5Utils.encryption("123456") + "\"}]}");

    @Test
    public void theHospitalSearchListsEveryMatch() {
        SearchSsoActivity screen = Robolectric.buildActivity(SearchSsoActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_login_search_list);
        ((EditText) screen.findViewById(R.id.txt_login_search_input)).setText("医院");
        Backend.waitFor(() -> list.getCount() == 2);

        ((EditText) screen.findViewById(R.id.txt_login_search_input)).setText("眼科");
        Backend.waitFor(() -> list.getCount() == 0);
    }

    @Test
    public void thePasswordScreenLogsInWithThePasswordsMd5() {
        assertEquals("用户名或密码错误", logIn("654321"));
        logIn("123456");
        Backend.waitFor(() -> backend.server.requests().stream().anyMatch(q -> q.contains("unify/getCurrentUser") && q.endsWith("-> 0")));
    }

    @Test
    public void aNewAccountChecksItsPasswordOnTheOldLogin() {
        boolean[] made = new boolean[1];
        SsoNetUtil.getRegisterNet("13900000000", "123456", Md5Utils.encryption("secret1"), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                made[0] = true;
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
            }
        });
        Backend.waitFor(() -> made[0]);

        CancelAccountActivity check = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.edt_login_username)).setText("13900000000");
        ((EditText) check.findViewById(R.id.edt_login_password)).setText("secret2");
        check.loginUsePwd();
        Backend.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) check.findViewById(R.id.edt_login_password)).setText("secret1");
        check.loginUsePwd();
        assertEquals(CancelAccountSuccessActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    }

    /** Types the example phone and the password, ticks the agreement and lets the login page hash it; answers the last toast. */
    private String logIn(String password) {
        LoginUserPwdActivity screen = Robolectric.buildActivity(LoginUserPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_login_username)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.edt_login_password)).setText(password);
        screen.findViewById(R.id.cb_agree).performClick();
        ShadowToast.reset();
        screen.loginUsePwd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the page's getMd5Sm2 answers the password's MD5, as a JavaScript string
        shadowOf(screen.<android.webkit.WebView>findViewById(R.id.webView)).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("\"" + Md5Utils.encryption(password) + "\"");
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || backend.server.requests().stream().anyMatch(q -> q.contains("unify/userLoginNew") && q.endsWith("-> 0")));
        return ShadowToast.getTextOfLatestToast();
    }
}
