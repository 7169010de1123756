package cn.elbefen.core.view.message.chataccept.service;

import cn.elbefen.core.view.message.chataccept.impl.OnChatStatusAcceptImpl;
import cn.elbefen.core.view.message.chataccept.impl.OnChatStatusRefuseImpl;

/**
 * Maps a chat status key to a new handler; null for null or an unknown key.
 */
public class OnChatStatusFactory {

    public static OnChatStatus getChatService(String nameType) {
        if (nameType == null) {
            return null;
        }
        if (nameType.equals(ChatStatusEnum.CHAT_ACCEPT.getNameType())) {
            return new OnChatStatusAcceptImpl();
        }
        if (nameType.equals(ChatStatusEnum.CHATT_RESUSE.getNameType())) {
            return new OnChatStatusRefuseImpl();
        }
        return null;
    }
}
