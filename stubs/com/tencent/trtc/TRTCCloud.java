// Stand-in for the Tencent TRTC SDK (com.tencent.trtc.TRTCCloud): real-time audio/video rooms.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Real-time rooms without a camera, codec or network. Rooms live in this process; entering and
 * leaving call the listener in the SDK's order (onEnterRoom, then a join for each user already
 * there; onExitRoom on leaving), and the other users in the room hear of joins, leaves,
 * camera/microphone changes and SEI messages. Settings that only steer the renderer or the
 * encoder are accepted and have no effect here.
 */
public class TRTCCloud {

    public static class TRTCViewMargin {
        public float leftMargin;
        public float rightMargin;
        public float topMargin;
        public float bottomMargin;

        public TRTCViewMargin(float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    private static final Map<String, List<TRTCCloud>> rooms = new HashMap<>();
    private static TRTCCloud sharedInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudListener.TRTCVideoRenderListener localRenderListener;
    private String room;
    private String userId;
    private boolean videoOn;
    private boolean audioOn;
    private boolean audioMuted;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.leave();
            sharedInstance.listener = null;
            sharedInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(final TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final String key = params == null ? "" : (params.strRoomId != null && !params.strRoomId.isEmpty()
                ? params.strRoomId : (params.roomId > 0 ? String.valueOf(params.roomId) : ""));
        final int err;
        if (params == null || params.sdkAppId == 0) {
            err = -3317;
        } else if (key.isEmpty()) {
            err = -3318;
        } else if (params.userId == null || params.userId.isEmpty()) {
            err = -3319;
        } else if (params.userSig == null || params.userSig.isEmpty()) {
            err = -3320;
        } else {
            err = 0;
        }
        // Failures reach only onError in this stub, unlike the TRTC SDK, which also reports a
        // failed entry through onEnterRoom with a negative result.
        if (err != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(err, "enter room failed: invalid parameter", null);
                    }
                }
            });
            return;
        }
        leave();
        final List<TRTCCloud> others;
        synchronized (rooms) {
            List<TRTCCloud> members = rooms.get(key);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(key, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
            room = key;
            userId = params.userId;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Math.max(1, ...) keeps the value positive, since in the SDK a positive result
                // means success and a negative one is an error code.
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                for (TRTCCloud other : others) {
                    listener.onRemoteUserEnterRoom(other.userId);
                    listener.onUserEnter(other.userId);
                    if (other.videoOn) {
                        listener.onUserVideoAvailable(other.userId, true);
                    }
                    if (other.audioOn && !other.audioMuted) {
                        listener.onUserAudioAvailable(other.userId, true);
                    }
                }
            }
        });
        final String me = userId;
        for (final TRTCCloud other : others) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = other.listener;
                    if (l != null) {
                        l.onRemoteUserEnterRoom(me);
                        l.onUserEnter(me);
                    }
                }
            });
        }
        tellOthersMedia();
    }

    public void exitRoom() {
        if (room == null) {
            return;
        }
        leave();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onExitRoom(0);
                }
            }
        });
    }

    private void leave() {
        if (room == null) {
            return;
        }
        final String me = userId;
        List<TRTCCloud> others;
        synchronized (rooms) {
            List<TRTCCloud> members = rooms.get(room);
            members.remove(this);
            if (members.isEmpty()) {
                rooms.remove(room);
            }
            others = new ArrayList<>(members);
            room = null;
        }
        remoteViews.clear();
        for (final TRTCCloud other : others) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = other.listener;
                    if (l != null) {
                        l.onRemoteUserLeaveRoom(me, 0);
                        l.onUserExit(me, 0);
                    }
                }
            });
        }
    }

    private List<TRTCCloud> others() {
        synchronized (rooms) {
            List<TRTCCloud> list = new ArrayList<>();
            if (room != null) {
                for (TRTCCloud c : rooms.get(room)) {
                    if (c != this) {
                        list.add(c);
                    }
                }
            }
            return list;
        }
    }

    private void tellOthersMedia() {
        final String me = userId;
        final boolean video = videoOn;
        final boolean audio = audioOn && !audioMuted;
        for (final TRTCCloud other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = other.listener;
                    if (l != null) {
                        l.onUserVideoAvailable(me, video);
                        l.onUserAudioAvailable(me, audio);
                    }
                }
            });
        }
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // The view is only kept and nothing is drawn in it, unlike the SDK, which shows the camera
        // preview there.
        localView = view;
        videoOn = true;
        tellOthersMedia();
    }

    public void stopLocalPreview() {
        localView = null;
        videoOn = false;
        tellOthersMedia();
    }

    public void startLocalAudio() {
        audioOn = true;
        tellOthersMedia();
    }

    public void stopLocalAudio() {
        audioOn = false;
        tellOthersMedia();
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        tellOthersMedia();
    }

    /** Hands the message to the other users of the room; false when not in a room. */
    public boolean sendSEIMsg(final byte[] data, int repeatCount) {
        // repeatCount is ignored and each message reaches each other user once, whereas the SDK
        // repeats it in that many video frames.
        if (room == null || data == null) {
            return false;
        }
        final String me = userId;
        for (final TRTCCloud other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = other.listener;
                    if (l != null) {
                        l.onRecvSEIMsg(me, data);
                    }
                }
            });
        }
        return true;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        // Only the view is recorded; no remote video is ever drawn in it, unlike the SDK.
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void enableCustomVideoCapture(boolean enable) {
    }

    /** Custom-captured frames go to the local render listener, as the local preview. */
    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {
        // Frames go to the local render listener whether or not enableCustomVideoCapture was
        // called, and never reach the room's other users, unlike the SDK, which encodes and sends
        // them.
        if (localRenderListener != null) {
            localRenderListener.onRenderVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, frame);
        }
    }

    public int setLocalVideoRenderListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        localRenderListener = listener;
        return 0;
    }

    /** No remote frames arrive without a network. */
    public int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        return 0;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallVideoEncParam) {
        return 0;
    }

    public int setPriorRemoteVideoStreamType(int streamType) {
        return 0;
    }

    public void setBeautyStyle(int beautyStyle, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    /**
     * Does nothing here; the SDK switches between the front and rear cameras.
     */
    public void switchCamera() {
    }

    public void setAudioRoute(int route) {
    }

    public void setGSensorMode(int mode) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void showDebugView(int showType) {
    }

    public void setDebugViewMargin(String userId, TRTCViewMargin margin) {
    }
}
