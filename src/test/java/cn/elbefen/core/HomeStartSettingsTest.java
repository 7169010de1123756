package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.sysdk.Activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/**
 * A doctor who is still logged in starts straight on the tab host; the home tab then fetches the
 * start-up settings, among them the file host that relative image and file paths are read from.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartSettingsTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"displayName\":\"张医生\",\"cerStatus\":5}]}");

    @Test
    public void theHomeTabLoadsTheFileHost() {
        backend.login("d1");
        ApplicationImpl.setGlobalFilePath("");
        Robolectric.buildActivity(MainActivity.class).setup();
        String files = "http://" + backend.server.getHost() + "/files/";
        Backend.waitFor(() -> files.equals(ApplicationImpl.getGlobalFilePath()));
        assertEquals(files, ApplicationImpl.getGlobalFilePath());
    }
}
