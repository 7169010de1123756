/*
 * Turns one stored history record whose bodies are images into chat list items. Each body with a
 * non-empty ImageInfoArray yields one MessageInfo built from the first entry only. The image URL
 * serves as both element path and data path, missing dimensions get default sizes, and "[图片]" is
 * the preview text.
 */
package cn.elbefen.core.view.message.chathistory.impl;

import cn.elbefen.core.module.message.ImageInfoArrayList;
import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.module.message.Msg;
import cn.elbefen.core.module.message.MsgBody;
import cn.elbefen.core.module.message.MsgContent;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessageHisttory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OnChatMessageHisttoryImageImpl implements OnChatMessageHisttory {


    @Override
    public List<MessageInfo> onChatMessageHistory(MessageIM messageIM, ChatInfo chatInfo) {
        List<MessageInfo> allMessageInfo = new ArrayList<>();
        // A null or empty msg gives an empty list. Malformed JSON throws from fromJson before the
        // try is entered.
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
                if(msgContent == null){
                    continue;
                }
                List<ImageInfoArrayList> infoArrayList = msgContent.ImageInfoArray;
                if (infoArrayList == null) {
                    // A null ImageInfoArray only skips this body, as an empty array does.
                    continue;
                }
                if (infoArrayList.size() == 0) {
                    continue;
                }
                // 只取第一张
                ImageInfoArrayList imageInfoArrayList = infoArrayList.get(0);
                MessageInfo messageInfo = new MessageInfo();
                TIMImageElem imageElem = new TIMImageElem();
                imageElem.setPath(imageInfoArrayList.URL);
                messageInfo.setDataPath(imageInfoArrayList.URL);
                // A zero width or height is replaced on its own. Width 0 with Height 720 gives 480
                // by 720, and both zero give 480 by 960.
                if (imageInfoArrayList.Width == 0) {
                    messageInfo.setImgWidth(480);
                } else {
                    messageInfo.setImgWidth(imageInfoArrayList.Width);
                }
                // 宽高缺失时使用默认值
                if (imageInfoArrayList.Height == 0) {
                    messageInfo.setImgHeight(960);
                } else {
                    messageInfo.setImgHeight(imageInfoArrayList.Height);
                }
                TIMMessage timMessage = new TIMMessage();
                //用于指定图片的发送者
                TIMMessageExt timMessageExt = new TIMMessageExt(timMessage);
                // The element's sender is always the logged-in IM user. The list item's sender and
                // its self flag come from the record instead.
                timMessageExt.setSender(TIMManager.getInstance().getLoginUser());
                //发送时间，单位是秒
                timMessageExt.setTimestamp(TimeUtil.dateToStamp(messageIM.msgTimestamp) / 1000);
                imageElem.setLevel(0);
                timMessage.addElement(imageElem);
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                // The self flag compares the record's From_Account with the logged-in doctor's
                // account. A null value there throws and ends the loop.
                boolean isSelf = msg.From_Account.equals(userInfo.docAccountId);
                messageInfo.setSelf(isSelf);
                messageInfo.setTIMMessage(timMessage);
                messageInfo.setMsgTime(TimeUtil.dateToStamp(messageIM.msgTimestamp) / 1000);
                messageInfo.setFromUser(messageIM.fromAccount);
                // Fixed preview text, since an image has no text of its own.
                messageInfo.setExtra("[图片]");
                messageInfo.setMsgType(MessageInfo.MSG_TYPE_IMAGE);

                allMessageInfo.add(messageInfo);
            }
        } catch (Exception e) {

        }

        // Exceptions in the loop are swallowed, so the items finished before the failure are
        // returned. Bodies without content or images add nothing.
        return allMessageInfo;


    }

}
