// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLiveBase): global settings.
package com.tencent.rtmp;

public class TXLiveBase {
    private static String appId;

    public static void setAppID(String id) {
        appId = id;
    }

    public static String getAppID() {
        return appId;
    }
}
