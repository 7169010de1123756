/*
 * Checks that the event and layout are non-null and then returns without further work, whatever
 * arguments it receives.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnSendMessageRecoreVideoImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (notifyEvent == null){
            return;
        }
        // No argument is read past these checks, so returning early and falling through end the
        // same way.
        if (layout == null){
            return;
        }
    }
}
