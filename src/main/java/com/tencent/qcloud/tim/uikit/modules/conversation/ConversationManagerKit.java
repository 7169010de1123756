/*
 * Builds the user's conversation list from the IM SDK, skipping system conversations, and passes
 * it on through callbacks. loadConversation works synchronously and always reports success.
 * loadConversationFail runs it, hands the result to
 * ConversationProviderUtil.getTenantConversationFail, and gives that outcome both to the
 * registered listener and to the caller. There is one listener slot on the single instance, so
 * setting it replaces the previous listener.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ConversationProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations of the logged-in user with their last message and unread count.
 */
public class ConversationManagerKit {

    /**
     * Created eagerly; all callers share this instance and its listener.
     */
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    private IUIKitCallBack mConversationListener;

    /**
     * The shown conversation list, which loadConversationFail hands the tenant's conversations.
     */
    public void setConversationListener(IUIKitCallBack listener) {
        mConversationListener = listener;
    }

    /**
     * Reads the conversation list from the IM SDK; the callback gets a List of ConversationInfo.
     */
    public void loadConversation(IUIKitCallBack callBack) {
        List<ConversationInfo> infos = new ArrayList<>();
        // Runs on the calling thread, and the callback gets onSuccess before the method returns;
        // onError is never called here.
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.System) {
                continue;
            }
            boolean group = conversation.getType() == TIMConversationType.Group;
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setGroup(group);
            // The SDK's unread count is narrowed to int.
            info.setUnRead((int) conversation.getUnreadMessageNum());
            // The group flag from the conversation type is passed so the last message is converted
            // as a group or single-chat message.
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfoList(conversation.getLastMsg(), group));
            infos.add(info);
        }
        if (callBack != null) {
            callBack.onSuccess(infos);
        }
    }

    /**
     * Reads the conversation list again and hands the tenant's conversations
     * (ConversationProviderUtil.getTenantConversationFail) to the shown list and to the callback.
     */
    public void loadConversationFail(final IUIKitCallBack callBack) {
        loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast holds because loadConversation always passes the List of
                // ConversationInfo it builds.
                ConversationProviderUtil.getTenantConversationFail((List<ConversationInfo>) data, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object conversations) {
                        // The listener is told first, then the caller; either may be null and is
                        // then skipped.
                        if (mConversationListener != null) {
                            mConversationListener.onSuccess(conversations);
                        }
                        if (callBack != null) {
                            callBack.onSuccess(conversations);
                        }
                    }

                    @Override
                    public void onError(String error, int errorCode, String errorMsg) {
                        if (mConversationListener != null) {
                            mConversationListener.onError(error, errorCode, errorMsg);
                        }
                        if (callBack != null) {
                            callBack.onError(error, errorCode, errorMsg);
                        }
                    }
                });
            }

            // Empty, since loadConversation never reports an error.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
}
