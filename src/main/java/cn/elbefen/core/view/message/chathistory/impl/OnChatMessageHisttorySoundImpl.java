/*
 * Turns one stored history record whose bodies are voice messages into audio chat items. Every
 * body with non-null content becomes one MessageInfo whose sound element takes its path from Url
 * and its duration from Second, both used as read without checks. The preview text is "[语音]".
 */
package cn.elbefen.core.view.message.chathistory.impl;

import android.util.Log;

import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.module.message.Msg;
import cn.elbefen.core.module.message.MsgBody;
import cn.elbefen.core.module.message.MsgContent;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessageHisttory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OnChatMessageHisttorySoundImpl implements OnChatMessageHisttory {

    @Override
    public List<MessageInfo> onChatMessageHistory(MessageIM messageIM, ChatInfo chatInfo) {
        List<MessageInfo> allMessageInfo = new ArrayList<>();
        // A null or empty msg gives an empty list. Malformed JSON throws from fromJson outside the
        // try.
        if(messageIM.msg == null || messageIM.msg.equals("")){
            return allMessageInfo;
        }
        Gson gson = new Gson();
        Msg msg = gson.fromJson(messageIM.msg , Msg.class);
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
                MessageInfo messageInfo = new MessageInfo();
                // Url serves both the list item and the sound element, so a missing Url leaves
                // both paths null.
                messageInfo.setDataPath(msgContent.Url);
                TIMMessage timMessage = new TIMMessage();
                TIMMessageExt timMessageExt = new TIMMessageExt(timMessage);
                // The sender is the logged-in IM user for every item. The record's fromAccount is
                // kept only on the MessageInfo.
                timMessageExt.setSender(TIMManager.getInstance().getLoginUser());
                // Truncating division from milliseconds to seconds, matching setMsgTime below.
                timMessageExt.setTimestamp(TimeUtil.dateToStamp(messageIM.msgTimestamp) / 1000);

                TIMSoundElem timSoundElem = new TIMSoundElem();
                timSoundElem.setDuration(msgContent.Second);
                timSoundElem.setPath(msgContent.Url);
                timMessage.addElement(timSoundElem);
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                // A null From_Account or user info throws here and ends the whole loop.
                boolean isSelf = msg.From_Account.equals(userInfo.docAccountId);
                messageInfo.setSelf(isSelf);
                messageInfo.setTIMMessage(timMessage);
                messageInfo.setExtra("[语音]");
                messageInfo.setMsgTime(TimeUtil.dateToStamp(messageIM.msgTimestamp) / 1000);
                messageInfo.setFromUser(messageIM.fromAccount);
                messageInfo.setMsgType(MessageInfo.MSG_TYPE_AUDIO);

                allMessageInfo.add(messageInfo);


                // Debug log of each finished item, written after it is added.
                Log.d("当前点击的音频1" , messageInfo+"");

            }

        } catch (Exception e) {

        }


        // Holds the items built before any swallowed exception.
        return allMessageInfo;
    }


}
