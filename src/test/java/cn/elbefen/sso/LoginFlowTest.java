package cn.elbefen.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.Activity.AgencyActivity;
import cn.elbefen.sso.Activity.LoginCodeActivity;
import cn.elbefen.sso.Activity.LoginPhoneCodeActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS-code login against a stand-in server on this machine: the phone rules of the first screen,
 * and the organisation and workbench choice that ends the login chain.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + readAll(exchange.getRequestBody()));
            String data = "null";
            for (Map.Entry<String, String> answer : answers.entrySet()) {
                if (path.endsWith(answer.getKey())) {
                    data = answer.getValue();
                }
            }
            byte[] body = ("{\"code\":0,\"msg\":\"success\",\"errmsg\":\"\",\"head\":{\"errCode\":0},\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String host = InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        NetConst.PROTOCOL = "http://";
        NetConst.TENANT_POOL_DOMAIN_NAME = host;
        NetConst.MEETT_HOST = host;
        PreferencesUtil.putPreferences("GLOBAL_HOST", host);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void phoneScreenRejectsBadNumbersAndSendsCodeForGoodOne() {
        LoginPhoneCodeActivity activity = Robolectric.buildActivity(LoginPhoneCodeActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edt_login_username);

        phone.setText("1380000000");
        activity.loginUsePwd();
        assertEquals("手机号码只能为11位", ShadowToast.getTextOfLatestToast());
        phone.setText("23800000000");
        activity.loginUsePwd();
        assertEquals("手机号码第一位必须是1", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("unify/sendVerificationMsg").isEmpty());

        answers.put("unify/sendVerificationMsg", "\"\"");
        phone.setText("13800000000");
        activity.loginUsePwd();
        Intent next = waitForStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phone"));
        assertTrue(requests("unify/sendVerificationMsg").get(0).contains("13800000000"));
    }

    @Test
    public void oneOrganisationWithDoctorWorkbenchOpensTheHome() {
        answerLoginChain("[{\"id\":\"o1\",\"tenantId\":\"9996\",\"name\":\"一院\",\"loginStatus\":\"1\"}]",
                "[{\"id\":\"t1_doctor_template\",\"name\":\"医生工作台\"}]");

        Intent next = logInWithCode();

        assertEquals("cn.elbefen.sysdk.Activity.MainActivity", next.getComponent().getClassName());
        UserInfo user = currentUser();
        assertEquals("org-token", user.token);
        assertEquals("o1", user.clinicId);
        assertEquals("t1_doctor_template", user.templateId);
        assertTrue(requests("switchOrgToReplaceToken").get(0).contains("o1"));
    }

    @Test
    public void severalOrganisationsOpenThePicker() {
        answerLoginChain("[{\"id\":\"o1\",\"tenantId\":\"9996\",\"name\":\"一院\",\"loginStatus\":\"1\"},"
                + "{\"id\":\"o2\",\"tenantId\":\"9996\",\"name\":\"二院\",\"loginStatus\":\"1\"}]", "[]");

        Intent next = logInWithCode();

        assertEquals(AgencyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(requests("switchOrgToReplaceToken").isEmpty());
    }

    @Test
    public void workbenchThatIsNotADoctorsEndsTheSession() {
        answerLoginChain("[{\"id\":\"o1\",\"tenantId\":\"9996\",\"name\":\"一院\",\"loginStatus\":\"1\"}]",
                "[{\"id\":\"t1_nurse_template\",\"name\":\"护士工作台\"}]");

        LoginCodeActivity activity = startCodeScreen();
        waitFor(() -> ShadowToast.showedToast("当前账号非医生/咨询师/治疗师，请核对账号与APP！"));

        assertEquals("", currentUser().token);
        assertEquals("", currentUser().tenantId);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private void answerLoginChain(String organisations, String workbenches) {
        answers.put("unify/getVerificationMsg", "\"code-token\"");
        answers.put("unify/getCurrentUser", "{\"doctorId\":\"d1\",\"displayName\":\"王医生\",\"tenantId\":\"9996\"}");
        answers.put("imRelation/getSignByDoctorId", "{\"imId\":\"im-d1\",\"imSig\":\"sig\",\"liveSig\":\"live\"}");
        answers.put("tsOrganization/loadAllByStaffId", "{\"pageList\":" + organisations + "}");
        answers.put("unify/switchOrgToReplaceToken", "\"org-token\"");
        answers.put("doctorTemplate/getListByDoctorId", workbenches);
    }

    private LoginCodeActivity startCodeScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class);
        intent.putExtra(LoginCodeActivity.PHONE, "13800000000");
        LoginCodeActivity activity = Robolectric.buildActivity(LoginCodeActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_one)).setText("482913");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.btn_click_login).performClick();
        return activity;
    }

    private Intent logInWithCode() {
        startCodeScreen();
        Intent next = waitForStartedActivity();
        assertTrue(requests("unify/getVerificationMsg").get(0).contains("482913"));
        return next;
    }

    private UserInfo currentUser() {
        return (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
    }

    private Intent waitForStartedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    private List<String> requests(String path) {
        List<String> found = new CopyOnWriteArrayList<>();
        for (String request : requests) {
            if (request.contains(path)) {
                found.add(request);
            }
        }
        return found;
    }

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

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
