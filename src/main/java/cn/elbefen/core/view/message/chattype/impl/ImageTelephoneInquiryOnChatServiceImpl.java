/*
 * Builds the list of chat function entries offered for the TELEPHONE_INQUIRY chat type. Each call
 * creates a new ArrayList and appends eighteen ChatRoomType objects in a fixed order. Every entry
 * gets an icon drawable id, a display name and a type value taken from a single ChatFunctionEnum
 * constant, and its chat type from ChatTypeEnum.TELEPHONE_INQUIRY. No field or static state is
 * involved, so repeated calls give equal but separate lists, ordered by the sequence of blocks in
 * the method.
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
 * Implements OnChatService for telephone inquiries. Its entries are the telephone-consult set plus
 * OPEN_RECIPE, or equally the image-text set plus CALL_PHONE, which makes eighteen where each of
 * the other two has seventeen.
 */
public class ImageTelephoneInquiryOnChatServiceImpl implements OnChatService {

    /**
     * Always returns eighteen entries, never null or empty, running from CALL_PHONE at index 0 to
     * INQUIRY_REMIND at index 17. Position is set only by the order of the add calls, so moving a
     * function means moving its entire block.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {
        // A new list holding new ChatRoomType objects on each call, so any changes a caller makes
        // to the result stay local to that result.
        List<ChatRoomType> roomTypes = new ArrayList<>();

        ChatRoomType chatCallPhone = new ChatRoomType();
        chatCallPhone.resources = R.drawable.call_phone;
        chatCallPhone.nameInquiry = ChatFunctionEnum.CALL_PHONE.getName();
        chatCallPhone.inquiryType = ChatFunctionEnum.CALL_PHONE.getNameType();
        // Every block sets Chattype from TELEPHONE_INQUIRY. For a given function, this value is
        // the only field that differs from the same entry in the other two implementations,
        // because icons and ChatFunctionEnum values match across all three.
        chatCallPhone.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(chatCallPhone);

        ChatRoomType chatcaseRoomType = new ChatRoomType();
        chatcaseRoomType.resources = R.drawable.ic_more_writingmedicalrecords;
        chatcaseRoomType.nameInquiry = ChatFunctionEnum.WRITE_CASE.getName();
        chatcaseRoomType.inquiryType = ChatFunctionEnum.WRITE_CASE.getNameType();
        chatcaseRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(chatcaseRoomType);

        // OPEN_RECIPE, with icon R.drawable.ic_more_prescribing, is inserted directly after
        // WRITE_CASE. It is the one entry the telephone-consult list lacks, so without this block
        // the two lists would hold the same functions in the same order and differ only in chat
        // type.
        ChatRoomType openrecipeRoomType = new ChatRoomType();
        openrecipeRoomType.resources = R.drawable.ic_more_prescribing;
        openrecipeRoomType.nameInquiry = ChatFunctionEnum.OPEN_RECIPE.getName();
        openrecipeRoomType.inquiryType = ChatFunctionEnum.OPEN_RECIPE.getNameType();
        openrecipeRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(openrecipeRoomType);

        ChatRoomType quickReplyRoomType = new ChatRoomType();
        quickReplyRoomType.resources = R.drawable.quick_reply;
        quickReplyRoomType.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickReplyRoomType.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickReplyRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(quickReplyRoomType);

        ChatRoomType shoppingRoomType = new ChatRoomType();
        shoppingRoomType.resources = R.drawable.ic_more_shopping;
        shoppingRoomType.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        shoppingRoomType.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        shoppingRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(shoppingRoomType);

        ChatRoomType preconsultationRoomType = new ChatRoomType();
        preconsultationRoomType.resources = R.drawable.ic_more_preconsultation;
        preconsultationRoomType.nameInquiry = ChatFunctionEnum.PRE_INQUIRY.getName();
        preconsultationRoomType.inquiryType = ChatFunctionEnum.PRE_INQUIRY.getNameType();
        preconsultationRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(preconsultationRoomType);

        ChatRoomType ihcRoomType = new ChatRoomType();
        ihcRoomType.resources = R.drawable.ic_more_ihc_plan;
        ihcRoomType.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        ihcRoomType.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        ihcRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(ihcRoomType);

        ChatRoomType finishteletextRoomType = new ChatRoomType();
        finishteletextRoomType.resources = R.drawable.ic_more_finishteletext;
        finishteletextRoomType.nameInquiry = ChatFunctionEnum.COMPLETE_INQUIRY.getName();
        finishteletextRoomType.inquiryType = ChatFunctionEnum.COMPLETE_INQUIRY.getNameType();
        finishteletextRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(finishteletextRoomType);

        ChatRoomType lengtheninquiryRoomType = new ChatRoomType();
        lengtheninquiryRoomType.resources = R.drawable.ic_lengtheninquiry;
        lengtheninquiryRoomType.nameInquiry = ChatFunctionEnum.LENGTHEN_INQUIRY.getName();
        lengtheninquiryRoomType.inquiryType = ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType();
        lengtheninquiryRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(lengtheninquiryRoomType);

        // COLLECT is followed by COLLECT_PHOEO_VIDEO, which has its own icon,
        // R.drawable.ic_icon_collect_photo_video. These two keep this relative order in all three
        // implementations.
        ChatRoomType collectRoomType = new ChatRoomType();
        collectRoomType.resources = R.drawable.ic_more_favourite;
        collectRoomType.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        collectRoomType.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        collectRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(collectRoomType);

        ChatRoomType collectPhoeoVideoRoomType = new ChatRoomType();
        collectPhoeoVideoRoomType.resources = R.drawable.ic_icon_collect_photo_video;
        collectPhoeoVideoRoomType.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        collectPhoeoVideoRoomType.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        collectPhoeoVideoRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(collectPhoeoVideoRoomType);

        ChatRoomType sendEssayRoomType = new ChatRoomType();
        sendEssayRoomType.resources = R.drawable.send_essasy;
        sendEssayRoomType.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssayRoomType.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssayRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(sendEssayRoomType);

        // SAFEGUARD_PLAN, COMBO and LONG_MEET share R.drawable.ic_more_securityprogram, so the
        // resources value alone cannot identify which of these three entries it belongs to;
        // nameInquiry and inquiryType are what differ.
        ChatRoomType safeRoomType = new ChatRoomType();
        safeRoomType.resources = R.drawable.ic_more_securityprogram;
        safeRoomType.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        safeRoomType.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        safeRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(safeRoomType);

        ChatRoomType comboRoomType = new ChatRoomType();
        comboRoomType.resources = R.drawable.ic_more_securityprogram;
        comboRoomType.nameInquiry = ChatFunctionEnum.COMBO.getName();
        comboRoomType.inquiryType = ChatFunctionEnum.COMBO.getNameType();
        comboRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(comboRoomType);

        ChatRoomType longmeetRoomType = new ChatRoomType();
        longmeetRoomType.resources = R.drawable.ic_more_securityprogram;
        longmeetRoomType.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longmeetRoomType.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longmeetRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(longmeetRoomType);

        // The last three entries, DOCTOR_CARD, QUESTION_ENTER and INQUIRY_REMIND, all reuse
        // R.drawable.chat_item_doctor_card as their icon.
        ChatRoomType doctorCardRoomType = new ChatRoomType();
        doctorCardRoomType.resources = R.drawable.chat_item_doctor_card;
        doctorCardRoomType.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCardRoomType.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCardRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(doctorCardRoomType);

        ChatRoomType questionEnterRoomType = new ChatRoomType();
        questionEnterRoomType.resources = R.drawable.chat_item_doctor_card;
        questionEnterRoomType.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionEnterRoomType.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionEnterRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(questionEnterRoomType);

        ChatRoomType inquiryRemindRoomType = new ChatRoomType();
        inquiryRemindRoomType.resources = R.drawable.chat_item_doctor_card;
        inquiryRemindRoomType.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemindRoomType.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemindRoomType.Chattype = ChatTypeEnum.TELEPHONE_INQUIRY.getChatType();
        roomTypes.add(inquiryRemindRoomType);

        // Returns the mutable list directly. For this chat type its size is 18.
        return roomTypes;
    }
}
