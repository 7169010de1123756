/*
 * Overlay controls for replaying a recorded video: a tap area and a play icon that toggle
 * playback, a seek bar with position and total time, and an exit button. The host pushes position
 * updates in through setProgress and receives user actions through the two listener interfaces. A
 * seek-bar drag stops playback at touch, tracks the last dragged position, then on release reports
 * that position and asks to resume. While isLoading is true, which it is until setLoading(false)
 * is called, play and pause taps are ignored.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.VideoPlayBackActivity;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

public class MyVideoPlaybackLayout extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private RelativeLayout rl_video_play;
    private ImageView iv_video_loading;
    private ImageView iv_video_play;

    private ProgressBar pb_video_bar;
    private SeekBar sb_video_bar;

    private ImageView iv_play_back_out;
    private TextView tv_play_time;

    private boolean isSeekbar = false;
    private boolean isLoading = true;

    /**
     * Last position the user dragged to. It is sent on release, and it holds the thumb's position
     * at touch if the thumb was touched without moving.
     */
    private int mProgressn = 0;

    private OnPlayListener mOnPlayListener;
    private OnVideoProgress mOnVideoProgress;

    public MyVideoPlaybackLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MyVideoPlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);

    }

    public MyVideoPlaybackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);

    }


    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void initWidget(Context context) {

        inflate(context, R.layout.layout_switch_video_play_back, this);

        rl_video_play = findViewById(R.id.rl_video_play);
        iv_video_loading = findViewById(R.id.iv_video_loading);
        iv_video_play = findViewById(R.id.iv_video_play);
        pb_video_bar = findViewById(R.id.pb_video_bar);
        sb_video_bar = findViewById(R.id.sb_video_bar);
        iv_play_back_out = findViewById(R.id.iv_play_back_out);
        tv_play_time = findViewById(R.id.tv_play_time);

        rl_video_play.setOnClickListener(this);
        iv_video_play.setOnClickListener(this);
        iv_play_back_out.setOnClickListener(this);

        sb_video_bar.setOnSeekBarChangeListener(this);
    }

    /**
     * Nothing changes when the two values are equal, so setProgress(0, 0) or setProgress(60000,
     * 60000) leaves the bar and time text as they were. Otherwise the max is set before the
     * progress, so the new progress is not clamped by an older, smaller max.
     */
    public void setProgress(int max_ml, int mCurrentPosition) {

        if (sb_video_bar != null && max_ml != mCurrentPosition) {
            sb_video_bar.setMax(max_ml);
            sb_video_bar.setProgress(mCurrentPosition);
            Log.d("进度是", max_ml + "===" + mCurrentPosition);
            tv_play_time.setText(TimeUtil.getTimeFromInt(mCurrentPosition) + "/" + TimeUtil.getTimeFromInt(max_ml));
        }

    }


    @Override
    public void onClick(View v) {

        // Exit is handled before the loading check, so it works even while loading. The listener
        // gets onVideoFinish before the host, which must be a VideoPlayBackActivity, is finished.
        if (v.getId() == R.id.iv_play_back_out) {
            if (mOnVideoProgress != null) {
                mOnVideoProgress.onVideoFinish();
            }
            ((VideoPlayBackActivity) getContext()).finish();
        }

        // The tap area pauses and shows the play icon, and the play icon resumes and hides itself.
        if (isLoading()) {
            return;
        }
        if (v.getId() == R.id.rl_video_play) {
            setPlay(VISIBLE);
            if (mOnPlayListener != null) {
                mOnPlayListener.onPausePlay();
            }
        }

        if (v.getId() == R.id.iv_video_play) {
            if (mOnPlayListener != null) {
                mOnPlayListener.onPlay();
            }
            setPlay(GONE);
        }
    }


    /**
     * stats is a View visibility constant such as VISIBLE or GONE.
     */
    public void setPlay(int stats) {
        iv_video_play.setVisibility(stats);
    }

    public void setOnVideoProgress(OnVideoProgress onVideoProgress) {
        mOnVideoProgress = onVideoProgress;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
    }

    /**
     * Only user drags update mProgressn. Calls from setProgress also fire this callback, but with
     * fromUser false, so they cannot overwrite a pending seek target.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (!fromUser)
            return;

        mProgressn = progress;

        Log.d("duration_ms1", progress + "===" + fromUser);
    }

    /**
     * Pairs with onStopTrackingTouch: listeners get onVideoStop here, then onVideoProgress and
     * onVideoPlay on release.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekbar = true;
        mProgressn = seekBar.getProgress();
        if (mOnVideoProgress != null)
            mOnVideoProgress.onVideoStop();
    }

    /**
     * The seek is reported before onVideoPlay, so playback can resume from the new position. For
     * example, dragging to 30000 sends onVideoProgress(30000) and then onVideoPlay().
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekbar = false;
        if (mOnVideoProgress != null)
            mOnVideoProgress.onVideoProgress(mProgressn);

        if (mOnVideoProgress != null)
            mOnVideoProgress.onVideoPlay();

    }

    public void startLoad() {
    }

    public void stopLoad() {
    }

    /**
     * Receives the play and pause taps from the icon and the tap area.
     */
    public interface OnPlayListener {
        void onPlay();

        void onPausePlay();
    }

    /**
     * Seek and lifecycle events: onVideoStop when a drag starts, onVideoProgress with the target
     * followed by onVideoPlay on release, and onVideoFinish when the exit button is tapped.
     */
    public interface OnVideoProgress {
        void onVideoProgress(int progress);

        void onVideoStop();

        void onVideoPlay();

        void onVideoFinish();
    }
}
