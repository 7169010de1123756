/*
 * A TRTC render listener whose frame callback does nothing, so any video frames delivered to it
 * are dropped.
 */
package cn.elbefen.framework.view.groupvideo;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

public class TRTCCloudGroupVideoListenerImpl extends TRTCCloudListener implements TRTCCloudListener.TRTCVideoRenderListener {

    @Override
    public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
    }


}
