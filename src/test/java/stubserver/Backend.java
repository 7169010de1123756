package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Test rule: writes the given records to a data file, runs the stand-in backend on it and points
 * the app's hosts at it; login(doctorId) gives the app a session the server issued.
 */
public class Backend extends ExternalResource {

    private final String data;
    private Path file;
    public StubServer server;

    public Backend(String data) {
        this.data = data;
    }

    @Override
    protected void before() throws Throwable {
        file = Files.createTempFile("stub-data", ".json");
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(file.toString(), 0);
        NetConst.PROTOCOL = "http://";
        for (String key : new String[] {"GLOBAL_HOST", "hosturl", "MEET_HOST"}) {
            PreferencesUtil.putPreferences(key, server.getHost());
        }
        NetConst.setUrl();
    }

    @Override
    protected void after() {
        server.stop();
        NetConst.PROTOCOL = "https://";
        try {
            Files.deleteIfExists(file);
        } catch (java.io.IOException ignored) {
            // a temp file left behind does no harm
        }
    }

    /** Logs the doctor in on the server and stores the session as the app's current user. */
    public UserInfo login(String doctorId) {
        JsonObject doctor = server.store.first("doctors", "doctorId", doctorId);
        StubServer.Session session = server.login(doctor);
        UserInfo user = new UserInfo();
        user.token = session.token;
        user.doctorId = doctorId;
        user.tenantId = Store.str(doctor, "tenantId");
        user.displayName = Store.str(doctor, "displayName");
        user.docAccountId = Store.str(doctor, "imId");
        if (doctor.has("doctorType")) {
            user.doctorType = Store.str(doctor, "doctorType");
        }
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        return user;
    }

    public List<JsonObject> records(String coll, String... keyValues) {
        return server.store.where(coll, keyValues);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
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

    /** The next screen the app starts (waits for it). */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
