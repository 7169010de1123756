/*
 * Posts a NotifyEvent with "MSG_TYPE_ADD_LOCAL_VIDEO" and an empty payload to the default
 * EventBus. Whichever subscriber handles that event does the actual work. All three arguments are
 * ignored.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频能力
 */

public class OnChatFunctionLocalVideoOpenImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        // Posting is synchronous or queued according to the subscriber's thread mode; nothing is
        // returned to this caller.
        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_ADD_LOCAL_VIDEO", ""));
    }
}
