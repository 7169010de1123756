/*
 * Wraps an inflated video overlay with a loading animation, a play icon, a plain progress bar and
 * a seek bar, and switches between them as loading and play/pause taps happen. startLoad and
 * stopLoad set the loading flag that onClick reads, so taps are ignored while loading. A tap on
 * the surface pauses and reveals the seek bar, and a tap on the play icon resumes and brings back
 * the plain bar. Callers feed the position through setProgress and learn of taps through
 * OnPlayListener.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;

public class MyVideoSwitchLayout extends FrameLayout implements View.OnClickListener {
    private ImageView  iv_video_loading,iv_video_play;
    private RelativeLayout rl_video_play;
    private ProgressBar pb_video_bar;
    private SeekBar sb_video_bar;
    /**
     * Starts true, so onClick ignores every tap until stopLoad or setLoading(false) runs.
     */
    private boolean isLoading = true;
    private OnVideoProgress mOnVideoProgress;
    private OnPlayListener mOnPlayListener;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public interface OnVideoProgress{
        void onVideoProgress(int position);
    }
    public void setOnVideoProgress(OnVideoProgress onVideoProgress){this.mOnVideoProgress = onVideoProgress;}

    public interface OnPlayListener{
        void onPausePlay();
        void onPlay();
    }
    public void setOnPlayListener(OnPlayListener  onPlayListener){this.mOnPlayListener = onPlayListener;}

    public MyVideoSwitchLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public MyVideoSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }


    public MyVideoSwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }


    /**
     * Called from each constructor; both click targets route to this view's onClick, which tells
     * them apart by id.
     */
    public void initWidget(Context context){
        inflate(context, R.layout.activity_video_switch,this);
        rl_video_play = findViewById(R.id.rl_video_play);
        iv_video_loading = findViewById(R.id.iv_video_loading);
        iv_video_play = findViewById(R.id.iv_video_play);
        pb_video_bar = findViewById(R.id.pb_video_bar);
        sb_video_bar = findViewById(R.id.sb_video_bar);

        rl_video_play.setOnClickListener(this);
        iv_video_play.setOnClickListener(this);
    }

    /**
     * Writes the same max and position to both bars, so whichever one is visible shows the same
     * point; for example max 300 and progress 150 puts each at half.
     */
    public void setProgress(int max,int proress){
        if (pb_video_bar != null) {
            pb_video_bar.setMax(max);
            pb_video_bar.setProgress(proress);
        }
        if (sb_video_bar != null) {
            sb_video_bar.setMax(max);
            sb_video_bar.setProgress(proress);
        }
    }

    public void startLoad(){
        // The cast needs the loading image's drawable to be an AnimationDrawable, else it throws
        // ClassCastException.
        if (iv_video_loading != null) {
            iv_video_loading.setVisibility(VISIBLE);
            ((AnimationDrawable)iv_video_loading.getDrawable()).start();
        }
        if (pb_video_bar != null) {
            pb_video_bar.setVisibility(GONE);
            sb_video_bar.setVisibility(GONE);

        }
        isLoading = true;

    }

    public void stopLoad(){
        if (iv_video_loading != null) {
            iv_video_loading.setVisibility(GONE);
            ((AnimationDrawable)iv_video_loading.getDrawable()).stop();
        }
        // After loading the plain bar is shown and the seek bar stays hidden; the seek bar only
        // appears once the surface is tapped to pause.
        if (pb_video_bar != null) {
            pb_video_bar.setVisibility(VISIBLE);
            sb_video_bar.setVisibility(GONE);

        }
        isLoading = false;
    }

    @Override
    public void onClick(View v) {

        if (isLoading()) return;

        // Surface tap: shows the play icon, tells the listener to pause, and swaps the plain bar
        // for the seek bar.
        if (v.getId() == R.id.rl_video_play) {

            setPlay(VISIBLE);
            if (mOnPlayListener != null) {
                mOnPlayListener.onPausePlay();
            }

            sb_video_bar.setVisibility(VISIBLE);
            pb_video_bar.setVisibility(GONE);
        }

        if (v.getId() == R.id.iv_video_play) {
            if (mOnPlayListener != null) {
                mOnPlayListener.onPlay();
            }

            setPlay(GONE);
            sb_video_bar.setVisibility(GONE);
            pb_video_bar.setVisibility(VISIBLE);
        }
    }

    public void setPlay(int visible){
        iv_video_play.setVisibility(visible);
    }
}
