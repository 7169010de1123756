/*
 * Each test writes a JSON data file for StubServer with one doctor d1 at PHONE, the given
 * organisations and one workbench template. It starts the server on port 0 and points the app at
 * it through NetConst.PROTOCOL and two preferences. The login and registration screens are then
 * driven by hand. NetConst fields and AppUtils' last tap time are static and outlive a test, so
 * @After restores them and @Before also clears the tap time. waitFor runs the main looper between
 * polls, so work posted there keeps moving while a condition is awaited.
 */
package cn.elbefen.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.Activity.AgencyActivity;
import cn.elbefen.sso.Activity.ApplyAccountActivity;
import cn.elbefen.sso.Activity.LoginCodeActivity;
import cn.elbefen.sso.Activity.LoginPhoneCodeActivity;
import cn.elbefen.sso.Activity.RegisterFirstActivity;

import java.io.File;
import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The rules of the SMS login and registration screens: which numbers and codes are sent, and which
 * organisation and workbench a doctor ends up in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The number seeded for d1 in startServer, used by logIn.
     */
    private static final String PHONE = "13800000000";
    /**
     * Both organisations list d1 as staff; passing one or both decides whether the doctor is asked
     * to choose.
     */
    private static final String ORG_1 = "{\"id\":\"o1\",\"tenantId\":\"9996\",\"name\":\"一院\",\"loginStatus\":\"1\",\"staffIds\":[\"d1\"]}";
    private static final String ORG_2 = "{\"id\":\"o2\",\"tenantId\":\"9996\",\"name\":\"二院\",\"loginStatus\":\"1\",\"staffIds\":[\"d1\"]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    private final String protocol = NetConst.PROTOCOL;
    private final String tenantHost = NetConst.TENANT_POOL_DOMAIN_NAME;

    @Before
    public void resetClickThrottle() throws Exception {
        forgetLastClick();
    }

    /** Puts back the static settings these tests change, for the tests that run after them. */
    @After
    public void stopServer() throws Exception {
        // The server stays null if a test fails before startServer.
        if (server != null) {
            server.stop();
        }
        NetConst.PROTOCOL = protocol;
        NetConst.TENANT_POOL_DOMAIN_NAME = tenantHost;
        forgetLastClick();
    }

    /** AppUtils keeps the last tap time in a static field, which outlives each test's clock. */
    private static void forgetLastClick() throws Exception {
        // The field is private and static, hence reflection; zero puts the stored tap time at the
        // epoch, long before the current clock.
        Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Test
    public void badPhoneNumbersAndShortCodesAreNotSent() throws Exception {
        startServer("[" + ORG_1 + "]", "t1_doctor_template");
        LoginPhoneCodeActivity phoneScreen = Robolectric.buildActivity(LoginPhoneCodeActivity.class).setup().get();
        EditText phone = phoneScreen.findViewById(R.id.edt_login_username);
        // Ten digits gives the length toast; eleven digits starting with 2 gives the first-digit
        // toast, and neither starts an activity.
        phone.setText("1380000000");
        phoneScreen.checkPhoneAndSendCode();
        assertEquals("手机号码只能为11位", ShadowToast.getTextOfLatestToast());
        phone.setText("23800000000");
        phoneScreen.checkPhoneAndSendCode();
        assertEquals("手机号码第一位必须是1", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        LoginCodeActivity codeScreen = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ((EditText) codeScreen.findViewById(R.id.edt_one)).setText("48291");
        assertEquals("验证码只能为6位", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) codeScreen.findViewById(R.id.edt_one)).getText().toString());
    }

    @Test
    public void severalOrganisationsLetTheDoctorChoose() throws Exception {
        startServer("[" + ORG_1 + "," + ORG_2 + "]", "t1_doctor_template");

        logIn();

        // With two organisations the doctor lands on AgencyActivity, and the session has no orgId
        // yet.
        assertEquals(AgencyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", server.session(currentUser().token).orgId);
    }

    @Test
    public void aWorkbenchThatIsNotADoctorsEndsTheSession() throws Exception {
        // A nurse workbench template instead of a doctor's.
        startServer("[" + ORG_1 + "]", "t1_nurse_template");

        logIn();

        waitFor(() -> ShadowToast.showedToast("当前账号非医生/咨询师/治疗师，请核对账号与APP！"));
        // The login is undone: the token is emptied and no screen is started.
        assertEquals("", currentUser().token);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registrationTakesTheCodeOnlyForTheNumberItWasSentTo() throws Exception {
        startServer("[" + ORG_1 + "]", "t1_doctor_template");
        ApplyAccountActivity apply = Robolectric.buildActivity(ApplyAccountActivity.class).setup().get();
        EditText phone = apply.findViewById(R.id.et_user_account);
        phone.setText("13900000000");
        apply.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.smsCode("13900000000") != null);
        // Idling after the code exists lets the screen handle the send before the number is
        // changed.
        shadowOf(Looper.getMainLooper()).idle();

        // The number now differs by its last digit from the one the code was sent to, while the
        // code entered is the one sent.
        phone.setText("13900000001");
        ((EditText) apply.findViewById(R.id.et_msg_code)).setText(server.smsCode("13900000000"));
        // Advancing the clock puts time between this tap and the earlier one, which AppUtils
        // records.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        apply.findViewById(R.id.tv_next).performClick();
        // Confirms the dialog that tapping next opens; the code is then refused and nothing
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertEquals("请重新获取验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registrationAsksForTheAgreementAgainAfterItWasCancelled() throws Exception {
        startServer("[" + ORG_1 + "]", "t1_doctor_template");
        RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        first.findViewById(R.id.cb_agree).performClick();
        // Cancelling the agreement dialog leaves it unaccepted, so the next register tap shows the
        // dialog again instead of starting a screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        first.findViewById(R.id.tv_login_start_register).performClick();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void startServer(String organisations, String templateId) throws Exception {
        // Only the template id changes between tests; the template is tied to o1 and to d1.
        String data = "{\"doctors\":[{\"doctorId\":\"d1\",\"displayName\":\"张医生\",\"telephoneNumber\":\"" + PHONE + "\","
                + "\"tenantId\":\"9996\",\"imId\":\"doc_d1\",\"imSig\":\"im-sig\",\"liveSig\":\"live-sig\"}],"
                + "\"organisations\":" + organisations + ","
                + "\"templates\":[{\"id\":\"" + templateId + "\",\"name\":\"工作台\",\"orgId\":\"o1\",\"doctorIds\":[\"d1\"]}]}";
        // TemporaryFolder gives each test a fresh file and removes it afterwards.
        File file = folder.newFile("data.json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take a free port; getHost then supplies the address it really
        // uses.
        server = StubServer.start(file.getPath(), 0);
        // Plain http for the local stub.
        NetConst.PROTOCOL = "http://";
        // Both host preferences point at the stub, so requests reach it.
        PreferencesUtil.putPreferences("GLOBAL_HOST", server.getHost());
        PreferencesUtil.putPreferences("hosturl", server.getHost());
    }

    /** Sends a code to PHONE from the phone screen and enters it on the code screen. */
    private void logIn() {
        LoginPhoneCodeActivity phoneScreen = Robolectric.buildActivity(LoginPhoneCodeActivity.class).setup().get();
        ((EditText) phoneScreen.findViewById(R.id.edt_login_username)).setText(PHONE);
        phoneScreen.checkPhoneAndSendCode();
        // The code screen is built from the intent the phone screen started.
        Intent codeIntent = nextStarted();
        LoginCodeActivity codeScreen = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent).setup().get();
        ((EditText) codeScreen.findViewById(R.id.edt_one)).setText(server.smsCode(PHONE));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        codeScreen.findViewById(R.id.btn_click_login).performClick();
    }

    private static UserInfo currentUser() {
        return (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
    }

    /**
     * A one-element array lets the lambda hand out the intent; each call takes the next started
     * activity, so one intent is never returned twice.
     */
    private static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time. The shadow clock the tests advance does
        // not move it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the wait ends without failing, so the
                // caller's next assertion decides the outcome.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
