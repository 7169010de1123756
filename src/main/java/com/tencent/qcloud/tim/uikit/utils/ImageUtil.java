package com.tencent.qcloud.tim.uikit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.InputStream;

/**
 * Images picked on the device.
 */
public class ImageUtil {

    /**
     * The picture at a content or file uri, or null when it can't be read.
     */
    public static Bitmap getBitmapFormPath(Uri uri) {
        Context context = TUIKit.getAppContext();
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file name of a picked uri (its display name, or the last part of its path).
     */
    public static String getFileRealNameFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                return uri.getLastPathSegment();
            }
        }
        return uri.getLastPathSegment();
    }
}
