/*
 * Seeds two doctors, d1's shop shop-1, a shop for d3 who is not a doctor here, and a push
 * registration for d1. The first test logs d1 in with that push id, taps exit in the settings and
 * checks that the login screen starts, the settings finish, the server drops the session and the
 * push registration, and the local token becomes empty. The second test reads the router of the
 * mine tab's shop row through shopPage before and after a logout, proving that d2, who owns no
 * shop, gets an empty shopId rather than d1's.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.elbefen.core.activity.MineSettingActivity;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.sysdk.Activity.MainActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.Backend;

/** Logging out in the settings ends the session on the server and locally and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @org.junit.Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"doctorType\":\"1\",\"cerStatus\":5},"
            + "{\"doctorId\":\"d2\",\"tenantId\":\"9996\",\"doctorType\":\"1\",\"cerStatus\":5}],"
            + "\"shops\":[{\"id\":\"shop-1\",\"doctorId\":\"d1\"},{\"id\":\"shop-3\",\"doctorId\":\"d3\"}],"
            + "\"pushRegistrations\":[{\"doctorId\":\"d1\",\"pushId\":\"push-1\"}]}");

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        UserInfo user = backend.login("d1");
        // The user is stored again after the push id is set, so the logged-in user carries the
        // same id as the server's registration for d1.
        user.pushId = "push-1";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        // The token is kept before logout because the local copy is cleared, as the last assertion
        // checks.
        String token = user.token;
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        settings.findViewById(R.id.view_exit).performClick();
        Intent next = Backend.nextStarted();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // A null session for the old token means the server ended it, not just the app.
        assertNull(backend.server.session(token));
        assertTrue(backend.records("pushRegistrations", "doctorId", "d1").isEmpty());
        // The token is cleared to an empty string, not null, so this compares against "".
        assertEquals("", ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).token);
    }

    @Test
    public void aDoctorWithoutAShopWhoLogsInNextIsNotSentToThePreviousDoctorsShop() {
        backend.login("d1");
        // The router is the shop page path with the shop id appended; for d1 that id is shop-1.
        assertEquals("/goods/index?shopId=shop-1", shopPage());
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.view_exit).performClick();
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());

        backend.login("d2");
        // An empty shopId shows that nothing of d1's shop is left after d2 logs in.
        assertEquals("/goods/index?shopId=", shopPage());
    }

    /** The page the mine tab's shop row opens, once the tab host's two asks for the doctor's shop are answered. */
    private String shopPage() {
        // Remembers how many requests the server has seen so only the ones this tab host makes are
        // counted below.
        long asked = backend.server.requests().size();
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        // Posts a SwitchFragmentEvent with index 4 on the default EventBus to move the host to the
        // tab that holds the shop row.
        EventBus.getDefault().post(new SwitchFragmentEvent(4));
        // Waits for two requests after the baseline whose text contains defaultToken, plus a cer
        // status of 5, before going on.
        Backend.waitFor(() -> backend.server.requests().stream().skip(asked).filter(q -> q.contains("defaultToken")).count() == 2
                && ApplicationImpl.getCerStatus() == 5);
        // The requests being sent does not mean their answers were applied, so a further 300 ms of
        // wall-clock time passes before the click.
        long answered = System.currentTimeMillis() + 300;
        Backend.waitFor(() -> System.currentTimeMillis() > answered);
        host.get().findViewById(R.id.view_mine_shop_recommend).performClick();
        Intent page = Backend.nextStarted();
        // The host is destroyed once the started intent is taken, so each call works on a freshly
        // built tab host.
        host.destroy();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("router");
    }
}
