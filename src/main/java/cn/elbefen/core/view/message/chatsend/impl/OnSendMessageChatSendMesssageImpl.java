/*
 * Reports to the server that a reply was sent in a chat, by posting a SendToMemberRequest built
 * from the chat's patient id through IMLiveNetUtil.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.net.Request.SendToMemberRequest;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 患者端回复消息接口
 */
public class OnSendMessageChatSendMesssageImpl implements OnSendMessage {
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
        // Only chatInfo feeds the request, yet the event, layout and context must also be non-null
        // or nothing is reported.
        if (chatInfo == null){
            return;
        }
        //消息上报
        IMLiveNetUtil.imSendToMember(new SendToMemberRequest(chatInfo.getPatientId()));
    }
}
