package cn.elbefen.sso.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.NetConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers of the certification screens: take a photo (result 8193, picture at
 * pictureUri), pick one from the gallery (result 8194, picture in the result data), decode it
 * scaled down, and write a bitmap to a JPEG file for upload.
 */
public class ImgUtil {

    private static final String TAG = "ImgUtil";
    public static final int REQUEST_CAMERA = 8193;
    public static final int REQUEST_GALLERY = 8194;

    /**
     * Where the camera writes the last photo; read by the screen when the camera returns.
     */
    public static Uri pictureUri;

    public static void selectCamera(Activity activity, String imgName) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File picture = new File(dir, imgName + ".jpg");
        pictureUri = FileProvider.getUriForFile(activity, NetConst.getPackageName() + ".provider", picture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void selectGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Decodes the picture at uri, keeping one pixel in sampleSize along each side. Null when it
     * can't be read.
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri, int sampleSize) {
        return decode(activity, uri, sampleSize);
    }

    public static Bitmap getBitmapFormUri2(Activity activity, Uri uri, int sampleSize) {
        return decode(activity, uri, sampleSize);
    }

    private static Bitmap decode(Context context, Uri uri, int sampleSize) {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "decode " + uri + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes bitmap as JPEG to name.jpg in the app's cache; null when there is no bitmap or the
     * file can't be written.
     */
    public static File bitmapToFile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        Context context = ApplicationImpl.getAppContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            Log.e(TAG, "write " + file + ": " + e.getMessage());
            return null;
        }
    }
}
