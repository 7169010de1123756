/*
 * Prepares images for WeChat share messages in two ways. Thumbnails are PNGs scaled to a 150-pixel
 * longest side and then halved until they fit 32 KB, with bmpToByteArray doing the measuring.
 * Oversized image data is recompressed as JPEG at falling quality by scaleImage.
 */
package cn.elbefen.third.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的图片处理：缩略图（微信限制 32K 以内）与原图压缩
 */
public class Util {

    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int IMAGE_MAX_BYTES = 10 * 1024 * 1024;

    /**
     * 按比例缩到最长边 THUMB_SIZE 的缩略图
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The min(1, ...) never enlarges: 600x300 gives 150/600 = 0.25, so 150x75, while a 100x80
        // image keeps scale 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        // 仍超过缩略图上限时继续减半
        while (bmpToByteArray(thumb).length > THUMB_MAX_BYTES && thumb.getWidth() > 1 && thumb.getHeight() > 1) {
            // Each side is floored at 1 pixel, and the loop condition stops once either side
            // reaches 1, so the halving always ends.
            thumb = Bitmap.createScaledBitmap(thumb, Math.max(1, thumb.getWidth() / 2), Math.max(1, thumb.getHeight() / 2), true);
        }
        return thumb;
    }

    public static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect and the size depends only on the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * 图片数据超过微信上限时以 JPEG 逐步降低质量压缩
     */
    public static byte[] scaleImage(byte[] data) {
        if (data == null || data.length <= IMAGE_MAX_BYTES) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            // Data that cannot be decoded is passed through unchanged, even when it is over the
            // limit.
            return data;
        }
        // Qualities tried are 90, 80, … down to 20. After 20 the loop ends even if the result is
        // still over 10 MB, and that last result is returned.
        int quality = 90;
        byte[] result;
        do {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            result = output.toByteArray();
            quality -= 10;
        } while (result.length > IMAGE_MAX_BYTES && quality > 10);
        return result;
    }
}
