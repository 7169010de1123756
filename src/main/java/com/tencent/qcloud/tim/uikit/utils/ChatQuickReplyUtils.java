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

    public interface OnSaveSuccessListener {
        public void onSaveSuccess(String pathUrl);
    }

    /**
     * Saves the file at s into the app's external Downloads/clinicapp folder as str + ".png".
     * Nothing happens when s is empty or storage is not mounted. The listener gets the path only
     * on success or when the file already exists, never on failure.
     */
    public static void downVideo(Context context, final String s, final String str, final OnSaveSuccessListener onSaveSuccessListener) {
        if (s.length() == 0) {
            return;
        }
        final FinalHttp finalHttp = new FinalHttp();
        String state = Environment.getExternalStorageState();
        //判断是否有SDCard
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File finalDB = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!finalDB.exists()) {
                finalDB.mkdir();
            }
            // The Downloads folder is made first, because mkdir creates only one level and the
            // clinicapp subfolder needs its parent.
            String borrowPath = finalDB.getAbsolutePath() + "/clinicapp";
            finalDB = new File(borrowPath);
            if (!finalDB.exists()) {
                finalDB.mkdir();
            }
            String imagePath = finalDB.getAbsolutePath() + "/" + str + ".png";
            Log.d("下载路径", imagePath + "====" + s);
            File borrowImage = new File(imagePath);
            // A file already at this path counts as done: the listener gets the path at once and
            // no request is made.
            if (borrowImage.exists()) {
                if (onSaveSuccessListener != null) {
                    onSaveSuccessListener.onSaveSuccess(imagePath);
                }
                return;
            }
            finalHttp.download(s, imagePath, new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    System.out.println("下载=========" + current + "====" + count);
                }

                @Override
                public void onSuccess(File file) {
                    // The listener receives the path of the file the library wrote.
                    super.onSuccess(file);
                    if (onSaveSuccessListener != null) {
                        onSaveSuccessListener.onSaveSuccess(file.getPath());
                    }
                    System.out.println("下载=========" + file + "====");
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    // Failures are only printed; the listener is not called.
                    super.onFailure(t, errorNo, strMsg);
                    System.out.println("下载=========" + strMsg);
                }
            });

        }

    }


    public static void updateFileFromDatabase(Context context) {
    }

    /**
     * Builds media column values for the file. paramLong fills the taken, modified and added
     * times, and the size is read from the file at the time of the call.
     */
    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "video/3gp");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong));
        localContentValues.put("date_added", Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }

    /**
     * 文件存储权限
     *
     * @param context
     */
    public static boolean checkPermissionWrite_EXTERNAL_STORAGE(Context context) {
        // Returns true only when write access is already granted or the platform is below 23,
        // where no runtime grant exists. Otherwise it returns false at once. When no rationale is
        // due it requests the grant, and the answer reaches the activity under
        // MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ret = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                // context must be an Activity here, or the cast throws ClassCastException.
                Activity mActivity = (Activity) context;
                //如果没有授权
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    updateFileFromDatabase(context);
                } else {
                    //申请授权
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            }
        }
        return true;
    }

}
