/*
 * Runs on a bare `Application` and stores a host, a tenant id and a flag through
 * `PreferencesUtil`. It checks that `NetConst` builds the base API URL from `PROTOCOL`, the stored
 * host and a fixed path, and that it returns the stored tenant id. It also checks that a boolean
 * reads back and that an unset key yields its default.
 */
package cn.elbefen.declare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tenant the login screens store through PreferencesUtil is what every request URL is built
 * from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesUtilTest {

    @Test
    public void storedTenantHostAndIdDriveTheApiUrls() {
        // `init` must come before any put or get.
        PreferencesUtil.init(RuntimeEnvironment.getApplication());
        PreferencesUtil.putPreferences("hosturl", "tenant.local:8080");
        // Stored as an int; `getTenantId` is expected to return it as the string "1024".
        PreferencesUtil.putPreferences("tenantid", 1024);
        PreferencesUtil.putPreferences("isDownComplete1.2", true);

        assertEquals(NetConst.PROTOCOL + "tenant.local:8080/api-ih/titan-doctor/", NetConst.getBaseIHApiUrl());
        assertEquals("1024", NetConst.getTenantId());
        assertTrue(PreferencesUtil.getPreferences("isDownComplete1.2", false));
        assertEquals("", PreferencesUtil.getPreferences("MEET_HOST", ""));
    }
}
