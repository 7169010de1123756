/*
 * A RelativeLayout that inflates the audio-call control layout and sends clicks on five of its
 * child views to one OnAudioListener. setMinWindow and setMaxWindow switch between a small-window
 * and a full-screen arrangement by flipping the visibility of the same children. setTimeMessage
 * writes the call duration into a cached TextView. An auto-hide runnable posted on a main-thread
 * Handler checks once per second and hides the layout once 5 s have passed since the last
 * autoHideControl call. Detaching from the window drops every pending callback.
 */
package cn.elbefen.framework.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.framework.R;

import java.lang.ref.WeakReference;

public class TRTCAudioControlLayout extends RelativeLayout implements View.OnClickListener{

    private final int TIME_LENGTH_COUNT_DOWN = 1;

    /**
     * Created in initViews on the main looper; all delayed work goes through it, so
     * onDetachedFromWindow can cancel everything with one call.
     */
    protected Handler mMainHandler;
    /**
     * Time in ms of the latest autoHideControl call; the auto-hide runnable measures idle time
     * from it.
     */
    private long mLastOptionTimeFullScreen = 0;
    /**
     * Built lazily once and then reused, so removeCallbacks in autoHideControl can find and cancel
     * the already-pending instance.
     */
    private Runnable mAutoHideControlRunnable;
    public OnAudioListener mOnAudioListener;

    private WeakReference<TRTCVideoViewLayout.ITRTCVideoViewLayoutListener> mListener = new WeakReference<TRTCVideoViewLayout.ITRTCVideoViewLayoutListener>(null);
    private Runnable mTimeLengthRunnable = null;
    private long mTimeLength = 0;
    //时长
    private TextView txt_timelength;
    public TRTCAudioControlLayout(Context context) {
        super(context);
        initViews();
    }


    public TRTCAudioControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public TRTCAudioControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor. onClick sees only the five views registered here. The
     * duration TextView is cached for setTimeMessage.
     */
    public void initViews() {
        inflate(getContext(), R.layout.layout_trtc_audio_control, this);
        findViewById(R.id.view_stop_audio).setOnClickListener(this);
        findViewById(R.id.ll_loudspeaker_audio).setOnClickListener(this);
        findViewById(R.id.iv_view_size_switching_auido).setOnClickListener(this);
        findViewById(R.id.ll_microphone_audio).setOnClickListener(this);
        findViewById(R.id.ll_call_background).setOnClickListener(this);
        txt_timelength=findViewById(R.id.txt_timelength);
        // Must exist before autoHideControl or detach run, since both use the handler without a
        // null check.
        mMainHandler = new Handler(Looper.getMainLooper());
    }


    public void setListener(TRTCVideoViewLayout.ITRTCVideoViewLayoutListener listener) {
        mListener = new WeakReference<>(listener);
    }

    /**
     * 设置小窗布局
     */
    public void setMinWindow() {
        // Small window: only the call-background view stays visible; the audio area, duration,
        // face, name and size-switch button are hidden. setMaxWindow reverses each of these six
        // settings.
        findViewById(R.id.rl_audio).setVisibility(GONE);
        findViewById(R.id.txt_timelength).setVisibility(GONE);
        findViewById(R.id.other_face).setVisibility(GONE);
        findViewById(R.id.txt_patient_name).setVisibility(GONE);
        findViewById(R.id.iv_view_size_switching_auido).setVisibility(GONE);
        findViewById(R.id.ll_call_background).setVisibility(VISIBLE);
    }

    /**
     * 设置全屏布局
     */
    public void setMaxWindow() {
        findViewById(R.id.rl_audio).setVisibility(VISIBLE);
        findViewById(R.id.txt_timelength).setVisibility(VISIBLE);
        findViewById(R.id.other_face).setVisibility(VISIBLE);
        findViewById(R.id.txt_patient_name).setVisibility(VISIBLE);
        findViewById(R.id.ll_call_background).setVisibility(GONE);
        findViewById(R.id.iv_view_size_switching_auido).setVisibility(VISIBLE);
    }
    @Override
    protected void onDetachedFromWindow() {
        // A null token removes all callbacks, so a rescheduling auto-hide runnable cannot keep
        // running or touch the view after detach.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are dropped.
        if(mOnAudioListener!=null){
            mOnAudioListener.onAudioClick(view);
        }
    }

    public void setOnAudioListener(OnAudioListener mOnAudioListener) {
        this.mOnAudioListener = mOnAudioListener;
    }

    public void onUserEnter() {
        setVisibility(View.VISIBLE);
    }

    public void showAutoHideControlLayout() {
        // Acts as a toggle: a visible layout hides at once with no timer, and a hidden one is
        // shown and starts the auto-hide countdown.
        if (getVisibility() == View.VISIBLE) {
            hideControlLayout();
        } else {
            setVisibility(View.VISIBLE);
            autoHideControl(false);
        }
    }

    public void hideControlLayout() {
        setVisibility(View.GONE);
    }

    public void autoHideControl(final boolean forceShow) {
        if (mAutoHideControlRunnable == null) {
            mAutoHideControlRunnable = new Runnable() {
                @Override
                public void run() {
                    // Worked case: a call at t=0 is checked at 1000, 2000, 3000 and 4000 ms, and
                    // each check reposts itself. At 5000 ms the difference is no longer below
                    // 5000, so the layout hides about 5 s after the last call.
                    if (System.currentTimeMillis() - mLastOptionTimeFullScreen < 5000) {
                        if (mAutoHideControlRunnable != null)
                            mMainHandler.postDelayed(mAutoHideControlRunnable, 1000);
                        return;
                    }

                    if (getVisibility() == View.VISIBLE) {
                        hideControlLayout();
                    }
                }
            };
        }
        // Refreshing the timestamp, then removing before posting, keeps at most one runnable
        // queued. Repeated calls therefore restart the 5 s window instead of stacking checks.
        mLastOptionTimeFullScreen = System.currentTimeMillis();
        mMainHandler.removeCallbacks(mAutoHideControlRunnable);
        mMainHandler.postDelayed(mAutoHideControlRunnable, 1000);
    }
    //设置视频或者语音时长
    public void setTimeMessage(String content){
        if(txt_timelength!=null){
            txt_timelength.setText(content);
        }
    }
    public interface OnAudioListener {
        void onAudioClick(View view);
    }
}
