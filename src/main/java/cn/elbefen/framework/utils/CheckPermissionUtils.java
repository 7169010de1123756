/*
 * Checks Android runtime permissions on API 23 and above, collecting only those not yet granted
 * and asking for all of them in one system request. Both check methods return true when nothing
 * has to be requested and false once a request has been started. The user's answer arrives later
 * and asynchronously through the activity's permission-result callback, under request code 1.
 */
package cn.elbefen.framework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.LinkedList;
import java.util.List;

/**
 * 动态检查app的权限
 */

public class CheckPermissionUtils {

    /**
     * Request code passed by both check methods, so their results reach the activity's callback
     * under the same code.
     */
    final static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    /**
     * 检测是否有存储卡、录音和网络权限
     *
     * @return 是否要获取权限 true - 不要  false - 要
     */

    public static boolean checkPermissions(Activity activity) {

        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new LinkedList<String>();

            // INTERNET is a normal permission granted at install, so in practice only storage and
            // audio end up in the list.
            addPermission(activity, permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            addPermission(activity, permissions, Manifest.permission.RECORD_AUDIO);
            addPermission(activity, permissions, Manifest.permission.INTERNET);

            if (!permissions.isEmpty()) {
                // The request is asynchronous; false tells the caller to wait for the permission
                // result before going on.
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return false;
            } else {
                return true;
            }
        }

        return true;
    }
    
    /**
     * Same flow as checkPermissions, limited to the camera permission.
     */
    public static boolean checkCameraPermissions(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new LinkedList<String>();

            addPermission(activity, permissions, Manifest.permission.CAMERA);

            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return false;
            } else {
                return true;
            }
        }

        return true;
    }

    /**
     * 添加权限入口
     */
    private static void addPermission(Activity activity, List<String> permissions, String permission) {
        // Only missing permissions are added, so an empty list means everything is already
        // granted.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
        }
    }
}
