// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePlayer): the live stream player.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A player without decoder or renderer. It keeps its state (source, playing, paused) and
 * reports the start of play (event 2004, PLAY_EVT_PLAY_BEGIN) to its listener; no frames or
 * progress follow.
 */
public class TXLivePlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    /** Returns -1 for an empty url, else 0. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && playing) {
                    Bundle b = new Bundle();
                    b.putString("EVT_MSG", "play begin");
                    listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, b);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    /** Seeks within the time-shifted live stream; -1 when it is not the stream being played. */
    public int prepareLiveSeek(String domain, int bizId) {
        return url != null && url.equals(domain) ? 0 : -1;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
