/*
 * Downloads a video from a URL into a subfolder of the app's external Downloads directory using
 * FinalHttp, then adds the file to the MediaStore video table when write permission is held. Two
 * static fields are shared across calls: isDown lets only one download run at a time, and filepath
 * records the last finished download, which updateFileFromDatabase reads. updateFileFromDatabase
 * therefore inserts the most recently downloaded file and must follow a successful download.
 * checkPermissionWrite_EXTERNAL_STORAGE may request the permission, with the result going back to
 * the hosting Activity.
 */
package cn.elbefen.core.Utils.net;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class VideoDownUtils {

    /**
     * The request code passed to requestPermissions, so the Activity's permission result callback
     * receives this number.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1233;
    /**
     * Set before any storage work and cleared on every exit: storage not mounted, file already
     * present, download success and download failure. A second call while it is true only shows a
     * toast.
     */
    private static boolean isDown = false;
    /**
     * Empty until the first successful download, and overwritten by each later one.
     */
    private static String filepath = "";

    //下载视频
    public static void downVideo(final Context mContext, String url) {
        // An empty URL returns before the busy flag is touched.
        if (url.length() == 0) {
            return;
        }
        if (isDown == true) {
            Toast.makeText(mContext, "正在下载", Toast.LENGTH_LONG).show();
            return;
        }

        isDown = true;
        FinalHttp fh = new FinalHttp();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {  //检测存储卡是否挂载
            // This is app-specific external storage, so the folder is removed when the app is
            // uninstalled.
            File filedir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS); //本应用的下载目录
            if (!filedir.exists()) {
                filedir.mkdir();  //创建目录
            }
            String ddfilepath = filedir.getAbsolutePath();
            File imgdir = new File(ddfilepath + "/shangyizhixin"); //创建存储视频的目录
            if (!imgdir.exists()) {
                imgdir.mkdir();
            }
            String ddimgpath = imgdir.getAbsolutePath();
            // Keeps the 10 characters before the last '.' plus the extension, e.g.
            // ".../clip_0123456789.mp4" becomes "0123456789.mp4". Fewer characters are kept when
            // the last '/' is nearer than that. URLs that end the same way map
            // to the same file.
            String fileName = url.substring(Math.max(url.lastIndexOf(".") - 10, url.lastIndexOf("/") + 1), url.length());
            final String downPath = ddimgpath + "/" + fileName;
            // An existing file at the target path means no download, no toast and no MediaStore
            // insert.
            if (new File(downPath).exists()) {
                //文件已存在
                isDown = false;
                return;
            }

            fh.download(url, downPath, new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    //current当前下载大小
                    System.out.println("=========" + current + "====" + count);
                }

                @Override
                public void onSuccess(File file) {
                    super.onSuccess(file);
                    Log.d("下载完成路径是", file + "====");
                    Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
                    isDown = false;
                    // Set before the permission check so that updateFileFromDatabase, here or
                    // later, reads this download's path.
                    filepath = downPath;
                    // Without the permission, the insert does not happen here. The method may
                    // instead request the permission and return false.
                    if (checkPermissionWrite_EXTERNAL_STORAGE(mContext)) { //检测写入存储卡权限
                        updateFileFromDatabase(mContext);
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    //errorNo错误码，strMsg错误信息
                    isDown = false;
                }
            });

        } else {
            isDown = false;
        }

    }

    //更新数据库
    public static void updateFileFromDatabase(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        long dateMillis = System.currentTimeMillis();
        // The value from currentTimeMillis is written into datetaken; date_added and date_modified get it in seconds.
        ContentValues contentValues = getVideoContentValues(context, new File(filepath), dateMillis);
        contentResolver.insert(uri, contentValues);
    }

    /***
     * 获取Video.Media的ContentValues
     */
    public static ContentValues getVideoContentValues(Context context, File file, long dateTaken) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", file.getName());                     //相当于MediaStore.MediaColumns.TITLE
        contentValues.put("_display_name", file.getName());            //相当于MediaStore.MediaColumns.DISPLAY_NAME
        // The extension is everything after the last '.', in lower case. A name with no '.' uses
        // the whole name as the extension. Unknown extensions fall back to video/3gp.
        String fileExt = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
        contentValues.put("mime_type", mimeType != null ? mimeType : "video/3gp"); //相当于MediaStore.Audio.Media.MIME_TYPE
        contentValues.put("datetaken", dateTaken);                          //相当于MediaStore.Video.Media.DATE_TAKEN
        // The millisecond time is divided by 1000, so date_modified and date_added are stored in
        // seconds.
        contentValues.put("date_modified", dateTaken / 1000);              //相当于MediaStore.MediaColumns.DATE_MODIFIED
        contentValues.put("date_added", dateTaken / 1000);                  //相当于MediaStore.Audio.Media.DATE_ADDED
        contentValues.put("_data", file.getAbsolutePath());            //相当于MediaStore.MediaColumns.DATA
        contentValues.put("_size", file.length());                     //相当于MediaStore.MediaColumns.SIZE
        return contentValues;
    }

    public static boolean checkPermissionWrite_EXTERNAL_STORAGE(Context context) {
        //检测API版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Context must be an Activity when the permission is missing, because it is cast for
            // the rationale check and the permission request.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // When the rationale flag is set, the MediaStore insert runs here directly,
                    // and the method still returns false.
                    updateFileFromDatabase(context);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // Returning false keeps downVideo from running the insert again after this branch.
                return false;
            } else {
                //表示已经获得了权限，可以继续操作
                return true;
            }
        } else {
            //表示不用检测，可以继续操作
            return true;
        }
    }

}
