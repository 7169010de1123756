/*
 * A tap-toggled overlay of call controls drawn over the video. Clicks on the stop-video,
 * switch-camera and mute areas are forwarded by view id to the listener, and then the overlay is
 * toggled. When the overlay becomes visible, autoHideControl stamps the current time and posts a
 * runnable on a main-thread handler. That runnable checks once a second and hides the overlay once
 * five seconds have passed since the last stamp. The listener is held weakly, so it must be kept
 * alive elsewhere, and all pending callbacks are dropped when the view leaves the window.
 */
package cn.elbefen.framework.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.framework.R;

import java.lang.ref.WeakReference;

/**
 * 视频画面上的功能选项区
 */
public class TRTCVideoControlLayout extends RelativeLayout implements View.OnClickListener {

    private final int TIME_LENGTH_COUNT_DOWN = 1;
    /**
     * Time of the last autoHideControl call; the hide runnable measures the five-second wait from
     * here.
     */
    private long mLastOptionTimeFullScreen = 0;
    private WeakReference<TRTCVideoViewLayout.ITRTCVideoViewLayoutListener> mListener
            = new WeakReference(null);
    protected Handler mMainHandler;
    private Runnable mAutoHideControlRunnable;
    private Runnable mTimeLengthRunnable = null;
    private long mTimeLength = 0;
    private TextView txt_timelength;
    private ImageView iv_trtc_silence;
    private LinearLayout view_trtc_silence;

    public TRTCVideoControlLayout(Context context) {
        super(context);
        initViews();
    }

    public TRTCVideoControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TRTCVideoControlLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.layout_trtc_video_control, this);
        findViewById(R.id.view_stop_video).setOnClickListener(this);
        findViewById(R.id.view_switching_camera).setOnClickListener(this);
        iv_trtc_silence = findViewById(R.id.iv_trtc_silence);
        view_trtc_silence = findViewById(R.id.view_trtc_silence);
        txt_timelength = findViewById(R.id.txt_timelength);
        view_trtc_silence.setOnClickListener(this);//设置点击面积
        // Bound to the main looper so that posted runnables may touch views. It is created during
        // construction because onDetachedFromWindow dereferences it without a null check.
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(TRTCVideoViewLayout.ITRTCVideoViewLayoutListener listener) {
        mListener = new WeakReference(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        //移除所有消息回调
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // mListener stays non-null after construction and after setListener, but its referent may
        // have been collected, hence the get() check.
        if (mListener != null && mListener.get() != null) {
            mListener.get().onControlClick(v.getId());
        }
        // Every click also toggles the overlay; because a GONE overlay cannot receive clicks, this
        // hides it right after the action is forwarded.
        showAutoHideControlLayout();
    }

    public void onUserEnter() {
        showAutoHideControlLayout();
    }

    /**
     * 隐藏静音、停止视频和切换摄像头按钮
     */
    public void setVideo() {
        findViewById(R.id.view_trtc_silence).setVisibility(GONE);
        findViewById(R.id.view_stop_video).setVisibility(GONE);
        findViewById(R.id.view_switching_camera).setVisibility(GONE);
    }

    /**
     * 切换控制布局的显示，显示后自动隐藏
     */
    public void showAutoHideControlLayout() {
        // When visible, the overlay hides at once and leaves any pending timer alone, which later
        // finds it hidden and does nothing. When hidden, it is shown and the countdown restarts.
        if (getVisibility() == View.VISIBLE) {
            hideControlLayout();
        } else {
            setVisibility(VISIBLE);
            autoHideControl(false);
        }
    }

    /**
     * 隐藏控制布局
     */
    public void hideControlLayout() {
        setVisibility(GONE);
    }

    public void autoHideControl(boolean isShowLog) {
        // Built once and reused, so removeCallbacks below can find an earlier posting of the same
        // object.
        if (mAutoHideControlRunnable == null) {
            mAutoHideControlRunnable = new Runnable() {
                @Override
                public void run() {
                    // Example: stamped at t=0, the runnable runs near 1s, 2s and so on, reposting
                    // itself while under 5000 ms; the first run at or past 5000 ms hides the
                    // overlay, about five to six seconds after it was shown.
                    if (System.currentTimeMillis() - mLastOptionTimeFullScreen < 1000 * 5) {
                        if (mAutoHideControlRunnable != null) {
                            mMainHandler.postDelayed(mAutoHideControlRunnable, 1000);
                        }
                        return;
                    }
                    if (TRTCVideoControlLayout.this.getVisibility() == View.VISIBLE) {
                        hideControlLayout();
                    }
                }
            };
        }
        mLastOptionTimeFullScreen = System.currentTimeMillis();
        // Removing before posting keeps at most one pending copy, so repeated calls restart the
        // wait instead of stacking timers.
        mMainHandler.removeCallbacks(mAutoHideControlRunnable);
        mMainHandler.postDelayed(mAutoHideControlRunnable, 1000);
    }

    public void setTimeMessage(String str){
        if(txt_timelength != null){
            txt_timelength.setText(str);
        }
    }
}
