/*
 * Image and status helpers for home screen views, all static and stateless. Remote images go
 * through Glide after CommonUtil.getImageUrl turns the stored value into a URL. loadImage crops
 * the result to a circle with getCirleBitmap, and loadMemberImage rounds its corners. Local files
 * are decoded by getImage and shown by loadFilePath. Chat avatars go to a ConversationIconView,
 * which gets either a fixed icon or the URL list. The remaining methods set resources or toggle a
 * LoadStatusView.
 */
package cn.elbefen.core.view.home.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.ScaleUtils;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.uikit.common.RoundedCornersTransform;
import cn.elbefen.uikit.loadstatus.LoadStatusView;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.DisplayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ImageHelper {

    /**
     * Loads the image as a Bitmap into a custom target so it can be cropped to a circle before
     * display. If the load fails, the target falls back to the given error drawable, or to the
     * default doctor head when that is null. The convert drawable is not read.
     */
    public static void loadImage(ImageView imageView, String url, Drawable convert, Drawable error) {

        Glide.with(imageView.getContext()).asBitmap().load(CommonUtil.getImageUrl(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                // A null bitmap is treated like a missing avatar and shows the default head
                // instead of cropping.
                if(resource==null){
                    imageView.setImageResource(cn.elbefen.core.R.drawable.home_doctor_default_head);
                }else{
                    imageView.setImageBitmap(getCirleBitmap(resource));
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if(error!=null){
                    imageView.setImageDrawable(error);
                }else{
                    imageView.setImageResource(cn.elbefen.core.R.drawable.home_doctor_default_head);
                }
            }
        });
    }

    //转换成圆形图片
    public static Bitmap getCirleBitmap(Bitmap bitmap){
        // The output is a square whose side is the shorter edge of the source, e.g. 200x300 gives
        // 200x200.
        int w=Math.min(bitmap.getWidth(),bitmap.getHeight());

        Paint paint=new Paint();

        paint.setAntiAlias(true);//抗锯齿

        Bitmap circleBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        // The shader is not translated, so the circle samples the top-left square of the source; a
        // 200x300 image keeps its top 200 rows. CLAMP only matters outside the source bounds,
        // which this square never reaches.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // w/2 is integer division before widening to float, so w=201 gives a radius of 100.
        float radius = w/2;
        canvas.drawCircle(radius, radius, radius, paint);
        return circleBitmap;
    }
    public static void loadTitleImage(ImageView imageView, String imageUrls) {
        // Plain load with no transform or error drawable; the log records whether the raw value
        // was empty.
        String url = CommonUtil.getImageUrl(imageUrls);
        Log.d("当前的路径",url+"===="+Textviews.isNull(imageUrls));
        Glide.with(ApplicationImpl.getAppContext()).load(url).into(imageView);
    }

    public static void loadMemberImage(ImageView imageView, String imageUrls) {

            String url = CommonUtil.getImageUrl(imageUrls);
            Log.d("当前的路径",url+"===");
        // Same rounded-corner setup as the title loader in AdapterHelper: a 10dp-derived radius on
        // all four corners, with doctor_header_default shown on error.
        RoundedCornersTransform transform=new RoundedCornersTransform(imageView.getContext().getApplicationContext(), DisplayUtil.px2dip(imageView.getContext().getApplicationContext(), ScaleUtils.dip2px(imageView.getContext(),10)));
        transform.setNeedCorner(true,true,true,true);
        //设置加载失败时的图片
        RequestOptions options=new RequestOptions()
                .transform(transform)
                .error(cn.elbefen.core.R.drawable.doctor_header_default);
        Glide.with(ApplicationImpl.getAppContext()).load(url).apply(options).into(imageView);
    }

    public static void setLoadStatus(LoadStatusView loadStatusView,boolean flag){
        Log.d("当前的回调",loadStatusView+"======"+flag);
        if(loadStatusView==null){
            return;
        }
        // true shows the empty view and false hides every status view; the view's own visibility
        // is never changed here.
        if(flag){
            loadStatusView.showEmptyViewIfNeeded();
        }
        if(!flag){
            loadStatusView.hideAllStatusView();
        }
    }

    public static void setImageRes(ImageView imageView,int res){
        imageView.setImageResource(res);
    }


    public static void setRelavieLayoutRes(RelativeLayout relativeLayout,int res){
        relativeLayout.setBackgroundResource(res);

    }

    public static void loadFilePath(ImageView imageView,String path){
        Bitmap bitmap = getImage(path);
        // An empty path, a missing file or an undecodable file all leave the ImageView's current
        // image unchanged.
        if(bitmap==null){return;}
        imageView.setImageBitmap(bitmap);
    }

    //加载腾讯会话头像
    public static void loadImageIm(ConversationIconView view, List<String> levelIcon, String targetId) {
        if(view==null){return;}
        if(levelIcon==null){return;}
        // Any target id containing "admin" gets the system message icon, whatever URLs were
        // passed.
        if(targetId.contains("admin")){
            view.setDefaultImageResId(com.tencent.qcloud.tim.uikit.R.drawable.systemm_essage_icon);
            return;
        }
        Log.d("加载中的头像的大小",levelIcon+"==="+targetId+"===="+levelIcon.size());
        // A single blank URL means there is no avatar, so the default doctor head is shown; any
        // other list, including an empty one, is handed to the view as URLs.
        if(levelIcon.size()==1&&Textviews.isNull(levelIcon.get(0))){
            view.setDefaultImageResId(cn.elbefen.core.R.drawable.doctor_header_default);
        }else{
            view.setIconUrls(levelIcon);
        }
    }

    //设置状态textview
    public  static void loadTextview(TextView textview,int res){
        if(textview==null){return;}
        textview.setBackgroundResource(res);
    }

    //加载本地路径的图片
    public static  Bitmap getImage(String path){
        Bitmap bm=null;
        // Returns null for an empty path or a missing file without opening a stream.
        if(Textviews.isNull(path)){
            return null;
        }
        //判断是否存在
        File file=new File(path);
        if(!file.exists()){
            return null;
        }
        // try-with-resources closes the stream. BitmapFactory returns null for data it cannot
        // decode, and an IOException leaves bm null, so callers must handle null.
        try (FileInputStream fileInputStream=new FileInputStream(path)) {
            bm= BitmapFactory.decodeStream(fileInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
}
