/*
 * Holds the cover images that the publish screen shows and validates, starting them from two
 * bundled drawables and replacing them from the gallery picker. Attaching the activity with
 * setmActivity fills in the defaults. The two upload handlers open the picker with a request code
 * that tells the activity which cover to replace. The delete handlers clear a cover and ask the
 * activity to recheck the publish button.
 */
package cn.elbefen.core.module.home.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.activity.VideoEditAndPublishActivity;
import cn.elbefen.declare.data.BaseConfigureInfo;
import cn.elbefen.declare.util.BitmapUttils;
import cn.elbefen.framework.Glide.GlideLoadEngine;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the video path and both cover images for the publish screen. A cover is a local file path,
 * and its upload result id is kept in vCoverFieldId or hCoverFieldId.
 */
public class VideoConvertModel extends BaseObservable{
    private Activity  mActivity;
    private String  videoPath;
    private String videoAcrossConverrtt;
    private String videoVerticalConvert;
    private String vCoverFieldId;
    private String hCoverFieldId;


    public String getVCoverFieldId() {
        return vCoverFieldId;
    }

    /**
     * Unlike the path setters, the two id setters do not notify bindings.
     */
    public void setVCoverFieldId(String vCoverFieldId) {
        this.vCoverFieldId = vCoverFieldId;
    }

    public String getHCoverFieldId() {
        return hCoverFieldId;
    }

    public void setHCoverFieldId(String hCoverFieldId) {
        this.hCoverFieldId = hCoverFieldId;
    }

    @Bindable
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        notifyPropertyChanged(BR.videoPath);

    }

    @Bindable
    public String getVideoAcrossConverrtt() {
        return videoAcrossConverrtt;
    }

    public void setVideoAcrossConverrtt(String videoAcrossConverrtt) {
        this.videoAcrossConverrtt = videoAcrossConverrtt;
        notifyPropertyChanged(BR.videoAcrossConverrtt);
    }

    @Bindable
    public String getVideoVerticalConvert() {
        return videoVerticalConvert;
    }

    public void setVideoVerticalConvert(String videoVerticalConvert) {
        this.videoVerticalConvert = videoVerticalConvert;
        notifyPropertyChanged(BR.videoVerticalConvert);

    }



    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * The activity must be a VideoEditAndPublishActivity for the delete handlers' cast; attaching
     * it also queues the default covers at once.
     */
    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
        setImageDefault();

    }

    //设置默认的两个返回图片
    public void  setImageDefault(){
        // Decodes both bundled drawables, saves each through BitmapUttils.saveImageToGallery and
        // keeps the returned path as that cover, with notification. runOnUiThread runs at once
        // when already on the UI thread and later otherwise, so the covers may still be unset
        // right after setmActivity returns.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap verticalBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.video_verttical);
                setVideoVerticalConvert(BitmapUttils.saveImageToGallery(verticalBitmap,"videoverttical"));
                Bitmap acrossBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.video_across);
                setVideoAcrossConverrtt(BitmapUttils.saveImageToGallery(acrossBitmap,"videoacross"));
            }
        });
    }
    /**
     * The result reaches the activity with this request code, which is all that tells the vertical
     * pick from the horizontal one.
     */
    public void onUploadVertical(View view) {
        onChoseCoverFileFromPhone(BaseConfigureInfo.CHOSE_VIDEO_COVER);
    }

    public void onUUploadAcross(View view) {
        onChoseCoverFileFromPhone(BaseConfigureInfo.CHOSE_VIDEO_ACROSS_COVER);
    }

    //删除竖屏缩略图
    public void onDeleteVertical(View view) {
        // An empty string, not null, marks the cover as removed; validation's TextUtils.isEmpty
        // check treats both alike before the activity recomputes the button.
        setVideoVerticalConvert("");
        ((VideoEditAndPublishActivity) mActivity).checkButtonUploadState();
    }

    //删除横屏缩略图
    public void onDeleteAcross(View view) {
        setVideoAcrossConverrtt("");
        ((VideoEditAndPublishActivity) mActivity).checkButtonUploadState();
    }

    /**
     * 选择封面
     */
    private void onChoseCoverFileFromPhone(int requestCode) {
        // A single-image picker locked to portrait. constraintTypes limits it to JPEG, PNG and
        // GIF, and filter returning null accepts every such item.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return new HashSet<MimeType>() {{
                            add(MimeType.JPEG);
                            add(MimeType.PNG);
                            add(MimeType.GIF);
                        }};
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(requestCode);
    }

    /**
     * True for null, for an empty string or for the literal text "null"; so "null" counts as
     * empty, while " " (a single space) does not.
     */
    public boolean  isNull(String str){
        if(str==null){
            return true;
        }else if(str.equals("")){
            return true;
        }else if(str.length()==0){
            return true;
        }else if(str.equals("null")){
            return true;
        }else{
            return false;
        }
    }

}
