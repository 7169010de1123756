package cn.elbefen.declare.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks before a video call. Each returns true when everything is already granted;
 * false means a request (or the overlay settings screen) was started and the answer comes back
 * to the Activity under the matching request code.
 */
public class CheckPermissionUtil {

    public static final int REQ_PERMISSION_CAMERA_CODE = 0x1000;
    public static final int REQ_PERMISSION_ALBUM_CODE = 0x1001;
    public static final int REQ_PERMISSION_OVERLAY = 0x1002;

    public static boolean checkCameraPermission(Activity act) {
        return request(act, REQ_PERMISSION_CAMERA_CODE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkAlbumPermission(Activity act) {
        return request(act, REQ_PERMISSION_ALBUM_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkDrawOverlays(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(act)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + act.getPackageName()));
            act.startActivityForResult(intent, REQ_PERMISSION_OVERLAY);
            return false;
        }
        return true;
    }

    private static boolean request(Activity act, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(act, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
