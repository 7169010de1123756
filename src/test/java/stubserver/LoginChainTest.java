/*
 * Drives the SMS login screens under Robolectric against a StubServer loaded from DATA, whose host
 * is put in the GLOBAL_HOST preference before each test. Robolectric only records the intents a
 * screen starts, so each step builds the next activity itself, and nextStarted takes the recorded
 * intent once waitFor has run the main looper. The tests check the order of screens, the token and
 * ids stored as the current user, and the session the server holds for that token. They also check
 * that a wrong code stops the chain with the server's message.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.sso.Activity.LoginCodeActivity;
import cn.elbefen.sso.Activity.LoginPhoneCodeActivity;
import cn.elbefen.sso.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The app's SMS-code login chain against the stand-in backend, from the tenant look-up to the stored token. */
@RunWith(RobolectricTestRunner.class)
public class LoginChainTest {

    private static final String PHONE = "13800000000";
    /**
     * One tenant, one doctor d1 with PHONE, and one organisation o1 that lists d1 on its staff,
     * with one template naming d1; a successful login is expected to end on o1 and
     * t1_doctor_template.
     */
    private static final String DATA = "{"
            + "\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"keyValues\":[{\"key\":\"DOCTOR_MINIPROG_ORGID\",\"value\":\"wx-app\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"displayName\":\"张医生\",\"telephoneNumber\":\"" + PHONE + "\","
            + "\"tenantId\":\"9996\",\"imId\":\"doc_d1\",\"imSig\":\"im-sig\",\"liveSig\":\"live-sig\"}],"
            + "\"organisations\":[{\"id\":\"o1\",\"tenantId\":\"9996\",\"name\":\"一院\",\"loginStatus\":\"1\",\"staffIds\":[\"d1\"]}],"
            + "\"templates\":[{\"id\":\"t1_doctor_template\",\"name\":\"医生工作台\",\"orgId\":\"o1\",\"doctorIds\":[\"d1\"]}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The folder rule deletes data.json after each test, so every test starts a new server on
        // a fresh copy of DATA.
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data.getPath(), 0);
        NetConst.PROTOCOL = "http://";
        PreferencesUtil.putPreferences("GLOBAL_HOST", server.getHost());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void smsLoginRunsTheChainToTheOrganisationsToken() {
        // setup() creates, starts and resumes the login screen. Its tenant look-up then starts the
        // phone screen and copies the server host into the hosturl preference, which the last
        // assertion of this block checks.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent phoneLogin = nextStarted();
        assertEquals(LoginPhoneCodeActivity.class.getName(), phoneLogin.getComponent().getClassName());
        // The common build names the organisation on the phone login.
        assertEquals(currentUser().tenantName, phoneLogin.getStringExtra(LoginPhoneCodeActivity.NAME));
        assertEquals(server.getHost(), PreferencesUtil.getPreferences("hosturl", ""));

        LoginPhoneCodeActivity phoneScreen = Robolectric.buildActivity(LoginPhoneCodeActivity.class).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.edt_login_username)).setText(PHONE);
        phoneScreen.checkPhoneAndSendCode();
        assertEquals(LoginCodeActivity.class.getName(), nextStarted().getComponent().getClassName());

        enterCode(server.smsCode(PHONE));

        assertEquals("cn.elbefen.sysdk.Activity.MainActivity", nextStarted().getComponent().getClassName());
        UserInfo user = currentUser();
        // A non-null session means the server knows the stored token; its orgId is the
        // organisation the app chose during login.
        StubServer.Session session = server.session(user.token);
        assertNotNull(session);
        assertEquals("o1", session.orgId);
        assertEquals("d1", user.doctorId);
        assertEquals("doc_d1", user.docAccountId);
        assertEquals("o1", user.clinicId);
        assertEquals("t1_doctor_template", user.templateId);
    }

    @Test
    public void aTenantWithoutAnAppIdStillOpensThePhoneLogin() {
        // Removes the app-id key-value so the tenant look-up finds none; the phone screen must
        // still open and name the tenant.
        server.store.remove("keyValues", server.store.where("keyValues", "key", "DOCTOR_MINIPROG_ORGID"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent phoneLogin = nextStarted();
        assertEquals(LoginPhoneCodeActivity.class.getName(), phoneLogin.getComponent().getClassName());
        assertEquals(currentUser().tenantName, phoneLogin.getStringExtra(LoginPhoneCodeActivity.NAME));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        // This test starts on the phone screen and skips LoginActivity, which is what sets hosturl
        // in the other tests.
        PreferencesUtil.putPreferences("hosturl", server.getHost());
        LoginPhoneCodeActivity phoneScreen = Robolectric.buildActivity(LoginPhoneCodeActivity.class).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.edt_login_username)).setText(PHONE);
        phoneScreen.checkPhoneAndSendCode();
        // Takes the code screen's intent off the queue, so the null check below sees only screens
        // started after the wrong code.
        nextStarted();
        // Picks any code but the issued one: an issued 000000 gives 111111, and anything else
        // gives 000000.
        String wrong = server.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        String tokenBefore = currentUser().token;

        enterCode(wrong);

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(tokenBefore, currentUser().token);
        // If no recorded request names getCurrentUser, the chain stopped at the refused code.
        assertFalse(server.requests().toString().contains("getCurrentUser"));
    }

    /**
     * Builds the code screen with PHONE as its extra, types the code and taps login; the callers
     * read the result afterwards through their waits.
     */
    private void enterCode(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class);
        intent.putExtra(LoginCodeActivity.PHONE, PHONE);
        LoginCodeActivity activity = Robolectric.buildActivity(LoginCodeActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_one)).setText(code);
        // The tap guard keeps its last tap across tests: a tap two seconds before makes this one count.
        AppUtils.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.btn_click_login).performClick();
    }

    private static UserInfo currentUser() {
        return (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
    }

    /**
     * Each call takes one recorded intent off Robolectric's queue of started activities, waiting
     * until there is one.
     */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Each pass runs what is queued on the main looper, then sleeps 20 ms so other threads can
     * post more work; after ten seconds it throws an AssertionError. An interrupt ends the wait
     * early without failing and leaves the interrupt flag set.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
