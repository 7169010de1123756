/*
 * A member tile for a video meeting. It inflates one layout, caches its child views, and exposes
 * small setters that callers combine: for example, showing the main or screen-share video surface,
 * or hiding the video and showing an initial letter in the centre instead. Every setter checks its
 * cached view for null, so a call made before the lookups run, or against a layout that lacks that
 * id, does nothing instead of throwing. The two TXCloudVideoView getters hand the surfaces out so
 * that video can be rendered into them by the caller.
 */
package cn.elbefen.framework.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseFrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCNewVideoView extends BaseFrameLayout {
    private TextView tv_meet_name;
    private TXCloudVideoView trtc_video_view;
    private TXCloudVideoView trtc_video_view_share;
    private TextView tv_meet_video_head;
    private ImageView iv_meet_voice;
    private RelativeLayout ll_member_layout;
    private LinearLayout ll_name_voice_buttom;

    public TRTCNewVideoView(Context context) {
        super(context);
    }

    public TRTCNewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCNewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // inflate attaches the layout's children to this view, so every findViewById lookup below
        // must come after it; otherwise they would search an empty view and leave the fields null.
        inflate(context, R.layout.layout_trtc_new_video, this);
        tv_meet_name = findViewById(R.id.tv_meet_name);
        trtc_video_view = findViewById(R.id.trtc_video_view);
        tv_meet_video_head = findViewById(R.id.tv_meet_video_head);
        iv_meet_voice = findViewById(R.id.iv_meet_voice);
        ll_member_layout = findViewById(R.id.ll_member_layout);
        ll_name_voice_buttom = findViewById(R.id.ll_name_voice_buttom);
        trtc_video_view_share = findViewById(R.id.trtc_video_view_share);
    }

    public void setName(String name) {
        if (tv_meet_name != null) {
            tv_meet_name.setText(name);
        }
    }

    /**
     * This overload takes only a TXCloudVideoView and places it inside the inner member container,
     * not directly in this frame, so it stacks among the inflated children.
     */
    public void addView(TXCloudVideoView tx_video) {
        if (ll_member_layout != null) {
            ll_member_layout.addView(tx_video);
        }
    }

    public void setCenterShow() {
        if (tv_meet_video_head != null) {
            tv_meet_video_head.setVisibility(VISIBLE);
        }
    }

    public void setCenterNoShow() {
        if (tv_meet_video_head != null) {
            tv_meet_video_head.setVisibility(GONE);
        }
    }

    /**
     * Returns true only when the initial-letter view exists and is VISIBLE; both GONE and
     * INVISIBLE count as not shown.
     */
    public boolean isShowHead() {
        return tv_meet_video_head != null && tv_meet_video_head.getVisibility() == VISIBLE;
    }

    public TXCloudVideoView getTXCloudVideoView() {
        return trtc_video_view;
    }

    public TXCloudVideoView getTXCloudVideoViewShare() {
        return trtc_video_view_share;
    }

    public void setVideoHide() {
        if (trtc_video_view != null) {
            trtc_video_view.setVisibility(GONE);
        }
    }

    public void setShareHide() {
        if (trtc_video_view_share != null) {
            trtc_video_view_share.setVisibility(GONE);
        }
    }

    public void setVideoShow() {
        if (trtc_video_view != null) {
            trtc_video_view.setVisibility(VISIBLE);
        }
    }

    public void setShareShow() {
        if (trtc_video_view_share != null) {
            trtc_video_view_share.setVisibility(VISIBLE);
        }
    }

    public void setNameCenter(String name) {
        // Shows only the first char of the name, e.g. "Alice" becomes "A". Empty names are skipped
        // and the previous text stays, and the name must not be null because length() is called on
        // it.
        if (tv_meet_video_head != null && name.length() > 0) {
            tv_meet_video_head.setText(name.substring(0, 1));
        }
    }

    /**
     * Returns nothing; it raises the name-and-voice bar above its siblings in drawing order so the
     * video surfaces in the same frame do not cover it.
     */
    public void getButttomTop() {
        if (ll_name_voice_buttom != null) {
            ll_name_voice_buttom.bringToFront();
        }
    }

    /**
     * closeVoice and openVoice only swap the icon drawable; neither changes any audio state.
     */
    public void closeVoice() {
        if (iv_meet_voice != null) {
            iv_meet_voice.setImageResource(R.drawable.meet_video_close_voice);
        }
    }

    public void openVoice() {
        if (iv_meet_voice != null) {
            iv_meet_voice.setImageResource(R.drawable.meet_video_open_voice);
        }
    }
}
