/*
 * Contract for turning one MessageIM record, together with its ChatInfo, into a list of
 * MessageInfo; OnChatMessasgeFactory picks which implementation handles a given record.
 */
package cn.elbefen.core.view.message.chathistory.service;

import cn.elbefen.core.module.message.MessageIM;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public interface OnChatMessageHisttory {
    public List<MessageInfo> onChatMessageHistory(MessageIM msg, ChatInfo chatInfo);
}
