/*
 * Keeps the IM SDK settings the module was started with in one shared instance, reached through
 * getConfigs; setSdkConfig returns that instance so calls can be chained.
 */
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

/**
 * Settings the chat module was started with.
 */
public class TUIKitConfigs {

    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();

    private TIMSdkConfig sdkConfig;

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public TUIKitConfigs setSdkConfig(TIMSdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        return this;
    }
}
