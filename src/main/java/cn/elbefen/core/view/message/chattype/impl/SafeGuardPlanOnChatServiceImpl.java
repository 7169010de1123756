/*
 * Supplies the function entries for the safeguard plan chat type through OnChatService. Its single
 * method creates one ChatRoomType per function and sets its drawable id, its name and type code
 * from a ChatFunctionEnum constant, and its chat type code from
 * ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN, then appends it. The class keeps nothing between calls, so
 * calls need no particular order. Unlike the two consult lists, it opens with a
 * VIDEO_INQUIRY_GROUP entry and contains an OPEN_RECIPE_SP entry.
 */
package cn.elbefen.core.view.message.chattype.impl;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.service.OnChatService;

import java.util.ArrayList;
import java.util.List;

/**
 *  保障计划
 */

public class SafeGuardPlanOnChatServiceImpl implements OnChatService {

    /**
     * Builds the 12 function entries for the safeguard plan chat type. A new list is returned on
     * each call, ordered by the add calls. It has no WRITE_CASE,
     * PRE_INQUIRY, IHC_PLAN, COMBO, COMPLETE_INQUIRY or LENGTHEN_INQUIRY entry.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {
        // Insertion order fixes the positions: index 0 is the video inquiry group entry and index
        // 11 is the inquiry remind entry.
        List<ChatRoomType> list = new ArrayList<>();
        // This list uses VIDEO_INQUIRY_GROUP, not the VIDEO_SONSULT constant that heads the video
        // consult list, although both entries take the ic_more_video drawable.
        ChatRoomType videoInquiryGroupRoomType = new ChatRoomType();
        videoInquiryGroupRoomType.resources = R.drawable.ic_more_video;   //视频问诊
        videoInquiryGroupRoomType.nameInquiry = ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getName();
        videoInquiryGroupRoomType.inquiryType = ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getNameType();
        // Every entry in this list gets INQUIRY_SAFEGUARD_PLAN, so a change of chat type means
        // editing all 12 assignments.
        videoInquiryGroupRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(videoInquiryGroupRoomType);

        ChatRoomType quickReplyRoomType = new ChatRoomType();
        quickReplyRoomType.resources = R.drawable.quick_reply;   //快捷回复
        quickReplyRoomType.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickReplyRoomType.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickReplyRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(quickReplyRoomType);

        ChatRoomType recommendShopRoomType = new ChatRoomType();
        recommendShopRoomType.resources = R.drawable.ic_more_shopping;          //推荐商品
        recommendShopRoomType.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        recommendShopRoomType.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        recommendShopRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(recommendShopRoomType);

        // The collect entries are fourth and fifth here. They come earlier than in the consult
        // lists because the case, pre-inquiry, IHC, combo, complete and lengthen entries that
        // precede them there are absent here.
        ChatRoomType collectRoomType = new ChatRoomType();
        collectRoomType.resources = R.drawable.ic_more_favourite;
        collectRoomType.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        collectRoomType.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        collectRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(collectRoomType);

        ChatRoomType collectPhotoVideoRoomType = new ChatRoomType();
        collectPhotoVideoRoomType.resources = R.drawable.ic_icon_collect_photo_video;
        collectPhotoVideoRoomType.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        collectPhotoVideoRoomType.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        collectPhotoVideoRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(collectPhotoVideoRoomType);

        // Safeguard plan is the sixth entry, between the two collect entries and send essay. In
        // the consult lists it comes after the IHC plan entry instead.
        ChatRoomType safeguardPlanRoomType = new ChatRoomType();
        safeguardPlanRoomType.resources = R.drawable.ic_more_ihc_plan;
        safeguardPlanRoomType.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        safeguardPlanRoomType.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        safeguardPlanRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(safeguardPlanRoomType);

        ChatRoomType sendEssayRoomType = new ChatRoomType();
        sendEssayRoomType.resources = R.drawable.send_essasy;
        sendEssayRoomType.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssayRoomType.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssayRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(sendEssayRoomType);

        // OPEN_RECIPE_SP appears only in this list of the three, after send essay and before long
        // meet.
        ChatRoomType openRecipeSpRoomType = new ChatRoomType();
        openRecipeSpRoomType.resources = R.drawable.ic_more_prescribing;
        openRecipeSpRoomType.nameInquiry = ChatFunctionEnum.OPEN_RECIPE_SP.getName();
        openRecipeSpRoomType.inquiryType = ChatFunctionEnum.OPEN_RECIPE_SP.getNameType();
        openRecipeSpRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(openRecipeSpRoomType);

        // Long meet is the only entry in this list that uses ic_more_securityprogram.
        ChatRoomType longMeetRoomType = new ChatRoomType();
        longMeetRoomType.resources = R.drawable.ic_more_securityprogram;
        longMeetRoomType.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longMeetRoomType.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longMeetRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(longMeetRoomType);

        // Doctor card, question enter and inquiry remind share chat_item_doctor_card and end the
        // list in the same order as the consult lists.
        ChatRoomType doctorCardRoomType = new ChatRoomType();
        doctorCardRoomType.resources = R.drawable.chat_item_doctor_card;
        doctorCardRoomType.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCardRoomType.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCardRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(doctorCardRoomType);

        ChatRoomType questionEnterRoomType = new ChatRoomType();
        questionEnterRoomType.resources = R.drawable.chat_item_doctor_card;
        questionEnterRoomType.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionEnterRoomType.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionEnterRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(questionEnterRoomType);

        ChatRoomType inquiryRemindRoomType = new ChatRoomType();
        inquiryRemindRoomType.resources = R.drawable.chat_item_doctor_card;
        inquiryRemindRoomType.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemindRoomType.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemindRoomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(inquiryRemindRoomType);
        // With no parameters and no fields, every call gives the same 12 entries in the same
        // order.
        return list;
    }
}
