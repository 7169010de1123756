package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations of the logged-in user with their last message and unread count.
 */
public class ConversationManagerKit {

    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /**
     * Reads the conversation list again from the IM SDK; the callback gets a List of
     * ConversationInfo.
     */
    public void loadConversationFail(IUIKitCallBack callBack) {
        List<ConversationInfo> infos = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.System) {
                continue;
            }
            boolean group = conversation.getType() == TIMConversationType.Group;
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setGroup(group);
            info.setUnRead((int) conversation.getUnreadMessageNum());
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfoList(conversation.getLastMsg(), group));
            infos.add(info);
        }
        if (callBack != null) {
            callBack.onSuccess(infos);
        }
    }
}
