/*
 * Turns one stored history record whose bodies are text into text chat items. Each body with
 * non-null content becomes one MessageInfo whose text element and preview both hold the body's
 * Text.
 */
package cn.elbefen.core.view.message.chathistory.impl;

import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.module.message.Msg;
import cn.elbefen.core.module.message.MsgBody;
import cn.elbefen.core.module.message.MsgContent;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessageHisttory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OnChatMessageHisttoryTextImpl implements OnChatMessageHisttory {

    @Override
    public List<MessageInfo> onChatMessageHistory(MessageIM messageIM, ChatInfo chatInfo) {
        List<MessageInfo> allMessageInfo = new ArrayList<>();
        // A null or empty msg returns an empty list. Malformed JSON throws before the try.
        if (messageIM.msg == null || messageIM.msg.equals("")) {
            return allMessageInfo;
        }

        Gson gson = new Gson();
        Msg msg = gson.fromJson(messageIM.msg, Msg.class);
        if (msg == null) {
            return allMessageInfo;
        }
        List<MsgBody> msgBodyList = msg.MsgBody;
        if (msgBodyList == null) {
            return allMessageInfo;
        }

        try {
            for (MsgBody msgBody : msgBodyList) {
                MsgContent msgContent = msgBody.MsgContent;
                if (null == msgContent) {
                    continue;
                }
                // Text is not checked, so a body without it still becomes an item, with null text
                // in both the element and the preview.
                String text = msgContent.Text;
                MessageInfo messageInfo = new MessageInfo();
                TIMMessage timMessage = new TIMMessage();
                TIMTextElem timTextElem = new TIMTextElem();
                timTextElem.setText(text);
                timMessage.addElement(timTextElem);
                messageInfo.setExtra(text);
                // The time is in seconds, converted from the millisecond stamp. The TIMMessage
                // itself gets no timestamp or sender here.
                messageInfo.setMsgTime(TimeUtil.dateToStamp(messageIM.msgTimestamp) / 1000);

                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // The self flag follows the record's From_Account, not messageIM.fromAccount. A
                // null From_Account throws and ends the loop.
                if(msg.From_Account.equals(userInfo.docAccountId)){

                    messageInfo.setSelf(true);
                }else{
                    messageInfo.setSelf(false);

                }
                messageInfo.setTIMMessage(timMessage);
                messageInfo.setFromUser(messageIM.fromAccount);
                // Every item is typed as text, whatever the body's MsgType says.
                messageInfo.setMsgType(MessageInfo.MSG_TYPE_TEXT);

                allMessageInfo.add(messageInfo);
            }
        } catch (Exception e) {

        }

        // Exceptions inside the loop are swallowed. Items finished before one are still returned.
        return allMessageInfo;
    }

}
