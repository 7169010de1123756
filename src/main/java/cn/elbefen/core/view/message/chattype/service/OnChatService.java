/*
 * Contract each chat type implements: supplying its chat function menu.
 */
package cn.elbefen.core.view.message.chattype.service;

import cn.elbefen.core.module.message.ChatRoomType;

import java.util.List;

public interface OnChatService {

    public List<ChatRoomType> getChatRoomList();
}
