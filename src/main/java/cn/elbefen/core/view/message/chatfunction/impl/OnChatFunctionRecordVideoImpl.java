/*
 * Starts video recording indirectly by posting an MSG_TYPE_ADD_RECORE_VIDEO event with an empty
 * payload. Whatever subscribes to that event does the work, and none of the arguments are read.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;

public class OnChatFunctionRecordVideoImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo teletextOrderInfo, Context context, ChatInfo chatInfo) {
        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_ADD_RECORE_VIDEO",""));
    }

}
