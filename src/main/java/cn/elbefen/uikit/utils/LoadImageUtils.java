/*
 * Static helpers that resolve a server image path with CommonUtil.getImageUrl and load it into an
 * ImageView through Glide with a shape transform: rounded corners on all or some corners, a blur
 * followed by top rounding, or a circular crop. Most of them use one drawable as both the
 * placeholder and the error image. Every method that takes a radius replaces a non-positive value
 * with 10, and most of them convert it with DisplayUtil.px2dip before building the transform. The
 * circular loaders check the context, view and path first. An empty path skips Glide and shows a
 * default head; the doctor variants draw it through getRoundBitmapByShader as a 50x50 bitmap with
 * corner radius 25, which makes it a circle.
 */
package cn.elbefen.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import cn.elbefen.uikit.R;
import cn.elbefen.uikit.common.GlideRoundTransform;
import cn.elbefen.uikit.common.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片处理类
 */

public class LoadImageUtils {

    /**
     * Rounds all four corners with Glide's RoundedCorners, using the radius as given without
     * px2dip; a radius of 0 or -3 becomes 10.
     */
    public static void LoadImageInRoundingRadius(ImageView imageView, String stringImage, int radius, int defaultimageResource){

        if (radius <= 0){
            radius = 10;
        }
        String imageUrl = CommonUtil.getImageUrl(stringImage);
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(radius)).placeholder(defaultimageResource).error(defaultimageResource);
        // Binding Glide to the application context means the request is not tied to an activity's
        // lifecycle.
        Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl).apply(options).into(imageView);
    }


    public static void LoadImageInTopRoundingRadiusGaoSi(ImageView imageView, String stringImage, int radius, int defaultimageResource){

        if (radius <= 0){
            radius = 10;
        }
        String imageUrl = CommonUtil.getImageUrl(stringImage);
        // The blur is applied first and the top-corner rounding second, in the order they are
        // given to MultiTransformation. No placeholder or error image is set here.
        MultiTransformation multiTransformation = new MultiTransformation(new BlurTransformation(15, 1),
                new GlideRoundedCornersTransform(DisplayUtil.px2dip(imageView.getContext().getApplicationContext(),radius), GlideRoundedCornersTransform.CornerType.TOP));
        if(imageView == null) {
            return;
        }

        if(imageView.getContext() == null) {
            return;
        }

        // RequestOptions.bitmapTransform applies only the combined blur and rounding as the
        // request's transformation.
        Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl).apply(RequestOptions.bitmapTransform(multiTransformation)).into(imageView);
    }

    public static void LoadImageInTopRoundingRadius(ImageView imageView, String stringImage, int radius, int defaultimageResource){

        if (radius <= 0){
            radius = 10;
        }
        String imageUrl = CommonUtil.getImageUrl(stringImage);
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(imageView.getContext().getApplicationContext(),DisplayUtil.px2dip(imageView.getContext().getApplicationContext(),radius));
        // Only the first two of the four corner flags are enabled, unlike the all-true call in
        // LoadImageInAllRoundingRadius.
        roundedCornersTransform.setNeedCorner(true,true,false,false);

        RequestOptions options = new RequestOptions()
                .transform(roundedCornersTransform).placeholder(defaultimageResource).error(defaultimageResource);
        Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl).apply(options).into(imageView);
    }

    public static void LoadImageInAllRoundingRadius(ImageView imageView, String stringImage, int radius, int defaultimageResource){

        if (radius <= 0){
            radius = 10;
        }
        String imageUrl = CommonUtil.getImageUrl(stringImage);
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(imageView.getContext().getApplicationContext(),DisplayUtil.px2dip(imageView.getContext().getApplicationContext(),radius));
        roundedCornersTransform.setNeedCorner(true,true,true,true);
        RequestOptions options = new RequestOptions()
                .transform(roundedCornersTransform).placeholder(defaultimageResource).error(defaultimageResource);
        Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl).apply(options).into(imageView);
    }


    /**
     * Loads a user head image as a circle. A null or empty path shows home_footer_patient_head
     * without making a request, and the same drawable serves as the placeholder and the error
     * image.
     */
    public static void LoadImageRadius(Context context, ImageView imageView, String stringImage){

        if(context == null) {
            return;
        }

        if(imageView == null) {

            return;
        }


        if(stringImage == null || stringImage.equals("")) {
            imageView.setImageResource(R.drawable.home_footer_patient_head);
            return;
        }

        String imageUrl = CommonUtil.getImageUrl(stringImage);
        RequestOptions options = new RequestOptions()
                .bitmapTransform(new CircleCrop()).error(R.drawable.home_footer_patient_head).placeholder(R.drawable.home_footer_patient_head);
        // Glide binds to the context that was passed in rather than to the application context.
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * Follows the same flow as LoadImageRadius but with the doctor default head. The empty-path
     * fallback is decoded and rounded locally instead of going through Glide.
     */
    public static void LoadImageRadiusDoctor(Context context, ImageView imageView, String stringImage){

        if(context == null) {
            return;
        }

        if(imageView == null) {
            return;
        }


        if(stringImage == null || stringImage.equals("")) {

            imageView.setImageBitmap(getRoundBitmapByShader(BitmapFactory.decodeResource(context.getResources(),R.drawable.doctor_default_head),50,50,25,0));
            return;
        }

        String imageUrl = CommonUtil.getImageUrl(stringImage);
        RequestOptions options = new RequestOptions()
                .bitmapTransform(new CircleCrop()).placeholder(R.drawable.doctor_default_head).error(R.drawable.doctor_default_head);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }


    /**
     * This overload takes the fallback drawable id from the caller and uses it for the local
     * fallback, the placeholder and the error image.
     */
    public static void LoadImageRadiusDoctor(Context context, ImageView imageView, String stringImage,int resource){

        if(context == null) {
            return;
        }

        if(imageView == null) {
            return;
        }


        if(stringImage == null || stringImage.equals("")) {

            imageView.setImageBitmap(getRoundBitmapByShader(BitmapFactory.decodeResource(context.getResources(),resource),50,50,25,0));
            return;
        }

        String imageUrl = CommonUtil.getImageUrl(stringImage);
        RequestOptions options = new RequestOptions()
                .bitmapTransform(new CircleCrop()).placeholder(resource).error(resource);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * Rounds with GlideRoundTransform, with the radius first passed through px2dip.
     */
    public static void LoadImageInRadius(ImageView imageView, String stringImage, int radius, int defaultimageResource){

        if (radius <= 0){
            radius = 10;
        }
        String imageUrl = CommonUtil.getImageUrl(stringImage);
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(imageView.getContext().getApplicationContext(), DisplayUtil.px2dip(imageView.getContext().getApplicationContext(),radius))).placeholder(defaultimageResource)
                .error(defaultimageResource);
        Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * Loads a local drawable resource id through Glide with the same rounded transform; no URL
     * conversion is done.
     */
    public static void LoadLocalImageInRadius(ImageView imageView, int stringImage, int radius, int defaultimageResource){

        if (radius <= 0){
            radius = 10;
        }
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(imageView.getContext().getApplicationContext(), DisplayUtil.px2dip(imageView.getContext().getApplicationContext(),radius))).placeholder(defaultimageResource)
                .error(defaultimageResource);
        Glide.with(imageView.getContext().getApplicationContext()).load(stringImage).apply(options).into(imageView);
    }

    /**
     * Scales a bitmap into an outWidth by outHeight ARGB_8888 bitmap and draws it as a rounded
     * rectangle inset by borderWidth, optionally stroking a green border over the edge. Returns
     * null for a null input.
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight,int radius, int borderWidth) {


        if (bitmap == null) {
            return null;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        // Separate x and y scales stretch the source to fill the output, so the aspect ratio is
        // not kept; for example, 100x200 into 50x50 gives scales of 0.5 and 0.25.
        float widthScale = outWidth * 1f / bmpWidth;
        float heightScale = outHeight * 1f / bmpHeight;

        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        Bitmap target = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The scale is set on the shader, not on the canvas, so the rectangle below stays in
        // output coordinates while the image is sampled at the scaled size.
        bitmapShader.setLocalMatrix(matrix);


        paint.setShader(bitmapShader);

        // With borderWidth 0 the rect covers the whole output; with 2 on a 50x50 output it spans 2
        // to 48 on each axis.
        RectF rect = new RectF(borderWidth, borderWidth, outWidth - borderWidth, outHeight - borderWidth);

        canvas.drawRoundRect(rect, radius, radius, paint);

        // The stroke is centred on the rect edge, so half of its width falls outside the inset
        // area.
        if (borderWidth > 0) {
            Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBorderPaint.setColor(Color.GREEN);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(borderWidth);

            canvas.drawRoundRect(rect, radius, radius, mBorderPaint);
        }

        return target;
    }
}
