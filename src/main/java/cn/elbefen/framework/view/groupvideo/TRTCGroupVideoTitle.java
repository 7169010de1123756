/*
 * A title bar that inflates its own layout and turns taps on its two text buttons into calls on
 * one registered OnVideoListener. initWidget points both buttons at this view's onClick. onClick
 * drops taps that AppUtils.isFastClick rejects, then picks OnOut or OnInvite by view id. With no
 * listener set, taps do nothing.
 */
package cn.elbefen.framework.view.groupvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseFrameLayout;

public class TRTCGroupVideoTitle extends BaseFrameLayout {


    private TextView tv_group_video_out;
    private TextView tv_group_video_invita;

    public TRTCGroupVideoTitle(Context context) {
        super(context);
    }

    public TRTCGroupVideoTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCGroupVideoTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflate must run first, because the two findViewById lookups search the children it adds to
     * this view.
     */
    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_trtc_group_video_title, this);
        tv_group_video_out = findViewById(R.id.tv_group_video_out);
        tv_group_video_invita = findViewById(R.id.tv_group_video_invite);

        tv_group_video_out.setOnClickListener(this);
        tv_group_video_invita.setOnClickListener(this);
    }

    public OnVideoListener mOnVideoListener;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap that AppUtils.isFastClick rejects reaches neither callback, though super.onClick
        // has already received it.
        if (AppUtils.isFastClick()) return;
        if (v.getId() == R.id.tv_group_video_out) {
            if (mOnVideoListener != null) {
                mOnVideoListener.OnOut();
            }
        }
        // The ids are distinct, so at most one of these two branches runs for a given view.
        if (v.getId() == R.id.tv_group_video_invite) {
            if (mOnVideoListener != null) {
                mOnVideoListener.OnInvite();
            }
        }
    }

    public void setOnVideoListener(OnVideoListener onVideoListener) {
        mOnVideoListener = onVideoListener;
    }

    /**
     * The out and invite callbacks are delivered from onClick, so they run on the thread that
     * handles the view's clicks.
     */
    public interface OnVideoListener {
        void OnOut();

        void OnInvite();
    }
}
