/*
 * Glide transformation that returns a blurred copy of the image at reduced size. transform draws
 * the source onto a pooled bitmap at 1/sampling scale. It then runs three rounds of a horizontal
 * and a vertical box blur, with two int arrays that swap roles, and returns the small bitmap.
 * Radius and sampling feed equals, hashCode and the disk cache key, so each setting is cached
 * separately.
 */
package cn.elbefen.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: it is scaled down by sampling, box-blurred with the
 * given radius (three passes, close to a Gaussian blur) and drawn back at full size by the view.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "cn.elbefen.uikit.utils.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // Sampling below 1 is raised to 1, so the divisions in transform never divide by zero or
        // enlarge.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1: a 1080x720 image at sampling 4 becomes 270x180, and
        // a 3-pixel side at sampling 4 still keeps 1 pixel.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas, not the bitmap, lets the filtered draw do the downsampling in one
        // step.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so after the loop the result is in pixels again.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst, with a running sum
     * over the window [i - r, i + r] clipped to the line.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // In the flat row-major array, stepping along a column moves a whole row (width); stepping
        // along a row moves one pixel.
        int step = horizontal ? 1 : width;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * width : line;
            // Running per-channel sums plus the number of pixels currently in the window; dividing
            // by count gives the average over the clipped window.
            int a = 0, red = 0, g = 0, b = 0, count = 0;
            // Preloads the window for i = 0, which covers indices 0 to r: with r = 2 and length
            // 10, that is 3 pixels.
            for (int k = 0; k <= Math.min(length - 1, r); k++) {
                int p = src[base + k * step];
                a += (p >>> 24) & 0xff; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Each channel average lies between 0 and 255, so shifting it back into its byte
                // rebuilds a valid ARGB value.
                dst[base + i * step] = ((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count);
                // Slides the window by dropping index i - r and adding i + r + 1. At i = 0 with r
                // = 2, nothing leaves and index 3 enters, giving 4 pixels for i = 1.
                int out = i - r;
                if (out >= 0) {
                    int p = src[base + out * step];
                    a -= (p >>> 24) & 0xff; red -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                int in = i + r + 1;
                if (in < length) {
                    int p = src[base + in * step];
                    a += (p >>> 24) & 0xff; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
