/*
 * Opens a one-to-one conversation for the admin entry. It writes 0 to the "admin" preference, logs
 * the current user into the IM kit, and only after login succeeds builds the chat info for the
 * listener.
 */
package cn.elbefen.core.view.home.chatRoom.impl;

import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.PreferencesUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatRoomTypeServiceAdminImpl extends OnChatRoomTypeService {
    @Override
    public void getChatInfo(String groupId) {
        PreferencesUtil.putPreferences("admin", 0);
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // Login uses the user's account id and IM signature; the chat info is built only in the
        // success callback.
        TUIKit.login(userInfo.docAccountId, userInfo.imSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ChatInfo chatInfo = new ChatInfo();
                // The conversation is C2C, yet its id is the groupId passed in, and it gets a
                // fixed chat name.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(groupId);
                chatInfo.setChatName("系统消息");
                if (mOnChatPatientListener != null) {
                    mOnChatPatientListener.onSuccess(chatInfo);
                }
            }

            // A login error is passed on as onFail.
            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mOnChatPatientListener != null) {
                    mOnChatPatientListener.onFail();
                }
            }
        });
    }
}
