package com.tencent.qcloud.tim.uikit.modules;

/**
 * A live-room system message, the JSON of a custom element carrying msgData.
 */
public class SystemCusTomMessage {
    public String type;
    public msgData msgData;
}
