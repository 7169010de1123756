/*
 * Handles files for the chat module: it resolves a picked media uri to a readable path, reads a
 * video's duration, and writes a bitmap as a JPEG into app storage and the gallery. Each method
 * catches its own failures and returns a fallback value (the uri string, 0 or null) instead of
 * throwing, so callers must check what they get back.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the chat module: picked media, video lengths, pictures saved to the gallery.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * The file path of a picked uri; a content uri without a path is copied to the cache first.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = TUIKit.getAppContext();
        // Without an app context nothing can be queried or copied, so the uri string itself is
        // returned as the path.
        if (context == null) {
            return uri.toString();
        }
        // Asks the provider for its data column first; a null value, an empty cursor or a provider
        // that rejects the column all fall through to copying the content.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.d(TAG, "no data column for " + uri);
        }
        String name = uri.getLastPathSegment() == null ? "media" : new File(uri.getLastPathSegment()).getName();
        // The millisecond prefix keeps two copies of files with the same name from overwriting
        // each other in the cache folder.
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "copy " + uri, e);
            // When the copy fails, the uri string is returned in place of a path, so callers can
            // receive something that is not a file path.
            return uri.toString();
        }
    }

    /**
     * Length of a video in milliseconds, 0 when it can't be read.
     */
    public static long getFileVideoLong(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a string in milliseconds; missing metadata or any failure
            // gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // release sits in its own try because an exception thrown inside finally would replace
            // the value already being returned.
            try {
                retriever.release();
            } catch (Exception e) {
                Log.d(TAG, "release", e);
            }
        }
    }

    /**
     * Saves a picture as a JPEG in the pictures folder and adds it to the gallery; returns its
     * path, or null when it couldn't be saved.
     */
    public static String saveBmp2Gallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Saves at quality 90 of 100. If compress returns false, nothing usable was written,
            // so null is returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (Exception e) {
            Log.w(TAG, "save picture", e);
            return null;
        }
        try {
            // Adding the picture to the gallery is best effort: a failure is only logged, and the
            // saved path is still returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            Log.d(TAG, "not added to the gallery", e);
        }
        return file.getAbsolutePath();
    }
}
