/*
 * Sends a quick-reply text into the chat. The String carried by the event becomes a message via
 * MessageInfoUtil.buildTextMessage, which goes out through the layout.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * 快捷回复的文本信息
 */
public class OnSendMessageQuickReplyTextImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (notifyEvent == null){
            return;
        }
        if (layout == null){
            return;
        }
        if (context == null){
            return;
        }
        String textStr = (String)notifyEvent.getContext();
        // A null or empty string ends the call, but a string of spaces is still sent, because only
        // length zero is rejected.
        if (textStr == null || textStr.equals("") || textStr.length() == 0){
            return;
        }
        layout.sendMessage(MessageInfoUtil.buildTextMessage(textStr));
    }
}
