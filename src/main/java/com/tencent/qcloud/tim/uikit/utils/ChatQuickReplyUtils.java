/*
 * Static helpers that save a remote image into app storage, build media column values for a video
 * file, and check the storage write permission. downloadImage returns at once and reports its
 * result only through the listener, from the download library's callback. The permission check
 * answers by return value instead, and may start a system request whose answer reaches the
 * Activity under MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ChatQuickReplyUtils {
    //读取存储权限
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1233;

    /**
     * Callback for downloadImage, given the local path of the newly saved or already present file.
     */
    public interface OnSaveSuccessListener {
        public void onSaveSuccess(String pathUrl);
    }

    /**
     * Saves the file at url into the app's external Downloads/clinicapp folder as fileName + ".png".
     * Nothing happens when url is empty or storage is not mounted. The listener gets the path only
     * on success or when the file already exists, never on failure.
     */
    public static void downloadImage(Context context, final String url, final String fileName, final OnSaveSuccessListener onSaveSuccessListener) {
        // url must not be null, since length() is called on it. An empty url returns without
        // calling the listener.
        if (url.length() == 0) {
            return;
        }
        final FinalHttp finalHttp = new FinalHttp();
        // Without mounted external storage the method does nothing and the listener is never
        // called.
        String state = Environment.getExternalStorageState();
        //判断是否有SDCard
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // Files go into a subfolder of the app's Downloads directory. mkdir creates only one
            // level, so the parent is made first.
            String folderPath = dir.getAbsolutePath() + "/clinicapp";
            dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The extension is always .png whatever the real format; for example, fileName a1
            // gives .../clinicapp/a1.png.
            String imagePath = dir.getAbsolutePath() + "/" + fileName + ".png";
            Log.d("下载路径", imagePath + "====" + url);
            File imageFile = new File(imagePath);
            // An existing file counts as already saved: the listener gets its path at once and
            // nothing is downloaded, even if url differs from the earlier call.
            if (imageFile.exists()) {
                if (onSaveSuccessListener != null) {
                    onSaveSuccessListener.onSaveSuccess(imagePath);
                }
                return;
            }
            // The outcome arrives only through this callback, not through the method's return.
            finalHttp.download(url, imagePath, new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    System.out.println("下载=========" + current + "====" + count);
                }

                @Override
                public void onSuccess(File file) {
                    super.onSuccess(file);
                    if (onSaveSuccessListener != null) {
                        onSaveSuccessListener.onSaveSuccess(file.getPath());
                    }
                    System.out.println("下载=========" + file + "====");
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    System.out.println("下载=========" + strMsg);
                }
            });

        }

    }


    public static void updateFileFromDatabase(Context context) {
    }

    /**
     * Builds media column values for the file. time fills the taken, modified and added
     * times, and the size is read from the file at the time of the call.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/3gp");
        values.put("datetaken", Long.valueOf(time));
        values.put("date_modified", Long.valueOf(time));
        values.put("date_added", Long.valueOf(time));
        values.put("_data", file.getAbsolutePath());
        // File.length() gives 0 for a file that does not exist, so the size reflects the file at
        // the moment of the call.
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

    /**
     * 文件存储权限
     *
     * @param context
     */
    public static boolean checkPermissionWrite_EXTERNAL_STORAGE(Context context) {
        // Below API 23 the permission is granted at install, so the method returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Needs context to be an Activity; any other Context throws ClassCastException
                // here when the permission is missing.
                Activity mActivity = (Activity) context;
                //如果没有授权
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    updateFileFromDatabase(context);
                } else {
                    //申请授权
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // The user's answer comes back later to the Activity, so both branches return
                // false at once.
                return false;
            }
        }
        // Reached when the permission is already granted or the SDK is older than M.
        return true;
    }

}
