/*
 * Turns a QuickReplyCustom from the event into a custom chat message and passes it to the layout's
 * addQuickReplay. The message is marked as the logged-in IM user's own and is stamped with the
 * device time.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.util.Log;

import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 添加快捷回复消息
 */
public class OnSendMessageQuickReplyImpl implements OnSendMessage {

    /**
     * Builds the same custom message as the map-location sender. It hands the message to
     * addQuickReplay instead of sendMessage.
     */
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
        Log.d("当前的快捷回复","99999999999");
        // The payload is cast without a null check; Gson serialises a null payload as the JSON
        // text null in both the element and the extra.
        QuickReplyCustom quickReplyCustom = (QuickReplyCustom)notifyEvent.getContext();
        MessageInfo messageInfo = new MessageInfo();
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        Gson gson = new Gson();
        //自定义addElem
        elem.setData(gson.toJson(quickReplyCustom).getBytes());
        message.addElement(elem);
        messageInfo.setSelf(true);
        messageInfo.setTIMMessage(message);
        // Creation time in milliseconds from the device clock, not a server time.
        messageInfo.setMsgTime(System.currentTimeMillis());
        // 自定义消息类型
        messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        messageInfo.setSelf(true);
        // The sender is whichever user the IM SDK reports as logged in at the time of the call.
        messageInfo.setFromUser(TIMManager.getInstance().getLoginUser());
        messageInfo.setExtra(gson.toJson(quickReplyCustom));
        //添加message
        layout.addQuickReplay(messageInfo);
    }
}
