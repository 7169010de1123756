/*
 * Exercises the Application and the launcher against a StubServer started for each test on a
 * temporary data file holding only "{}", with 0 as its port argument. Before each test
 * NetConst.PROTOCOL is set to plain http and the GLOBAL_HOST preference is pointed at the server;
 * it is stopped after each test. One test leaves an empty UserInfo and expects the login screen,
 * the other stores a token, tenant and doctor and expects the main screen with four tabs, then
 * switches tabs through EventBus posts. nextStarted polls for the next started activity for up to
 * ten seconds.
 */
package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.elbefen.core.fragment.Home.HomePageFragment;
import cn.elbefen.core.fragment.Message.ConversationPageFragment;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.sysdk.Activity.MainActivity;
import cn.elbefen.sysdk.Activity.SplashActivity;
import stubserver.StubServer;

/**
 * The program's start: the Application and the launcher, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * TemporaryFolder creates a new directory for each test and deletes it afterwards, along with
     * data.json.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data.getPath(), 0);
        // The server answers plain http, so the scheme is switched before any request.
        NetConst.PROTOCOL = "http://";
        PreferencesUtil.putPreferences("GLOBAL_HOST", server.getHost());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void withoutStoredLoginTheLauncherOpensTheLoginScreen() {
        // Robolectric builds the application class the manifest declares, so this checks that
        // class is SyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SyApplication);
        // An empty UserInfo plays the case of no stored login.
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(new UserInfo());

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withStoredLoginTheLauncherOpensTheMainScreenWithItsFourTabs() {
        // The current user info is filled in and stored again, so the launcher finds a token and a
        // tenant.
        UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        user.token = "stored-token";
        user.tenantId = "9996";
        user.doctorId = "d1";
        user.doctorType = "1";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        // The tenant is stored as the int 9996 and hosturl points at the test's server.
        PreferencesUtil.putPreferences("tenantid", 9996);
        PreferencesUtil.putPreferences("hosturl", server.getHost());

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.main_tab_bar)).getChildCount());
        // The first fragment is the home page and it is the current tab.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomePageFragment);
        assertEquals(0, activity.getCurrentTab());

        // Posting SwitchFragmentEvent(2) must make tab 2 current, and its fragment is the
        // conversation page.
        EventBus.getDefault().post(new SwitchFragmentEvent(2));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(activity.getCurrentTab()) instanceof ConversationPageFragment);
        // This event must bring the tab back to 0.
        EventBus.getDefault().post(new NotifyEvent("MSG_REGISTER_SCROLL_TO_HOME", ""));
        assertEquals(0, activity.getCurrentTab());
    }

    /**
     * Polls the application's started activities, idling the main looper and sleeping 20 ms
     * between checks, so a start that follows work off the main thread is still caught; after ten
     * seconds it fails the test.
     */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 10000;
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no screen was started");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return started;
    }
}
