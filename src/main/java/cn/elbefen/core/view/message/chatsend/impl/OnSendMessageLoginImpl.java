/*
 * Starts the login screen from the given context; the event, layout and chat info are unused, and
 * only a null context stops it.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.sso.Activity.LoginActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 登录
 */
public class OnSendMessageLoginImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (context == null){
            return;
        }
        // The intent carries no extras, so the login screen starts in its default state.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
