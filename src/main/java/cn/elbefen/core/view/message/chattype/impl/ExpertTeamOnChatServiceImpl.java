/*
 * Supplies the function entries for the INQUIRY_EXPERT_TEAM chat type. getChatRoomList creates a
 * new list per call and appends eight ChatRoomType entries in a fixed order. Each entry pairs a
 * drawable resource with the name and type of one ChatFunctionEnum constant and carries the
 * expert-team chat type. The list closes with the question entry and inquiry remind, the same two
 * entries that end the common-health list. It also adds shop recommendation, photo and video
 * collection, LONG_MEET and doctor card, which the common-health list lacks.
 */
package cn.elbefen.core.view.message.chattype.impl;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.service.OnChatService;

import java.util.ArrayList;
import java.util.List;

public class ExpertTeamOnChatServiceImpl implements OnChatService {
    @Override
    public List<ChatRoomType> getChatRoomList() {
        // A new list is made on every call, so nothing is shared between callers.
        List<ChatRoomType> chatRoomTypeList = new ArrayList<ChatRoomType>();

        ChatRoomType quickreply = new ChatRoomType();
        quickreply.resources = R.drawable.quick_reply;
        quickreply.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickreply.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickreply.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(quickreply);

        // Insertion order is list order: quick reply is index 0, this entry is index 1 and inquiry
        // remind is index 7.
        ChatRoomType recommendStore = new ChatRoomType();
        recommendStore.resources = R.drawable.ic_more_shopping;
        recommendStore.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        recommendStore.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        recommendStore.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(recommendStore);

        ChatRoomType collectPhoneVideos = new ChatRoomType();
        collectPhoneVideos.resources = R.drawable.ic_icon_collect_photo_video;
        collectPhoneVideos.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        collectPhoneVideos.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        collectPhoneVideos.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(collectPhoneVideos);

        // Send essay comes after collection here, whereas in the common-health list it directly
        // follows quick reply.
        ChatRoomType sendEssay = new ChatRoomType();
        sendEssay.resources = R.drawable.send_essasy;
        sendEssay.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssay.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssay.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(sendEssay);

        ChatRoomType longMeet = new ChatRoomType();
        longMeet.resources = R.drawable.ic_more_securityprogram;
        longMeet.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longMeet.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longMeet.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(longMeet);

        // The doctor card, question entry and inquiry remind entries all use
        // chat_item_doctor_card, so only their ChatFunctionEnum name and type tell them apart.
        ChatRoomType doctorCard = new ChatRoomType();
        doctorCard.resources = R.drawable.chat_item_doctor_card;
        doctorCard.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCard.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCard.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(doctorCard);

        ChatRoomType questionCard = new ChatRoomType();
        questionCard.resources = R.drawable.chat_item_doctor_card;
        questionCard.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionCard.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionCard.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(questionCard);

        ChatRoomType inquiryRemind = new ChatRoomType();
        inquiryRemind.resources = R.drawable.chat_item_doctor_card;
        inquiryRemind.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemind.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemind.Chattype = ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType();
        chatRoomTypeList.add(inquiryRemind);

        // Always eight entries, each one tagged INQUIRY_EXPERT_TEAM through Chattype.
        return chatRoomTypeList;

    }
}
