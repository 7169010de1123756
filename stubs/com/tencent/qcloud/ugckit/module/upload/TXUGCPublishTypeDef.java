// Stand-in for the UGCKit module (com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef).
package com.tencent.qcloud.ugckit.module.upload;

/**
 * Publish parameters, result and listener.
 */
public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;

        @Override
        public String toString() {
            return "TXPublishResult{retCode=" + retCode + ", descMsg='" + descMsg + "', videoId='" + videoId
                    + "', videoURL='" + videoURL + "', coverURL='" + coverURL + "'}";
        }
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
