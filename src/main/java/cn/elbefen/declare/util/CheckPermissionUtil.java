/*
 * Checks runtime permissions for camera, audio, storage and drawing over other apps, and asks for
 * any that are missing. Each check returns true at once on API levels below 23 or when everything
 * is already held. Otherwise it starts the system request and returns false. The caller then
 * learns the outcome through the activity's permission-result or activity-result callback, using
 * the request code set here.
 */
package cn.elbefen.declare.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtil {
    /**
     * Distinct request codes let the activity tell which check produced a result. The overlay code
     * comes back through onActivityResult rather than the permission-result callback.
     */
    public static final int REQ_PERMISSION_CAMERA_CODE = 0x1000;
    public static final int REQ_PERMISSION_ALBUM_CODE = 0x1001;
    public static final int REQ_PERMISSION_OVERLAY = 0x1002;

    public static boolean checkCameraPermission(Activity act) {
        // Below Android 6.0 (API 23) permissions are granted at install time, so the method falls
        // through to true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionsList = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            // Only the permissions still missing are requested. For example, with camera granted
            // and audio denied, only RECORD_AUDIO is requested, under 0x1000, and the method
            // returns false.
            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(act,
                        permissionsList.toArray(new String[0]),
                        REQ_PERMISSION_CAMERA_CODE);
                return false;
            }
        }
        return true;
    }

    public static boolean checkAlbumPermission(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionsList = new ArrayList<String>();
            // Follows the camera check's pattern, with the two storage permissions and request
            // code 0x1001.
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(act,
                        permissionsList.toArray(new String[0]),
                        REQ_PERMISSION_ALBUM_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * 悬浮框检查
     *
     * @return true: permission is already granted;
     */
    public static boolean checkDrawOverlays(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Overlay access is not granted through a runtime dialog. The user is sent to the
            // settings screen for this package, and the result comes back under 0x1002.
            if (!Settings.canDrawOverlays(act)) {
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + act.getPackageName()));
                act.startActivityForResult(i, REQ_PERMISSION_OVERLAY);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks all four permissions at once and requests the missing ones under the fixed code 100.
     * The context is cast to Activity only when something is missing, so a non-Activity context
     * throws ClassCastException in that case alone.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final List<String> permissionsList = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(((Activity) context),
                        permissionsList.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    /**
     * Identical to the one-argument version except that the caller chooses the request code, so
     * the result can be routed to the caller's own handler.
     */
    public static boolean hasPermission(Context context, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionsList = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissionsList.size() != 0) {
                // Every missing permission goes into one request. With all four missing, the array
                // holds them in this order: write storage, read storage, camera, audio.
                ActivityCompat.requestPermissions(((Activity) context),
                        permissionsList.toArray(new String[0]),
                        requestCode);
                return false;
            }
        }
        return true;
    }
}
