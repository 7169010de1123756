// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXVodPlayer): the VOD player.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A VOD player without decoder or renderer. It keeps its state (source, position, playing) and
 * reports the start of play (event 2004, PLAY_EVT_PLAY_BEGIN) when auto play is on; no frames
 * or progress follow.
 */
public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean autoPlay = true;
    private float rate = 1.0f;
    private String url;
    private boolean playing;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Returns -1 for an empty url, else 0. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        position = 0;
        playing = autoPlay;
        if (playing) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && playing) {
                        Bundle b = new Bundle();
                        b.putString("EVT_MSG", "play begin");
                        listener.onPlayEvent(TXVodPlayer.this, PLAY_EVT_PLAY_BEGIN, b);
                    }
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    /** Seconds. */
    public void seek(float time) {
        position = time;
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }
}
