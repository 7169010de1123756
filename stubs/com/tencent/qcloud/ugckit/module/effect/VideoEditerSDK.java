// Stand-in for the UGCKit module (com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK).
package com.tencent.qcloud.ugckit.module.effect;

/**
 * The editing session. This app never loads a video into it, so its duration stays 0.
 */
public class VideoEditerSDK {
    private static final VideoEditerSDK instance = new VideoEditerSDK();

    private long videoDuration;

    public static VideoEditerSDK getInstance() {
        return instance;
    }

    /** Milliseconds. */
    public long getVideoDuration() {
        return videoDuration;
    }
}
