/*
 * Incoming group video call panel that shows the group's name, avatar and a fixed caption, and
 * reports the user's reject or join choice through OnDialogListener. A join is reported only when
 * the current activity exists and album, camera and overlay permissions all pass. After that the
 * join button is disabled, so a second tap does nothing.
 */
package cn.elbefen.framework.view.groupvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseFrameLayout;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.tencent.qcloud.tim.uikit.modules.info.GroupVideo;

public class TRTCGroupCallIn extends BaseFrameLayout {

    public OnDialogListener mOnDialogListener;

    private ImageView iv_video_group_call_in,iv_video_group_cancle,iv_group_name;
    private TextView tv_group_name,tv_group_name_desc;

    private GroupVideo.Info mInfo;

    public TRTCGroupCallIn(Context context) {
        super(context);
    }

    public TRTCGroupCallIn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCGroupCallIn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_trtc_group_video_callin, this);
        iv_video_group_call_in = findViewById(R.id.iv_video_group_call_in);
        iv_video_group_cancle = findViewById(R.id.iv_video_group_cancle);
        iv_group_name = findViewById(R.id.iv_group_name);
        tv_group_name = findViewById(R.id.tv_group_name);
        tv_group_name_desc = findViewById(R.id.tv_group_name_desc);


        iv_video_group_cancle.setOnClickListener(this);
        iv_video_group_call_in.setOnClickListener(this);
    }

    /**
     * If called before initWidget has found the views, only mInfo is kept and the text and avatar
     * are not set.
     */
    public void setNameTitle(GroupVideo.Info info){
        mInfo = info;
        if(tv_group_name == null){
            return;
        }
        tv_group_name.setText(info.nick);
        tv_group_name_desc.setText("正在进行群视频");
        LoadImageUtils.LoadImageRadius(getContext(),iv_group_name,info.faceUrl);
    }



    public void setOnDialogListener(OnDialogListener onDialogListener){
        mOnDialogListener = onDialogListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Reject is reported with no further checks; join goes through the checks below.
        if(v.getId() == R.id.iv_video_group_cancle){
            if(mOnDialogListener != null){
                mOnDialogListener.onCancle();
            }
        }

        if(v.getId() == R.id.iv_video_group_call_in){
            if (CommonUtil.activity == null) {
                return;
            }

            boolean hasAlbum = CheckPermissionUtil.checkAlbumPermission(CommonUtil.activity);
            boolean hasCamera = CheckPermissionUtil.checkCameraPermission(CommonUtil.activity);
            boolean hasOverlay = CheckPermissionUtil.checkDrawOverlays(CommonUtil.activity);
            // A missing permission returns without disabling the button, so the user can tap again
            // after granting it.
            if(!hasAlbum || !hasCamera || !hasOverlay){
                return;
            }

            // The button is disabled before the callback, so repeated taps cannot start a second
            // join, even when no listener is set.
            iv_video_group_call_in.setClickable(false);
            if(mOnDialogListener != null){
                mOnDialogListener.onCallIn();
            }
        }

    }


    public interface OnDialogListener{
        void onCancle();
        void onCallIn();
    }
}
