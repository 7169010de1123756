/*
 * Downloads files over HTTP with FinalHttp into subfolders of the app's external Downloads
 * directory, and reports progress and completion through a
 * LayoutUpdateVersion.OnDownProgressListener. downVideo saves an APK named after the imei under
 * "shangyizhixin", and uses the isDown flag to refuse a second call while one is running. downFile
 * saves a message's file under "file" by its own name, after checking that the path stays inside
 * that folder. Both delete any existing file at the target first and write nothing unless external
 * storage is mounted. A static helper checks for the write-storage permission and requests it when
 * needed.
 */
package cn.elbefen.sso.utils;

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

import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.sso.view.LayoutUpdateVersion;
import cn.elbefen.uikit.utils.CommonUtil;

import java.io.File;
import java.io.IOException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class UpdateDownUtils {

    /**
     * Set when downVideo starts a download and cleared in its success and failure callbacks; while
     * it is true, downVideo shows a toast and returns without downloading.
     */
    private boolean isDown = false;
    /**
     * Request code passed to requestPermissions, so the activity's onRequestPermissionsResult can
     * match the answer to this request.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1233;

    /**
     * Returns at once on an empty url; url must not be null, since length() is called on it before
     * any check.
     */
    public void downVideo(String imei, final Context mContext, String url,final LayoutUpdateVersion.OnDownProgressListener mOnDownProgressListener){

        Log.d("videoUrl",url);
        if(url.length()==0){
            return;
        }

        if(isDown){
            Toast.makeText(mContext,"正在下载",Toast.LENGTH_LONG).show();
            return;
        }
        isDown=true;

        FinalHttp fh = new FinalHttp();

        // Only when external storage is mounted is any folder created or download started.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

            if(!dir.exists()){
                dir.mkdir();
            }
            String rootPath = dir.getAbsolutePath();

            String uploadPath = rootPath+"/shangyizhixin";

            File upload = new File(uploadPath);
            if(!upload.exists()){
                upload.mkdir();
            }
            // Example: imei "123" gives <Downloads>/shangyizhixin/123.apk, so each imei keeps a
            // single file that the next download replaces.
            String savePath = upload.getAbsolutePath()+"/"+imei+".apk";
            Log.d("当前加载的url2",savePath);
            // Removes the older copy so the download writes a fresh file instead of meeting an
            // existing one.
            if(new File(savePath).exists()){
                new File(savePath).delete();
            }

            fh.download(url, savePath, new AjaxCallBack<File>() {
                // Progress values are forwarded unchanged and in the same order to onprogress, and
                // only when a listener was given.
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    System.out.println("========="+current+"===="+count);
                    if(mOnDownProgressListener!=null)
                        mOnDownProgressListener.onprogress(count,current);
                }

                // Clears isDown before notifying, so the listener may start another download; it
                // receives the saved file's path.
                @Override
                public void onSuccess(File file) {
                    super.onSuccess(file);
                    Toast.makeText(mContext,"下载完成",Toast.LENGTH_LONG).show();
                    isDown=false;
                    if(mOnDownProgressListener!=null)
                    mOnDownProgressListener.onComplete(file.getPath());
                }

                // A failure only logs the message and clears isDown; the progress listener is not
                // called.
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    isDown=false;
                    Log.d("当前加载的url3",strMsg);
                }
            });

        }

    }

    /**
     * 下载消息中的文件到应用下载目录的 file 子目录
     */
    public void downFile( final Context mContext, MessageImage path, final LayoutUpdateVersion.OnDownProgressListener mOnDownProgressListener){
        // Unlike downVideo, this neither checks nor sets isDown, so several file downloads can run
        // at the same time.
        Log.d("videoUrl",path.url);
        if(path.url.length()==0){
            return;
        }

        FinalHttp fh = new FinalHttp();

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

            if(!dir.exists()){
                dir.mkdir();
            }
            String rootPath = dir.getAbsolutePath();

            String uploadPath = rootPath+"/file";

            File upload = new File(uploadPath);
            if(!upload.exists()){
                upload.mkdir();
            }

            // path.name comes from the message and may hold separators or "..", so the joined path
            // is checked before anything is deleted or written.
            String savePath = upload.getAbsolutePath()+"/"+path.name;
            if(!isInsideDir(upload, new File(savePath))){
                return;
            }

            Log.d("当前加载的url2",savePath);
            if(new File(savePath).exists()){
                new File(savePath).delete();
            }

            fh.download(CommonUtil.getImageUrl(path.url), savePath, new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    System.out.println("========="+current+"===="+count);
                    if(mOnDownProgressListener!=null)
                        mOnDownProgressListener.onprogress(count,current);
                }

                @Override
                public void onSuccess(File file) {
                    super.onSuccess(file);
                    Toast.makeText(mContext,"下载完成",Toast.LENGTH_LONG).show();
                    isDown=false;
                    if(mOnDownProgressListener!=null)
                        mOnDownProgressListener.onComplete(file.getPath());

                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    Log.d("当前加载的url3",strMsg);
                }
            });

        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, against the folder path
     * plus a trailing separator. Example: folder /d/file and name ../x resolve to /d/x, which
     * lacks the prefix /d/file/, so the result is false. The separator also stops /d/file2/x from
     * matching, and an empty name resolves to the folder itself and fails. An IOException counts
     * as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true below Android 6.0 or when the permission is already granted. Otherwise it
     * returns false, and asks for the permission only when no rationale should be shown; the
     * answer arrives later in the activity's result callback. On that path context is cast to
     * Activity, so it must be one.
     */
    public static boolean checkPermissionWrite_EXTERNAL_STORAGE(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat
                            .requestPermissions(
                                    (Activity) context,
                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                }
                return false;
            }
        }
        return true;
    }
}
