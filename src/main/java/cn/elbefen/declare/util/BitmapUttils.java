/*
 * Picks a folder from the app context, preferring the external pictures folder and falling back to
 * internal files, then writes the bitmap there as a full-quality JPEG. Any failure, including a
 * null bitmap or no context, yields an empty string instead of an exception.
 */
package cn.elbefen.declare.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.elbefen.declare.data.ApplicationImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as image files.
 */
public class BitmapUttils {

    /**
     * Writes bmp as NAME.jpg into the app's picture folder and returns its path, or "" when it
     * could not be written.
     */
    public static String saveImageToGallery(Bitmap bmp, String name) {
        if (bmp == null) {
            return "";
        }
        Context context = ApplicationImpl.getAppContext();
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files folder is tried next.
        File dir = context != null ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        if (dir == null) {
            return "";
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; a file with the same name is overwritten,
            // because FileOutputStream truncates it.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
