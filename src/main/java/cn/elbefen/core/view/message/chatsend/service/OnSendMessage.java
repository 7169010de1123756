/*
 * Declares the one callback a chat-send handler implements; it receives the triggering NotifyEvent
 * along with the ChatLayout, Context and ChatInfo.
 */
package cn.elbefen.core.view.message.chatsend.service;

import android.content.Context;

import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public interface OnSendMessage {
    void onSendMessage(NotifyEvent event, ChatLayout chatLayout, Context context, ChatInfo chatInfo);
}
