/*
 * Runs when a chat message item is tapped, given the message, the current chat and a Context for
 * starting screens.
 */
package cn.elbefen.core.view.message.chatitemfunction.service;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/*消息内容在界面内点击方法类*/
public interface OnChatItemFunction {
    void OnMessageItem(MessageInfo messageInfo , ChatInfo mChatInfo, Context context);
}
