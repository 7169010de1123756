/*
 * Static helpers that load images into views with Glide or set view resources directly. loadImage
 * fetches a bitmap from the path resolved by CommonUtil.getImageUrl and passes it through
 * getCirleBitmap, so it is shown as a circle. loadTitleImage and loadFilePath hand the URL or file
 * path straight to Glide, bound to the application context.
 */
package cn.elbefen.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.uikit.R;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageHelper {

    public static void loadImage(final ImageView imageView, String url, Drawable error, Drawable loading) {
         // A custom BitmapImageViewTarget replaces the default display, so the circular crop
         // happens before the bitmap reaches the view. A null resource falls back to the bundled
         // head drawable.
         Glide.with(imageView.getContext()).asBitmap().load(CommonUtil.getImageUrl(url)).into(new BitmapImageViewTarget(imageView) {
             @Override
             public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if(resource == null) {
                        imageView.setImageResource(R.drawable.home_footer_patient_head);
                    } else {
                        imageView.setImageBitmap(getCirleBitmap(resource));
                    }
             }
         });
    }


    public static Bitmap getCirleBitmap(Bitmap bitmap) {
        // The output is a square whose side is the shorter source edge; for example, a 200x300
        // source gives a 200x200 output.
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The shader is not offset, so the circle samples the top-left width-by-width area of the
        // source, which is rows 0 to 199 for a 200x300 source. Integer division shrinks odd sizes:
        // a width of 101 gives a centre and radius of 50.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        return output;
    }


    public static void loadTitleImage(ImageView imageView, String url) {
        String imageUrl = CommonUtil.getImageUrl(url);
        Log.d("当前的路径",imageUrl + "====");
        Glide.with(ApplicationImpl.getAppContext()).load(imageUrl).into(imageView);

    }

    public static void setLoadStatus(LoadStatusView statusView, boolean isSuccess) {
        Log.d("当前的回调",statusView + "======" + isSuccess);
        // A null status view is ignored, so callers need not check for it first.
        if(statusView == null) {

            return;
        }
        if(isSuccess) {
            statusView.showEmptyViewIfNeeded();
        }
        if(!isSuccess) {
            statusView.hideAllStatusView();
        }



    }

    public static void setImageRes(ImageView imageView, int resID) {
        imageView.setImageResource(resID);
    }

    public static void setRelavieLayoutRes(RelativeLayout layout,  int resID) {
        layout.setBackgroundResource(resID);
    }

    public static void loadFilePath(ImageView imageView, String filePath) {
        Glide.with(ApplicationImpl.getAppContext()).load(filePath).into(imageView);
    }


}
