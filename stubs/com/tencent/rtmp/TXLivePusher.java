// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePusher): the live stream pusher.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A pusher without camera or encoder; it keeps its preview and push state.
 */
public class TXLivePusher {
    private TXLivePushConfig config;
    private TXCloudVideoView preview;
    private String url;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        preview = null;
    }

    /** Returns -1 unless the url is an rtmp:// address, else 0. */
    public int startPusher(String pushUrl) {
        if (pushUrl == null || !pushUrl.startsWith("rtmp://")) {
            return -1;
        }
        url = pushUrl;
        return 0;
    }

    public void stopPusher() {
        url = null;
    }

    public boolean isPushing() {
        return url != null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }
}
