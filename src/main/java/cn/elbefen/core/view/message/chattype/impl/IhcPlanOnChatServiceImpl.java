/*
 * Supplies the function entries for the INQUIRY_IHC_PLAN chat type. getChatRoomList builds a new
 * list per call and appends eleven ChatRoomType entries in a fixed order. Each entry combines a
 * drawable with the name and type of one ChatFunctionEnum constant and the IHC plan chat type.
 * Eight of them are the expert-team entries in the same relative order. The extras are the video
 * inquiry group, placed first, and the IHC plan and location map entries, placed after shop
 * recommendation.
 */
package cn.elbefen.core.view.message.chattype.impl;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.service.OnChatService;

import java.util.ArrayList;
import java.util.List;

public class IhcPlanOnChatServiceImpl implements OnChatService {
    @Override
    public List<ChatRoomType> getChatRoomList() {
        // Created fresh on every call, so callers can modify the result freely.
        List<ChatRoomType> chatRoomTypeList = new ArrayList<ChatRoomType>();

        // This is the first entry, at index 0, which pushes quick reply to index 1, where the
        // expert-team list has it at 0.
        ChatRoomType videoInquiryGroup = new ChatRoomType();
        videoInquiryGroup.resources = R.drawable.ic_more_video;
        videoInquiryGroup.nameInquiry = ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getName();
        videoInquiryGroup.inquiryType = ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getNameType();
        videoInquiryGroup.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(videoInquiryGroup);

        ChatRoomType quickreply = new ChatRoomType();
        quickreply.resources = R.drawable.quick_reply;
        quickreply.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickreply.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickreply.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(quickreply);

        ChatRoomType recommendStore = new ChatRoomType();
        recommendStore.resources = R.drawable.ic_more_shopping;
        recommendStore.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        recommendStore.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        recommendStore.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(recommendStore);

        // Inserted between shop recommendation and photo-video collection, so collection sits at
        // index 5 here against index 2 in the expert-team list. The entries run video group 0,
        // quick reply 1, shop 2, IHC plan 3, map 4, collection 5.
        ChatRoomType ihcPlan = new ChatRoomType();
        ihcPlan.resources = R.drawable.ic_more_ihc_plan;
        ihcPlan.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        ihcPlan.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        ihcPlan.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(ihcPlan);

        // Of the three OnChatService lists here, only this one offers LOCATION_MAP.
        ChatRoomType mapLocation = new ChatRoomType();
        mapLocation.resources = R.drawable.im_locaiton_map;
        mapLocation.nameInquiry = ChatFunctionEnum.LOCATION_MAP.getName();
        mapLocation.inquiryType = ChatFunctionEnum.LOCATION_MAP.getNameType();
        mapLocation.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(mapLocation);

        ChatRoomType collectPhoneVideos = new ChatRoomType();
        collectPhoneVideos.resources = R.drawable.ic_icon_collect_photo_video;
        collectPhoneVideos.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        collectPhoneVideos.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        collectPhoneVideos.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(collectPhoneVideos);

        ChatRoomType sendEssay = new ChatRoomType();
        sendEssay.resources = R.drawable.send_essasy;
        sendEssay.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssay.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssay.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(sendEssay);

        ChatRoomType longMeet = new ChatRoomType();
        longMeet.resources = R.drawable.ic_more_securityprogram;
        longMeet.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longMeet.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longMeet.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(longMeet);

        // Doctor card, question entry and inquiry remind share the chat_item_doctor_card drawable
        // and differ only in their ChatFunctionEnum name and type.
        ChatRoomType doctorCard = new ChatRoomType();
        doctorCard.resources = R.drawable.chat_item_doctor_card;
        doctorCard.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCard.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCard.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(doctorCard);

        ChatRoomType questionCard = new ChatRoomType();
        questionCard.resources = R.drawable.chat_item_doctor_card;
        questionCard.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionCard.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionCard.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(questionCard);

        // This is the last entry, at index 10, matching its final place in the expert-team and
        // common-health lists.
        ChatRoomType inquiryRemind = new ChatRoomType();
        inquiryRemind.resources = R.drawable.chat_item_doctor_card;
        inquiryRemind.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemind.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemind.Chattype = ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType();
        chatRoomTypeList.add(inquiryRemind);

        // Always eleven entries, each with Chattype set to INQUIRY_IHC_PLAN, at indexes 0 to 10 in
        // add order.
        return chatRoomTypeList;

    }
}
