// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): SDK settings (the app id).
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    @Override
    public String toString() {
        return "TIMSdkConfig{sdkAppId=" + sdkAppId + "}";
    }
}
