// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePushConfig): live pusher settings.
package com.tencent.rtmp;

public class TXLivePushConfig {
    private int homeOrientation;

    /** 0: home button down (portrait), 1: home button right (landscape). */
    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public int getHomeOrientation() {
        return homeOrientation;
    }
}
