// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): constants and parameter holders.
package com.tencent.trtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;

    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    public static final int TRTC_VIDEO_ROTATION_0 = 0;
    public static final int TRTC_VIDEO_ROTATION_90 = 1;

    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;

    public static final int TRTC_VIDEO_PIXEL_FORMAT_I420 = 1;

    public static final int VIDEO_QOS_CONTROL_CLIENT = 0;
    public static final int VIDEO_QOS_CONTROL_SERVER = 1;
    /** QoS decided in the cloud (the server), as TRTCGroupVideoCenter asks. */
    public static final int TRTC_VIDEO_QOS_CONTROL_CLOUD = VIDEO_QOS_CONTROL_SERVER;

    public static final int TRTC_VIDEO_QOS_PREFERENCE_SMOOTH = 1;
    public static final int TRTC_VIDEO_QOS_PREFERENCE_CLEAR = 2;

    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    public static final int TRTC_GSENSOR_MODE_DISABLE = 0;
    public static final int TRTC_GSENSOR_MODE_UIFIXLAYOUT = 2;

    /** Room entry parameters; a non-empty strRoomId names the room instead of roomId. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId = "";
        public int role = TRTCRoleAnchor;
        public String privateMapKey;
        public String businessInfo;

        public TRTCParams() {
        }

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }

        public TRTCParams(int sdkAppId, String userId, String userSig, String strRoomId, String privateMapKey, String businessInfo) {
            this(sdkAppId, userId, userSig, 0, privateMapKey, businessInfo);
            this.strRoomId = strRoomId == null ? "" : strRoomId;
        }

        @Override
        public String toString() {
            return "TRTCParams{sdkAppId=" + sdkAppId + ", userId='" + userId + "', roomId=" + roomId
                    + ", strRoomId='" + strRoomId + "', role=" + role + "}";
        }
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode = TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        public int videoFps = 15;
        public int videoBitrate;
    }

    public static class TRTCNetworkQosParam {
        public int preference = TRTC_VIDEO_QOS_PREFERENCE_CLEAR;
        public int controlMode = VIDEO_QOS_CONTROL_SERVER;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVideoFrame {
        public int pixelFormat;
        public int bufferType;
        public byte[] data;
        public ByteBuffer buffer;
        public int width;
        public int height;
        public long timestamp;
        public int rotation;
    }

    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int streamType = TRTC_VIDEO_STREAM_TYPE_BIG;
        public boolean pureAudio;

        @Override
        public String toString() {
            return "TRTCMixUser{userId='" + userId + "', x=" + x + ", y=" + y + ", width=" + width
                    + ", height=" + height + ", zOrder=" + zOrder + ", streamType=" + streamType + "}";
        }
    }

    public static class TRTCTranscodingConfig {
        public int mode;
        public int appId;
        public int bizId;
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoFramerate;
        public int videoGOP;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
    }
}
