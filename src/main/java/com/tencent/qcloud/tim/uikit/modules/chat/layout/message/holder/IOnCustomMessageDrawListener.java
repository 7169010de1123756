package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Called when a custom message row is bound, to let the host draw into it.
 */
public interface IOnCustomMessageDrawListener {

    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
