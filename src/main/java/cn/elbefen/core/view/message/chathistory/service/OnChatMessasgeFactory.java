/*
 * Picks the history handler for one MessageIM by searching its raw msg text for element type
 * markers from ChatMessageTypeEnum, then builds the matching implementation by reflection.
 */
package cn.elbefen.core.view.message.chathistory.service;

import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.view.message.ChatMessageTypeEnum;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttoryCusTomImpl;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttoryImageImpl;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttorySoundImpl;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttoryTextImpl;

/**
 * 消息历史数据处理工厂类
 */
public class OnChatMessasgeFactory {
    /**
     * Looks the class up by name and calls its no-argument constructor, so each call yields a new
     * instance; lookup or instantiation failures are printed and give null.
     */
    private static OnChatMessageHisttory createIRequest(Class<?> clazz) {
        try {
            return (OnChatMessageHisttory) Class.forName(clazz.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static OnChatMessageHisttory getChatService(MessageIM msg) {
        if(msg == null || msg.msg == null){
            return null;
        }
        OnChatMessageHisttory chatMessageHistory = null;


        String data = msg.msg;
        // The checks are not exclusive: each match replaces the earlier choice, so when msg holds
        // several markers the last in the order text, image, custom, sound wins; e.g. a msg with
        // both text and sound markers gets the sound handler.
        if (data.contains(ChatMessageTypeEnum.TIMTextElem.getChatType())) {
            chatMessageHistory = createIRequest(OnChatMessageHisttoryTextImpl.class);
        }
        if (data.contains(ChatMessageTypeEnum.TIMImageElem.getChatType())) {
            chatMessageHistory = createIRequest(OnChatMessageHisttoryImageImpl.class);
        }
        if (data.contains(ChatMessageTypeEnum.TIMCustomElem.getChatType())) {
            chatMessageHistory = createIRequest(OnChatMessageHisttoryCusTomImpl.class);
        }
        if (data.contains(ChatMessageTypeEnum.TIMSoundElem.getChatType())) {
            chatMessageHistory = createIRequest(OnChatMessageHisttorySoundImpl.class);
        }

        // Null when msg or its text is null, when no marker matches, or when reflection failed.
        return chatMessageHistory;
    }


}
