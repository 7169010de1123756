/*
 * Starts a video call by delegating to the chat-function handler that OnChatFunctionFactory
 * returns for LOCAL_VIDEO_OPEN.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunctionFactory;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 打开视频通话
 */
public class OnSendMessageOpenLocalVideoImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (chatInfo == null){
            return;
        }
        // The lookup uses the enum's name type; a null result means no handler is available, and
        // the call ends.
        OnChatFunction onChatFunction = OnChatFunctionFactory.getChatService(ChatFunctionEnum.LOCAL_VIDEO_OPEN.getNameType());
        if (onChatFunction == null){
            return;
        }
        // The first argument is passed as null, and context is not checked here, so only the
        // context and chat info reach the handler.
        onChatFunction.onChatFunction(null, context, chatInfo);
    }
}
