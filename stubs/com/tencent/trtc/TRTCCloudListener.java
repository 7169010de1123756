// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): room event callbacks, all empty by default.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {

    public interface TRTCVideoRenderListener {
        void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame);
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    /** elapsed: milliseconds the entry took. */
    public void onEnterRoom(long elapsed) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserEnter(String userId) {
    }

    public void onUserExit(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onRecvSEIMsg(String userId, byte[] data) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    public void onStartPublishCDNStream(int err, String errMsg) {
    }

    public void onStopPublishCDNStream(int err, String errMsg) {
    }
}
