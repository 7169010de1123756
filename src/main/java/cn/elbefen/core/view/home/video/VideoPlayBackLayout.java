/*
 * Plays back a recorded video with Tencent's TXLivePlayer drawing into a TXCloudVideoView, with
 * MyVideoPlaybackLayout acting as the control bar. setVideoUrl stores the URL and asks the server
 * for an app id; when the id arrives, playVideo starts playback. Control-bar callbacks resume,
 * pause or seek the player, and player events drive the loading indicator and the progress bar,
 * and stop playback on some error codes. Detaching the view from its window stops the player and
 * destroys the video view.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoOnLineUtils;
import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频回放
 */
public class VideoPlayBackLayout extends FrameLayout implements MyVideoPlaybackLayout.OnVideoProgress, MyVideoPlaybackLayout.OnPlayListener, ITXLivePlayListener {

    private TXCloudVideoView video_play_back_view;
    private TXLivePlayer mLivePlayer;
    private String videoUrl;
    private MyVideoPlaybackLayout mMyVideoSwitchLayout;

    /**
     * Each call starts a new app-id request, and each successful reply calls startPlay again with
     * the stored URL.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        getAppID();
    }

    public VideoPlayBackLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public VideoPlayBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public VideoPlayBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public void initWidget(Context context) {
        inflate(context, R.layout.layout_video_play_back, this);
        video_play_back_view = findViewById(R.id.video_play_back_view);
        // The layout must contain both ids, because listeners are attached to the control bar
        // right away.
        mMyVideoSwitchLayout = findViewById(R.id.video_play_switch);

        mMyVideoSwitchLayout.setOnPlayListener(this);
        mMyVideoSwitchLayout.setOnVideoProgress(this);

        // The player is created once per view and bound to the video view before any URL is
        // played, so startPlay has a surface to draw on.
        mLivePlayer = new TXLivePlayer(getContext());
        mLivePlayer.setPlayerView(video_play_back_view);
        mLivePlayer.setRenderRotation(0);// 设置横屏竖屏
        mLivePlayer.setRenderMode(0);// 设置全屏适配
        mLivePlayer.setPlayListener(this);
    }

    /**
     * A null or empty URL shows a toast and leaves the player idle.
     */
    public void playVideo(String appId) {
        if (videoUrl == null || videoUrl.equals("") || videoUrl.length() == 0) {
            Toast.makeText(getContext(), "视频播放url不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Playback is started first, then the app id is registered with TXLiveBase, and then a
        // seek is prepared at position 0.
        mLivePlayer.startPlay(videoUrl, 3);
        TXLiveBase.setAppID(appId);
        mLivePlayer.prepareLiveSeek(videoUrl, 0);//跳转到指定位置
    }


    private void startLoadingAnimation() {
        mMyVideoSwitchLayout.startLoad();
    }

    private void stopLoadingAnimation() {
        mMyVideoSwitchLayout.stopLoad();
    }

    /**
     * This stops the player and destroys the video view. It is used for the error events below
     * and when the view is detached.
     */
    private void stopPlayVod() {
        stopLoadingAnimation();
        mLivePlayer.stopPlay(true);
        video_play_back_view.onDestroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is stopped before super runs, while the view is still attached to the window.
        stopPlayVod();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVideoFinish() {

    }

    @Override
    public void onVideoProgress(int progress) {
        // The control bar's progress value is passed straight on as the seek position for the same
        // URL.
        mLivePlayer.prepareLiveSeek(videoUrl, progress);
    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoStop() {
        // A stop from the control bar takes the same pause path as onPausePlay, so the stream can
        // still be resumed later.
        onPausePlay();
    }

    @Override
    public void onPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.resume();//恢复播放
        }
    }

    @Override
    public void onPausePlay() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();//暂停播放
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event != 2005) {
            param.getString("EVT_MSG");
        }

        // Events 2013 and 2014 hide the loading indicator before the switch, in addition to
        // anything the switch does for them.
        if (event == 2013 || event == 2014) {
            stopLoadingAnimation();
        }

        switch (event) {
            case 2004:// 播放开始
                break;
            case 2005:// 播放进度
                // Progress events pass the total duration and the current position, both in
                // milliseconds, to the control bar. Returning here skips the error toast below, so
                // these frequent events never reach it.
                int playableDurationMs = param.getInt("EVT_PLAYABLE_DURATION_MS");
                int progressMs = param.getInt("EVT_PLAY_PROGRESS_MS");
                int durationMs = param.getInt("EVT_PLAY_DURATION_MS");
                Log.d("duration_ms", playableDurationMs + "===" + progressMs + "====" + durationMs);
                mMyVideoSwitchLayout.setProgress(durationMs, progressMs);
                return;
            case 2006:// 播放结束
                return;
            // -2301, -2303 and -2305 stop playback and destroy the view, and then, being negative,
            // also show the event's EVT_MSG text in the toast below.
            case -2301:
            case -2303:
                stopPlayVod();
                break;
            case 2007:// 加载中
                startLoadingAnimation();
                break;
            case 2003:
                stopLoadingAnimation();
                break;
            case 2009:
                break;
            case -2305:
                stopPlayVod();
                break;
            case 2103:
                startLoadingAnimation();
                break;
            // 2006 and 2011 return early. Every other event goes on to the negative-code check.
            case 2011:
                return;
        }
        // Only negative event codes produce a toast. For example, -2301 first stops playback in
        // the switch and then shows its message here.
        if (event < 0) {
            Toast.makeText(getContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }


    /**
     * A failed lookup leaves the player idle and shows the error message.
     */
    public void getAppID() {
        VideoOnLineUtils.getAppID(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The reply is treated as the app id string. playVideo still checks the URL
                // itself, so a missing URL stops playback at that point.
                playVideo((String) data);
            }

            @Override
            public void onError(String errorCode, int errorCodeExtra, String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
