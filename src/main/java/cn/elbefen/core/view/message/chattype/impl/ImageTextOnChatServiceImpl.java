/*
 * Builds the list of chat function entries offered for the INQUIRY_IMAGE_TEXT chat type. A call
 * makes a new ArrayList, creates seventeen ChatRoomType objects in a fixed order and adds each
 * one. Every entry takes its icon from a drawable id, its display name and type value from one
 * ChatFunctionEnum constant, and its chat type from ChatTypeEnum.INQUIRY_IMAGE_TEXT. No state
 * outlives the call, so the contents and order depend only on the sequence of blocks in the method
 * and the enum and resource values they read.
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
 * Implements OnChatService for image-text inquiries. Unlike both telephone implementations it has
 * no CALL_PHONE entry, so its list starts with WRITE_CASE. Unlike the telephone-consult
 * implementation it includes OPEN_RECIPE, which leaves both at seventeen entries.
 */
public class ImageTextOnChatServiceImpl implements OnChatService {

    /**
     * Always returns seventeen entries, never null or empty, with WRITE_CASE at index 0 and
     * INQUIRY_REMIND at index 16. Each function sits one index lower than in the telephone-inquiry
     * list, where CALL_PHONE takes index 0.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {
        // Built new on each call, along with new ChatRoomType objects, so a caller editing the
        // returned list or its items affects only that one result.
        List<ChatRoomType> roomTypes = new ArrayList<>();

        // WRITE_CASE comes first because there is no CALL_PHONE block here. Adding one at the
        // front would shift every later entry up by one index.
        ChatRoomType chatcaseRoomType = new ChatRoomType();
        chatcaseRoomType.resources = R.drawable.ic_more_writingmedicalrecords;
        chatcaseRoomType.nameInquiry = ChatFunctionEnum.WRITE_CASE.getName();
        chatcaseRoomType.inquiryType = ChatFunctionEnum.WRITE_CASE.getNameType();
        // Every entry gets INQUIRY_IMAGE_TEXT as its chat type. This line ties the entries to the
        // image-text chat rather than to a telephone one.
        chatcaseRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(chatcaseRoomType);

        // OPEN_RECIPE, with icon R.drawable.ic_more_prescribing, appears here and in the
        // telephone-inquiry list but not in the telephone-consult list.
        ChatRoomType openrecipeRoomType = new ChatRoomType();
        openrecipeRoomType.resources = R.drawable.ic_more_prescribing;
        openrecipeRoomType.nameInquiry = ChatFunctionEnum.OPEN_RECIPE.getName();
        openrecipeRoomType.inquiryType = ChatFunctionEnum.OPEN_RECIPE.getNameType();
        openrecipeRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(openrecipeRoomType);

        ChatRoomType quickReplyRoomType = new ChatRoomType();
        quickReplyRoomType.resources = R.drawable.quick_reply;
        quickReplyRoomType.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickReplyRoomType.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickReplyRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(quickReplyRoomType);

        ChatRoomType shoppingRoomType = new ChatRoomType();
        shoppingRoomType.resources = R.drawable.ic_more_shopping;
        shoppingRoomType.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        shoppingRoomType.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        shoppingRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(shoppingRoomType);

        ChatRoomType preconsultationRoomType = new ChatRoomType();
        preconsultationRoomType.resources = R.drawable.ic_more_preconsultation;
        preconsultationRoomType.nameInquiry = ChatFunctionEnum.PRE_INQUIRY.getName();
        preconsultationRoomType.inquiryType = ChatFunctionEnum.PRE_INQUIRY.getNameType();
        preconsultationRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(preconsultationRoomType);

        ChatRoomType ihcRoomType = new ChatRoomType();
        ihcRoomType.resources = R.drawable.ic_more_ihc_plan;
        ihcRoomType.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        ihcRoomType.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        ihcRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(ihcRoomType);

        ChatRoomType finishteletextRoomType = new ChatRoomType();
        finishteletextRoomType.resources = R.drawable.ic_more_finishteletext;
        finishteletextRoomType.nameInquiry = ChatFunctionEnum.COMPLETE_INQUIRY.getName();
        finishteletextRoomType.inquiryType = ChatFunctionEnum.COMPLETE_INQUIRY.getNameType();
        finishteletextRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(finishteletextRoomType);

        ChatRoomType lengtheninquiryRoomType = new ChatRoomType();
        lengtheninquiryRoomType.resources = R.drawable.ic_lengtheninquiry;
        lengtheninquiryRoomType.nameInquiry = ChatFunctionEnum.LENGTHEN_INQUIRY.getName();
        lengtheninquiryRoomType.inquiryType = ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType();
        lengtheninquiryRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(lengtheninquiryRoomType);

        ChatRoomType collectRoomType = new ChatRoomType();
        collectRoomType.resources = R.drawable.ic_more_favourite;
        collectRoomType.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        collectRoomType.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        collectRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(collectRoomType);

        ChatRoomType collectPhoeoVideoRoomType = new ChatRoomType();
        collectPhoeoVideoRoomType.resources = R.drawable.ic_icon_collect_photo_video;
        collectPhoeoVideoRoomType.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        collectPhoeoVideoRoomType.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        collectPhoeoVideoRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(collectPhoeoVideoRoomType);

        ChatRoomType sendEssayRoomType = new ChatRoomType();
        sendEssayRoomType.resources = R.drawable.send_essasy;
        sendEssayRoomType.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssayRoomType.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssayRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(sendEssayRoomType);

        // SAFEGUARD_PLAN, COMBO and LONG_MEET reuse R.drawable.ic_more_securityprogram, so the
        // three share an icon and differ only in the values read from ChatFunctionEnum.
        ChatRoomType safeRoomType = new ChatRoomType();
        safeRoomType.resources = R.drawable.ic_more_securityprogram;
        safeRoomType.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        safeRoomType.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        safeRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(safeRoomType);

        ChatRoomType comboRoomType = new ChatRoomType();
        comboRoomType.resources = R.drawable.ic_more_securityprogram;
        comboRoomType.nameInquiry = ChatFunctionEnum.COMBO.getName();
        comboRoomType.inquiryType = ChatFunctionEnum.COMBO.getNameType();
        comboRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(comboRoomType);

        ChatRoomType longmeetRoomType = new ChatRoomType();
        longmeetRoomType.resources = R.drawable.ic_more_securityprogram;
        longmeetRoomType.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longmeetRoomType.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longmeetRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(longmeetRoomType);

        // DOCTOR_CARD, QUESTION_ENTER and INQUIRY_REMIND all use R.drawable.chat_item_doctor_card,
        // so these three also share one icon.
        ChatRoomType doctorCardRoomType = new ChatRoomType();
        doctorCardRoomType.resources = R.drawable.chat_item_doctor_card;
        doctorCardRoomType.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCardRoomType.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCardRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(doctorCardRoomType);

        ChatRoomType questionEnterRoomType = new ChatRoomType();
        questionEnterRoomType.resources = R.drawable.chat_item_doctor_card;
        questionEnterRoomType.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionEnterRoomType.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionEnterRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(questionEnterRoomType);

        ChatRoomType inquiryRemindRoomType = new ChatRoomType();
        inquiryRemindRoomType.resources = R.drawable.chat_item_doctor_card;
        inquiryRemindRoomType.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemindRoomType.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemindRoomType.Chattype = ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType();
        roomTypes.add(inquiryRemindRoomType);

        // Returns the mutable list as built. For this chat type it holds 17 entries.
        return roomTypes;
    }
}
