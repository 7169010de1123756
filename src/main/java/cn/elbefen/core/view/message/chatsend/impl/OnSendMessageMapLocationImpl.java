/*
 * Wraps a LocationMapContent from the event into an outgoing custom chat message and sends it
 * through the ChatLayout. The message is stamped with the device time and with the IM user logged
 * in at the moment of the call, then handed to layout.sendMessage.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;

import cn.elbefen.core.module.IM.LocationMapContent;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 发送地图位置
 */
public class OnSendMessageMapLocationImpl implements OnSendMessage {
    /**
     * Sends a location as a MSG_TYPE_CUSTOM message. The same JSON goes into the element data
     * and the extra.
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
        // The payload is cast without a null check; Gson serialises a null location as the JSON
        // text null, both here and in the extra.
        LocationMapContent locationMapContent = (LocationMapContent)notifyEvent.getContext();
        MessageInfo messageInfo = new MessageInfo();
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        Gson gson = new Gson();
        //自定义addElem
        elem.setData(gson.toJson(locationMapContent).getBytes());
        message.addElement(elem);
        messageInfo.setSelf(true);
        messageInfo.setTIMMessage(message);
        // The timestamp comes from the device clock in milliseconds, not from the IM server.
        messageInfo.setMsgTime(System.currentTimeMillis());
        // 自定义消息类型
        messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        messageInfo.setSelf(true);
        // The sender is whichever user the IM SDK reports as logged in when this runs, matching
        // the message's self flag.
        messageInfo.setFromUser(TIMManager.getInstance().getLoginUser());
        messageInfo.setExtra(gson.toJson(locationMapContent));
        //添加message
        layout.sendMessage(messageInfo);
    }
}
