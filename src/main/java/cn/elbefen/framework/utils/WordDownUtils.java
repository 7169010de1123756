/*
 * Checks the storage-write permission and downloads a remote file into the app's external
 * downloads folder, reporting progress and the final path through a callback. downVideo does not
 * check the permission itself. The static isDown flag acts as a single-download lock for the whole
 * process. It is set before a request starts and cleared on success, on failure, or when external
 * storage is not mounted. While a download runs, a second call only shows a toast.
 */
package cn.elbefen.framework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class WordDownUtils {
    /**
     * Request code passed to requestPermissions; the host Activity's permission-result callback
     * receives this value.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1233;
    /**
     * Shared by all callers; true from the start of a download until its success or failure
     * callback runs.
     */
    private static boolean isDown;

    /**
     * No failure method exists, so a failed download is never reported through this interface.
     */
    public interface OnDownWordCallback {
        void onLoading(long count, long current);

        void onSuccess(String path);

    }

    /**
     * Returns true below API 23 or when already granted; otherwise returns false, and fires the
     * system request only when no rationale is due. mContext must be an Activity on that path
     * because it is cast.
     */
    public static boolean checkPermissionWrite_EXTERNAL_STORAGE(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                } else {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            }
        }
        return true;

    }

    public static void downVideo(Context mContext,String videoUrl, String fileName, OnDownWordCallback mOnDownWordCallback) {
        // An empty URL returns without touching isDown or the callback; a null URL throws here.
        if (videoUrl.length() == 0) {
            return;
        }
        if (isDown) {
            Toast.makeText(mContext, "正在下载", Toast.LENGTH_LONG).show();
            return;
        }
        isDown = true;
        FinalHttp fh = new FinalHttp();
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File downFolder = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!downFolder.exists()) {
                downFolder.mkdir();
            }
            File file = new File(downFolder.getAbsolutePath() + "/" + "shangyizhixin");
            if (!file.exists()) {
                file.mkdir();
            }
            // A new name per call from TimeUtil's current time value, giving
            // downFolder/shangyizhixin/ORC_<time>.xlsx.
            String realPath = file + "/" + "ORC_" + TimeUtil.currentTimeMillons() + ".xlsx";
            path = realPath;
            File targetFile = new File(realPath);
            if (!targetFile.exists()) {
                file.mkdir();
            }
            // Effectively final copy so the anonymous callback can show the path in its toast.
            final String downPath = path;
            fh.download(videoUrl, realPath, new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    System.out.println("=========" + current + "====" + count);
                    if (mOnDownWordCallback != null)
                        mOnDownWordCallback.onLoading(count, current);
                }

                @Override
                public void onSuccess(File file) {
                    super.onSuccess(file);
                    Log.d("下载完成路径是", file + "====");
                    Toast.makeText(mContext, "下载完成，路径是" + downPath, Toast.LENGTH_LONG).show();
                    // Cleared before the user callback, so onSuccess may start the next download.
                    isDown = false;
                    if (mOnDownWordCallback != null) {
                        mOnDownWordCallback.onSuccess(file.getPath());
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    System.out.println("=========" + strMsg + "====");
                    // The failure is only printed; mOnDownWordCallback hears nothing.
                    isDown = false;

                }
            });
        } else {
            // Storage not mounted: the lock is released and no request or callback happens.
            isDown = false;
        }
    }
}
