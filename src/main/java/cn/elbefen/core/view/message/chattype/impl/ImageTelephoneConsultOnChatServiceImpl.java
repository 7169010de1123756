/*
 * Builds the list of chat function entries offered for the TELEPHONE_CONSULT chat type. The one
 * method creates a new ArrayList on every call and appends seventeen ChatRoomType objects in a
 * fixed order. Each entry is filled in the same four steps: a drawable id for its icon, a display
 * name and a type value both read from one ChatFunctionEnum constant, and the chat type read from
 * ChatTypeEnum.TELEPHONE_CONSULT. Nothing is stored between calls, so the result depends only on
 * those enum values and resource ids, and the position of each block decides where its entry sits
 * in the list.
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
 * Implements OnChatService for telephone consults. Its entries match the telephone-inquiry
 * implementation except that there is no OPEN_RECIPE entry. It differs from the image-text
 * implementation by including CALL_PHONE and leaving out OPEN_RECIPE.
 */
public class ImageTelephoneConsultOnChatServiceImpl implements OnChatService {

    /**
     * Never returns null or an empty list: the result always holds the same seventeen entries,
     * with CALL_PHONE at index 0 and INQUIRY_REMIND at index 16. List position comes only from the
     * order of the add calls, so to add, remove or move a function for this chat type, add, remove
     * or move its whole block.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {
        // Created fresh on each call, together with every ChatRoomType in it, so a caller that
        // sorts, filters or edits the result does not change what later calls return.
        List<ChatRoomType> roomTypes = new ArrayList<>();

        // In each block, nameInquiry and inquiryType must be read from the same ChatFunctionEnum
        // constant. Changing only one of the two lines would pair one function's name with another
        // function's type value.
        ChatRoomType chatCallPhone = new ChatRoomType();
        chatCallPhone.resources = R.drawable.call_phone;
        chatCallPhone.nameInquiry = ChatFunctionEnum.CALL_PHONE.getName();
        chatCallPhone.inquiryType = ChatFunctionEnum.CALL_PHONE.getNameType();
        // Set on each entry separately, so every ChatRoomType carries its own chat type. All
        // seventeen entries here use TELEPHONE_CONSULT.
        chatCallPhone.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(chatCallPhone);

        ChatRoomType chatcaseRoomType = new ChatRoomType();
        chatcaseRoomType.resources = R.drawable.ic_more_writingmedicalrecords;
        chatcaseRoomType.nameInquiry = ChatFunctionEnum.WRITE_CASE.getName();
        chatcaseRoomType.inquiryType = ChatFunctionEnum.WRITE_CASE.getNameType();
        chatcaseRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(chatcaseRoomType);

        ChatRoomType quickReplyRoomType = new ChatRoomType();
        quickReplyRoomType.resources = R.drawable.quick_reply;
        quickReplyRoomType.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickReplyRoomType.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickReplyRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(quickReplyRoomType);

        ChatRoomType shoppingRoomType = new ChatRoomType();
        shoppingRoomType.resources = R.drawable.ic_more_shopping;
        shoppingRoomType.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        shoppingRoomType.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        shoppingRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(shoppingRoomType);

        ChatRoomType preconsultationRoomType = new ChatRoomType();
        preconsultationRoomType.resources = R.drawable.ic_more_preconsultation;
        preconsultationRoomType.nameInquiry = ChatFunctionEnum.PRE_INQUIRY.getName();
        preconsultationRoomType.inquiryType = ChatFunctionEnum.PRE_INQUIRY.getNameType();
        preconsultationRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(preconsultationRoomType);

        ChatRoomType ihcRoomType = new ChatRoomType();
        ihcRoomType.resources = R.drawable.ic_more_ihc_plan;
        ihcRoomType.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        ihcRoomType.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        ihcRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(ihcRoomType);

        ChatRoomType finishteletextRoomType = new ChatRoomType();
        finishteletextRoomType.resources = R.drawable.ic_more_finishteletext;
        finishteletextRoomType.nameInquiry = ChatFunctionEnum.COMPLETE_INQUIRY.getName();
        finishteletextRoomType.inquiryType = ChatFunctionEnum.COMPLETE_INQUIRY.getNameType();
        finishteletextRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(finishteletextRoomType);

        ChatRoomType lengtheninquiryRoomType = new ChatRoomType();
        lengtheninquiryRoomType.resources = R.drawable.ic_lengtheninquiry;
        lengtheninquiryRoomType.nameInquiry = ChatFunctionEnum.LENGTHEN_INQUIRY.getName();
        lengtheninquiryRoomType.inquiryType = ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType();
        lengtheninquiryRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(lengtheninquiryRoomType);

        ChatRoomType collectRoomType = new ChatRoomType();
        collectRoomType.resources = R.drawable.ic_more_favourite;
        collectRoomType.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        collectRoomType.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        collectRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(collectRoomType);

        ChatRoomType collectPhoeoVideoRoomType = new ChatRoomType();
        collectPhoeoVideoRoomType.resources = R.drawable.ic_icon_collect_photo_video;
        collectPhoeoVideoRoomType.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        collectPhoeoVideoRoomType.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        collectPhoeoVideoRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(collectPhoeoVideoRoomType);

        ChatRoomType sendEssayRoomType = new ChatRoomType();
        sendEssayRoomType.resources = R.drawable.send_essasy;
        sendEssayRoomType.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssayRoomType.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssayRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(sendEssayRoomType);

        // SAFEGUARD_PLAN, COMBO and LONG_MEET all use R.drawable.ic_more_securityprogram, so the
        // resources field cannot tell these three entries apart; only nameInquiry and inquiryType
        // differ.
        ChatRoomType safeRoomType = new ChatRoomType();
        safeRoomType.resources = R.drawable.ic_more_securityprogram;
        safeRoomType.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        safeRoomType.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        safeRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(safeRoomType);

        ChatRoomType comboRoomType = new ChatRoomType();
        comboRoomType.resources = R.drawable.ic_more_securityprogram;
        comboRoomType.nameInquiry = ChatFunctionEnum.COMBO.getName();
        comboRoomType.inquiryType = ChatFunctionEnum.COMBO.getNameType();
        comboRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(comboRoomType);

        ChatRoomType longmeetRoomType = new ChatRoomType();
        longmeetRoomType.resources = R.drawable.ic_more_securityprogram;
        longmeetRoomType.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longmeetRoomType.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longmeetRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(longmeetRoomType);

        // DOCTOR_CARD, QUESTION_ENTER and INQUIRY_REMIND likewise share
        // R.drawable.chat_item_doctor_card, so for these three the icon does not distinguish the
        // entry either.
        ChatRoomType doctorCardRoomType = new ChatRoomType();
        doctorCardRoomType.resources = R.drawable.chat_item_doctor_card;
        doctorCardRoomType.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCardRoomType.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCardRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(doctorCardRoomType);

        ChatRoomType questionEnterRoomType = new ChatRoomType();
        questionEnterRoomType.resources = R.drawable.chat_item_doctor_card;
        questionEnterRoomType.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionEnterRoomType.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionEnterRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(questionEnterRoomType);

        ChatRoomType inquiryRemindRoomType = new ChatRoomType();
        inquiryRemindRoomType.resources = R.drawable.chat_item_doctor_card;
        inquiryRemindRoomType.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemindRoomType.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemindRoomType.Chattype = ChatTypeEnum.TELEPHONE_CONSULT.getChatType();
        roomTypes.add(inquiryRemindRoomType);

        // Returns the ArrayList itself, still mutable. With the blocks above, its size for this
        // chat type is 17.
        return roomTypes;
    }
}
