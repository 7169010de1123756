/*
 * Turns one stored history record whose bodies are custom messages into chat list items. The
 * record's msg JSON is parsed into Msg. Each body whose Data parses as MsgData becomes a
 * MessageInfo with a custom element holding that Data, except bodies whose Data contains
 * IHC_RECIPE_START, which are dropped.
 */
package cn.elbefen.core.view.message.chathistory.impl;

import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.module.message.Msg;
import cn.elbefen.core.module.message.MsgBody;
import cn.elbefen.core.module.message.MsgContent;
import cn.elbefen.core.module.message.MsgData;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessageHisttory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OnChatMessageHisttoryCusTomImpl implements OnChatMessageHisttory {
    @Override
    public List<MessageInfo> onChatMessageHistory(MessageIM message, ChatInfo chatInfo) {
        List<MessageInfo> allMessageInfo = new ArrayList<>();
        // A null or empty msg returns an empty list. Parsing runs before the try, so malformed msg
        // JSON reaches the caller as a Gson exception.
        if(message.msg == null || message.msg.equals("")){
            return allMessageInfo;
        }

        Gson gson = new Gson();
        Msg msg = gson.fromJson(message.msg , Msg.class);
        if(msg == null){
            return allMessageInfo;
        }
        List<MsgBody> msgBodyList = msg.MsgBody;
        if(msgBodyList == null){
            return allMessageInfo;
        }

        try {

            for (MsgBody msgBody : msgBodyList) {
                MsgContent msgContent = msgBody.MsgContent;
                if (null == msgContent) {
                    continue;
                }
                String data = msgContent.Data;
                if (data == null) {
                    continue;
                }

                // Data must itself be JSON. A body whose Data parses to null is skipped, and a
                // parse error jumps to the catch and ends the loop.
                MsgData msgData = gson.fromJson(data,MsgData.class);
                if(msgData == null){
                    continue;
                }


                MessageInfo messageInfo = new MessageInfo();
                // 过滤掉 IHC_RECIPE_START 消息
                if (data.contains("IHC_RECIPE_START")) {
                    continue;
                }


                TIMMessage timMessage = new TIMMessage();
                // Integer division turns the millisecond stamp into seconds, so 1999 ms becomes 1
                // s.
                timMessage.setTimestamp(TimeUtil.dateToStamp(message.msgTimestamp) / 1000);
                timMessage.setSender(message.fromAccount);
                TIMCustomElem customElem = new TIMCustomElem();
                // The Data string is serialized again as a JSON string literal, so the text
                // {"a":1} is stored wrapped in quotes with its inner quotes escaped. It is then
                // encoded with the platform default charset.
                customElem.setData(new Gson().toJson(data).getBytes());
                timMessage.addElement(customElem);

                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                // Whether the item is the user's own comes from the record's From_Account compared
                // with the logged-in doctor's account. A null From_Account or user info throws and
                // ends the loop.
                boolean isSelf = msg.From_Account.equals(userInfo.docAccountId);
                messageInfo.setSelf(isSelf);
                messageInfo.setId(message.id);
                messageInfo.setFromUser(message.fromAccount);
                messageInfo.setExtra(data);
                messageInfo.setMsgTime(TimeUtil.dateToStamp(message.msgTimestamp) / 1000);
                // Only a MsgType containing Custom sets the custom type. Otherwise the MessageInfo
                // keeps its default type.
                if (msgBody.MsgType != null) {
                    if (msgBody.MsgType.contains("Custom")) {
                        messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                    }
                }
                messageInfo.setTIMMessage(timMessage);
                allMessageInfo.add(messageInfo);

            }

        }catch (Exception e){

        }

        // An exception inside the loop is swallowed, so the list holds only the items built before
        // it.
        return allMessageInfo;
    }

}
