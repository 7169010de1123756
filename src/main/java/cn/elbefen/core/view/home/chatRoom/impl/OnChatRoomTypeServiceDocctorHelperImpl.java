/*
 * Opens a group chat with an online assistant. It looks up the group's member by group id and
 * builds the chat info from that member's nickname, user id and avatar.
 */
package cn.elbefen.core.view.home.chatRoom.impl;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.module.UserMessage;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class OnChatRoomTypeServiceDocctorHelperImpl extends OnChatRoomTypeService {

    @Override
    public void getChatInfo(String groupId) {
        IMLiveNetUtil.getMemberIdByGroupId(groupId, new IBaseCallBack(){
            @Override
            public void onSuccess(Object data) {
                UserMessage mUserMessage = (UserMessage) data;
                // A null member returns silently; the listener gets neither onSuccess nor onFail.
                if(mUserMessage == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(groupId);
                chatInfo.setChatName(mUserMessage.nick);
                // The member's user id is stored as the patient id.
                chatInfo.setPatientId(mUserMessage.userId);
                List<String> mPatientIconUrls = new ArrayList<String>();
                // Exactly one icon URL, built from the member's faceUrl.
                mPatientIconUrls.add(CommonUtil.getImageUrl(mUserMessage.faceUrl));
                chatInfo.setPatientIconUrls(mPatientIconUrls);
                // The group name is a fixed label, not taken from the response.
                chatInfo.setGroupName("在线医助");
                if (mOnChatPatientListener != null) {
                    mOnChatPatientListener.onSuccess(chatInfo);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mOnChatPatientListener != null) {
                    mOnChatPatientListener.onFail();
                }
            }
        });
    }
}
