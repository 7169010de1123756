package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.elbefen.core.activity.MineSettingActivity;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.Activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.Backend;

/** Logging out in the settings ends the session on the server and locally and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @org.junit.Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"pushRegistrations\":[{\"doctorId\":\"d1\",\"pushId\":\"push-1\"}]}");

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        UserInfo user = backend.login("d1");
        user.pushId = "push-1";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        String token = user.token;
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        settings.findViewById(R.id.view_exit).performClick();
        Intent next = Backend.nextStarted();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(backend.server.session(token));
        assertTrue(backend.records("pushRegistrations", "doctorId", "d1").isEmpty());
        assertEquals("", ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).token);
    }
}
