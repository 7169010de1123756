package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of a chat-module call: the data on success, or the module, code and text of the error.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
