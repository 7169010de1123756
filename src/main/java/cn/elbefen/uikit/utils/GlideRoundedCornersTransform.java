/*
 * Rounds the corners of a bitmap in a Glide transformation chain by drawing the source through a
 * clamped bitmap shader into a pooled bitmap of the same size, on all four corners or on the top
 * two only. The radius is fixed in pixels when the object is built. equals, hashCode and the
 * disk-cache key all include the radius and the corner type, so Glide treats instances set up
 * differently as different transformations.
 */
package cn.elbefen.uikit.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the given side by a radius in dp, keeping the
 * bitmap's own size (it runs after other transformations such as a blur).
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "cn.elbefen.uikit.utils.GlideRoundedCornersTransform";

    public enum CornerType {
        ALL, TOP
    }

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float dp, CornerType cornerType) {
        // Uses the system display density, not an app context's, so 8 dp at density 3 becomes a
        // radius of 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        // The output keeps the source's own size and ignores outWidth and outHeight.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the source's pixels at their own positions, so the rounded rectangle
        // acts as a mask over the whole bitmap.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // The strip painted for TOP is radius px tall: with radius 24 and height 100 it covers y
        // 76 to 100, and Math.max keeps its top at 0 when the radius is larger than the height.
        if (cornerType == CornerType.TOP) {
            // Bottom corners stay square.
            canvas.drawRect(0, Math.max(0, h - radius), w, h, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Float.floatToIntBits pairs with the exact float comparison in equals, so equal instances
        // get equal hashes.
        return ID.hashCode() + Float.floatToIntBits(radius) + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins ID, the float radius and the enum name (for example ID followed by
        // 24.0TOP), so cached results differ by radius and corner type.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
