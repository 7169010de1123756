/*
 * Glide transformation like GlideRoundTransform that can also keep chosen corners square. After
 * centre-cropping, it draws the whole image as a rounded rectangle and then repaints a
 * radius-sized square at each corner that is switched off. setNeedCorner should be called before
 * the transform is handed to Glide. The corner flags feed key(), which backs equals, hashCode and
 * the disk cache key.
 */
package cn.elbefen.uikit.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop to the view's size, then round the chosen corners by a radius
 * given in dp (setNeedCorner picks them; all four by default).
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "cn.elbefen.uikit.common.RoundedCornersTransform";

    /**
     * Pixel radius, fixed at construction from the dp value and the screen density.
     */
    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float dp) {
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Arguments are in the order top-left, top-right, bottom-left, bottom-right; false keeps that
     * corner sharp.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Square off the corners that stay sharp.
        if (!leftTop) {
            // The same shader fills the patch, so it shows the image's own pixels rather than a
            // flat colour.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            // Right-side patches start at w - radius: for a 200 px wide image with radius 24, x
            // runs from 176 to 200.
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return result;
    }

    private String key() {
        // Joins the radius and all four flags. For example, radius 24 with only the top corners
        // rounded ends in "24.0truetruefalsefalse".
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
