/*
 * Static helpers for UI code. They read the top activity's class name, pull a domid value out of
 * HTML, guess the media type from substrings, mask phone and ID numbers, grab a video frame, write
 * bitmaps as JPEG files to external storage, and turn relative paths into full URLs using
 * ApplicationImpl's global file path. Each method stands alone, and none calls another. Several
 * catch their own exceptions and return a fallback such as null, -1 or an empty string instead of
 * throwing.
 */
package cn.elbefen.uikit.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.Textviews;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    public static Activity activity;
    /**
     * 获取当前页面名字*
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one running task and reads the class name of that task's top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ComponentName cn = runningTaskInfos.get(0).topActivity;
        if (cn.getClassName() == null) {
            return "";
        }
        Log.d("当前的页面名字是", cn.getClassName() + "====");
        return cn.getClassName();
    }

    public static String getImgStr(String htmlStr) {
        if (Textviews.isNull(htmlStr)) {
            return "";
        }
        String img = "";
        Pattern p_image;
        Matcher m_image;
        // The outer pattern finds case-insensitive opening <p tags that contain domid. The inner
        // pattern reads the value after domid=, quoted or not, up to a quote, a > or whitespace.
        // Later matches overwrite earlier ones, so the last value wins: <p domid="a1"> gives a1,
        // and no match gives an empty string.
        String regEx_img = "<p.*domid\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            String str = m_image.group();
            Pattern p = Pattern.compile("domid\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
            Matcher m = p.matcher(str);
            while (m.find()) {
                img = m.group(1);
            }
        }
        return img;
    }


    public static boolean isVideo(String imgStr) {
        if (imgStr == null) {
            return false;
        } else if (imgStr.contains("mp4") || imgStr.contains("MP4") || imgStr.contains("3gp") || imgStr.contains("MOV") || imgStr.contains("mov"))
            return true;
        return false;
    }

    public static boolean isImage(String imgStr) {
        if (imgStr == null) {
            return true;
        } else if (imgStr.contains("png") || imgStr.contains("jpg") || imgStr.contains("jpeg"))
            return true;
        return false;
    }


    /**
     * 给手机号字符添加"*"
     *
     * @param mobile 手机号
     */
    public static String getPhone(String mobile) {
        if (Textviews.isNull(mobile)) {
            return "";
        }
        // 这个字符串，第4~7位全部替换成*
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String getID(String id) {
        if (Textviews.isNull(id)) {
            return "";
        }
        // 这个字符串，第7~17位替换成*****
        return id.replaceAll("(\\d{6})\\d{11}(\\w{1})", "$1*****$2");
    }


    /**
     * 获取视频的缩略图
     *
     * @param videoPath 视频的路径
     * @return 视频的缩略图，失败时为null
     */

    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // getFrameAtTime takes microseconds, so this asks for the sync frame closest to about
            // 1 ms in. Any runtime failure leaves the bitmap null, and release runs in every case.
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime(1001, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }


    /**
     * Writes the bitmap as a JPEG at quality 10 into the erweima16 folder on external storage,
     * named from the current time in yyyy-MM-dd HH:mm:ss form, then broadcasts a media scanner
     * request for the file. Returns 2 after the broadcast, or -1 when opening or writing throws an
     * IOException.
     */
    public static int saveImageToGallery(Bitmap bmp, final Activity context) {
        boolean saved = false;
        try {
            // 首先保存图片
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File appDir = new File(sdPath, "erweima16");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            long timeMillis = System.currentTimeMillis();
            SimpleDateFormat formar = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = formar.format(new Date(timeMillis));
            String fileName = date + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            fos.flush();
            fos.close();
            // 仅仅是通知 系统媒体库更新了文件
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            // saved is set just before the return, so the finally block posts the toast only on
            // success; runOnUiThread lets this method be called from any thread.
            saved = true;
            return 2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (saved) context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "保存本地相册成功", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The name is the last path segment with its extension swapped, e.g. "a/b/c.png" gives
     * "c.jpg". A segment without a dot just gets ".jpg" added. The File is
     * returned even if writing failed.
     */
    public static File saveImageToGallery(Bitmap bmp, int pageSee, int pageBack, String file_path) {

        // 首先保存图片
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(sdPath, "chatImage");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String[] split = file_path.split("/");
        String url = split[split.length - 1];

        String fileName = (url.lastIndexOf(".") < 0 ? url : url.substring(0, url.lastIndexOf("."))) + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos stays null when the stream could not be opened, and then close is skipped.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return file;
    }

    /**
     * 获取完整路径
     */
    public static String getImageUrl(String url) {

        // Null or empty input is returned as is. Only http or https schemes, in any case, keep the
        // URL unchanged. Anything else gets the global file path prepended, including a relative
        // path whose null scheme makes equalsIgnoreCase throw. For example, img/a.png becomes that
        // path followed by img/a.png.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https")) {

                } else {
                    url = ApplicationImpl.getGlobalFilePath() + url;
                }
            } catch (Exception e) {
                url = ApplicationImpl.getGlobalFilePath() + url;
            }
        }
        return url;
    }

    public static ArrayList<String> stringToArrayList(String str, String split) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (str == null || split == null) {

        } else {
            // Each character of split is its own delimiter and empty tokens are skipped, so a,,b
            // split on a comma gives two entries. Tokens containing http anywhere are kept as they
            // are; the others get the global file path prepended. A null str or split gives an
            // empty list.
            StringTokenizer tokenizer = new StringTokenizer(str, split);
            for (; tokenizer.hasMoreTokens(); ) {
                String token = tokenizer.nextToken();
                if (token.contains("http") || token.contains("https")) {
                    arrayList.add(token);
                } else {
                    arrayList.add(ApplicationImpl.getGlobalFilePath() + token);
                }
            }
        }
        return arrayList;
    }

    public static String getAge(String age) {
        String s = "";
        try {
            // Only a positive int yields text, for example 25 gives 25岁; zero, negatives, null and
            // non-numeric input all give an empty string.
            int ageInt = Integer.valueOf(age);
            if (ageInt > 0) {
                s = ageInt + "岁";
            }
        } catch (Exception e) {
        }

        return s;
    }

    /**
     * 空值返回空字符串
     */
    public static String getBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        } else {
            return birthday;
        }
    }
}
