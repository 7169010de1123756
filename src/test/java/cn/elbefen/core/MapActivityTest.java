/*
 * Opens the map screen, takes the permission request it makes during setup, marks READ_PHONE_STATE
 * as one whose rationale should not be shown, and answers the request with two denials; the screen
 * must then make no new permission request.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.elbefen.core.activity.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The map screen in its locate-and-send mode. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void aPermissionDeniedForGoodIsNotAskedForAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        // A denial with no rationale to show is Android's sign that the user chose not to be asked
        // again.
        shadowOf(map.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);

        // Request code 0 and two PERMISSION_DENIED results are handed back for the permissions the
        // screen asked for.
        map.onRequestPermissionsResult(0, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // assertSame checks identity: any new request would replace the last recorded one with a
        // different object.
        assertSame(asked, shadowOf(map).getLastRequestedPermission());
    }
}
