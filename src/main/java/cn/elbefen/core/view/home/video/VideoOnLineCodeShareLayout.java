/*
 * Renders a poster view supplied by the host screen into a bitmap and, depending on which button
 * was tapped, sends it to WeChat sharing or saves it to the device gallery. initWidget inflates
 * the four buttons and routes their taps to onClick. The host must call setLl_code_poster with an
 * already laid-out poster before any tap; until then every tap returns without doing anything.
 * Each tap takes a fresh snapshot, so the shared image matches what the poster shows at that
 * moment.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.third.utils.Util;
import cn.elbefen.third.wxapi.ShareToWeiXin;
import cn.elbefen.uikit.utils.BitmapUtil;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import me.drakeet.support.toast.ToastCompat;

/**
 * Describe:分享小海报
 */
public class VideoOnLineCodeShareLayout extends FrameLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout ll_code_poster;
    private LinearLayout ll_video_code;
    private LinearLayout ll_video_weichat;
    private LinearLayout ll_video_friend_cricle;
    private LinearLayout ll_video_microblog;
    private int type = BUSINESS_TYPE;
    private static final int BUSINESS_TYPE = 0;
    private VideoHistory mVideoHistory;

    /**
     * The poster belongs to the host screen; while it is null, onClick gets no bitmap and returns
     * before checking which button was pressed.
     */
    public void setLl_code_poster(LinearLayout ll_code_poster) {
        this.ll_code_poster = ll_code_poster;
    }

    public void setmVideoHistory(VideoHistory mVideoHistory) {
        this.mVideoHistory = mVideoHistory;
    }

    public VideoOnLineCodeShareLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public VideoOnLineCodeShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public VideoOnLineCodeShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, which is why
     * the following findViewById calls can find them.
     */
    public void initWidget(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_video_code_share,this);
        ll_video_weichat = findViewById(R.id.ll_video_weichat);
        ll_video_friend_cricle = findViewById(R.id.ll_video_friend_cricle);
        ll_video_microblog = findViewById(R.id.ll_video_microblog);
        ll_video_code = findViewById(R.id.ll_video_save_photo);

        // Only the WeChat button is checked for null, so the layout is expected to provide all
        // four button ids together.
        if(ll_video_weichat!=null){
            ll_video_weichat.setOnClickListener(this);
            ll_video_friend_cricle.setOnClickListener(this);
            ll_video_microblog.setOnClickListener(this);
            ll_video_code.setOnClickListener(this);
        }


    }

    @Override
    public void onClick(View v) {
        // The snapshot is taken before the tapped button is identified, so every tap, the save
        // button included, renders the poster first.
        Bitmap inviteBitmap = null;
        if(ll_code_poster!=null){
            inviteBitmap = createViewBitmap(ll_code_poster);
        }
        if(inviteBitmap==null){
            return;
        }
        // The bitmap is turned into a byte array, then passed through scaleImage, before it is
        // handed over; the last argument is 1 here and 2 for the friend-circle button below, which
        // is the only difference between the two shares.
        if(v.getId() == R.id.ll_video_weichat){
            ShareToWeiXin.shareWeiXinImage(getContext(),Util.scaleImage(Util.bmpToByteArray(inviteBitmap)),1);
        }
        if(v.getId() == R.id.ll_video_friend_cricle){
            ShareToWeiXin.shareWeiXinImage(getContext(), Util.scaleImage(Util.bmpToByteArray(inviteBitmap)), 2);
        }
        if(v.getId() == R.id.ll_video_microblog){

        }
        // If hasPermission returns false for request code 1111, the tap ends without saving and
        // without any message.
        if(v.getId() == R.id.ll_video_save_photo){
            if (!CheckPermissionUtil.hasPermission(getContext(), 1111)) {
                return;
            }
            // The gallery copy is a second capture made through BitmapUtil; saveBmp2Gallery
            // returns a string, and a null or empty result is reported as a failed save.
            Bitmap bitmap = BitmapUtil.createViewToBitmap(ll_code_poster);
            if(inviteBitmap!=null){
                String saveImage = FileUtil.saveBmp2Gallery(getContext(),bitmap);
                if(!TextUtils.isEmpty(saveImage)){
                    ToastCompat.makeText(TUIKit.getAppContext(), getContext().getResources().getString(R.string.share_file_success), Toast.LENGTH_SHORT).show();
                }else{
                    ToastCompat.makeText(TUIKit.getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * view 截长图
     * @param view
     * @return
     */
    public Bitmap createViewBitmap(View view) {
        // getWidth and getHeight are 0 until the poster has been laid out, and Bitmap.createBitmap
        // throws IllegalArgumentException for a zero size. ARGB_8888 takes 4 bytes per pixel, so a
        // 720×1280 poster needs about 3.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints the whole view within its bounds, including any part that is scrolled off
        // screen, which is how the long poster is captured.
        view.draw(canvas);
        return bitmap;
    }
}
