/*
 * Sends a quick-reply image into the chat. The event carries the image URL as a String, and
 * MessageInfoUtil.buildImageMessageToUrl turns it into a message that goes out through the layout.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * 快捷回复的图片地址
 */
public class OnSendMessageQuickReplyImageImpl implements OnSendMessage {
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
        String imageUrl = (String)notifyEvent.getContext();
        // A null or empty URL ends the call, so no image message is built from an empty address.
        if (imageUrl == null || imageUrl.equals("") || imageUrl.length() == 0){
            return;
        }
        layout.sendMessage(MessageInfoUtil.buildImageMessageToUrl(imageUrl, false));
    }
}
