/*
 * Base for chat-room info loaders: stores the result listener and a message-list-entry flag, both
 * set by callers before subclasses run getChatInfo, which reports through that listener.
 */
package cn.elbefen.core.view.home.chatRoom.service;

public abstract class OnChatRoomTypeService {

    protected OnChatPatientListener mOnChatPatientListener;

    public void setOnChatPatientListener(OnChatPatientListener onChatPatientListener) {
        mOnChatPatientListener = onChatPatientListener;
    }

    protected boolean isMessageListPage;//是否是消息列表页面进入聊天

    public void setMessageListPage(boolean messageListPage) {
        isMessageListPage = messageListPage;
    }

    public abstract void getChatInfo(String actId);
}
