/*
 * Supplies the function entries for the INQUIRY_COMMON_HEALTH chat type as a list of ChatRoomType
 * objects. getChatRoomList builds a new list on each call and fills it in a fixed order: quick
 * reply, send essay, question entry and inquiry remind. Each entry takes its name and type from
 * the matching ChatFunctionEnum constant.
 */
package cn.elbefen.core.view.message.chattype.impl;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.service.OnChatService;

import java.util.ArrayList;
import java.util.List;

public class DoctorHelperOnChatServiceImpl implements OnChatService {
    @Override
    public List<ChatRoomType> getChatRoomList() {
        // A fresh ArrayList is made per call, so a caller may change the returned list without
        // affecting later calls.
        List<ChatRoomType> chatRoomTypeList = new ArrayList<ChatRoomType>();

        ChatRoomType quickreply = new ChatRoomType();
        quickreply.resources = R.drawable.quick_reply;
        quickreply.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickreply.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickreply.Chattype = ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType();
        chatRoomTypeList.add(quickreply);

        ChatRoomType essay = new ChatRoomType();
        essay.resources = R.drawable.send_essasy;
        essay.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        essay.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        essay.Chattype = ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType();
        chatRoomTypeList.add(essay);

        ChatRoomType questionCard = new ChatRoomType();
        questionCard.resources = R.drawable.chat_item_doctor_card;
        questionCard.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionCard.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionCard.Chattype = ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType();
        chatRoomTypeList.add(questionCard);

        // Reuses the chat_item_doctor_card drawable already given to the question entry, so these
        // two entries share an icon and differ only in their ChatFunctionEnum name and type.
        ChatRoomType inquiryRemind = new ChatRoomType();
        inquiryRemind.resources = R.drawable.chat_item_doctor_card;
        inquiryRemind.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemind.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemind.Chattype = ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType();
        chatRoomTypeList.add(inquiryRemind);

        // Always four entries, and list position follows the add order above.
        return chatRoomTypeList;

    }
}
