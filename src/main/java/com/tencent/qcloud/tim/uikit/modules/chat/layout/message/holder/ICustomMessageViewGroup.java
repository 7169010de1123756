package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The row a custom message is drawn into.
 */
public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
