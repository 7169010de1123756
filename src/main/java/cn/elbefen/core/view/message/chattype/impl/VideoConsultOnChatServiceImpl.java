package cn.elbefen.core.view.message.chattype.impl;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.service.OnChatService;

import java.util.ArrayList;
import java.util.List;

/**
 *  视频问诊
 */

public class VideoConsultOnChatServiceImpl implements OnChatService {

    /**
     * Builds the 17 function entries for the video consult chat type. Each call returns a new
     * list, ordered by the add calls and not by the variable numbers.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {

        List<ChatRoomType> list = new ArrayList<>();
        // VIDEO_SONSULT comes first. It is the only function this list has that the online consult
        // list lacks.
        ChatRoomType roomType = new ChatRoomType();
        roomType.resources = R.drawable.ic_more_video;   //视频问诊
        roomType.nameInquiry = ChatFunctionEnum.VIDEO_SONSULT.getName();
        roomType.inquiryType = ChatFunctionEnum.VIDEO_SONSULT.getNameType();
        // Chattype is INQUIRY_VIDEO_CONSULT on every entry here, so an entry copied from another
        // list needs this field changed too.
        roomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType);

        ChatRoomType roomType2 = new ChatRoomType();
        roomType2.resources = R.drawable.ic_more_writingmedicalrecords;   //病历填写
        roomType2.nameInquiry = ChatFunctionEnum.WRITE_CASE.getName();
        roomType2.inquiryType = ChatFunctionEnum.WRITE_CASE.getNameType();
        roomType2.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType2);

        ChatRoomType roomType3 = new ChatRoomType();
        roomType3.resources = R.drawable.quick_reply;               //快捷回复
        roomType3.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        roomType3.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        roomType3.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType3);

        ChatRoomType roomType4 = new ChatRoomType();
        roomType4.resources = R.drawable.ic_more_shopping;          //推荐商品
        roomType4.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        roomType4.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        roomType4.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType4);

        ChatRoomType roomType5 = new ChatRoomType();
        roomType5.resources = R.drawable.ic_more_preconsultation;   //预问诊
        roomType5.nameInquiry = ChatFunctionEnum.PRE_INQUIRY.getName();
        roomType5.inquiryType = ChatFunctionEnum.PRE_INQUIRY.getNameType();
        roomType5.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType5);


        // roomType7 is added before roomType6, so the IHC plan entry comes before complete
        // inquiry.
        ChatRoomType roomType7 = new ChatRoomType();
        roomType7.resources = R.drawable.ic_more_ihc_plan;   //IHC计划
        roomType7.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        roomType7.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        roomType7.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType7);

        ChatRoomType roomType6 = new ChatRoomType();
        roomType6.resources = R.drawable.ic_more_finishteletext;    //结束问诊
        roomType6.nameInquiry = ChatFunctionEnum.COMPLETE_INQUIRY.getName();
        roomType6.inquiryType = ChatFunctionEnum.COMPLETE_INQUIRY.getNameType();
        roomType6.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType6);

        ChatRoomType roomType8 = new ChatRoomType();
        roomType8.resources = R.drawable.ic_lengtheninquiry;    //问诊延长
        roomType8.nameInquiry = ChatFunctionEnum.LENGTHEN_INQUIRY.getName();
        roomType8.inquiryType = ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType();
        roomType8.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType8);

        ChatRoomType roomType9 = new ChatRoomType();
        roomType9.resources = R.drawable.ic_more_favourite;
        roomType9.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        roomType9.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        roomType9.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType9);

        ChatRoomType roomType10 = new ChatRoomType();
        roomType10.resources = R.drawable.ic_icon_collect_photo_video;
        roomType10.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        roomType10.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        roomType10.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType10);

        ChatRoomType roomType12 = new ChatRoomType();
        roomType12.resources = R.drawable.send_essasy;
        roomType12.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        roomType12.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        roomType12.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType12);

        // Here safeguard plan and combo come after SEND_ESSAY, while the online consult list puts
        // them right after the IHC plan entry. The two lists hold the same functions apart from
        // VIDEO_SONSULT, but not in the same order.
        ChatRoomType roomType13 = new ChatRoomType();
        roomType13.resources = R.drawable.ic_more_securityprogram;
        roomType13.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        roomType13.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        roomType13.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType13);

        ChatRoomType roomType11 = new ChatRoomType();
        roomType11.resources = R.drawable.ic_more_securityprogram;
        roomType11.nameInquiry = ChatFunctionEnum.COMBO.getName();
        roomType11.inquiryType = ChatFunctionEnum.COMBO.getNameType();
        roomType11.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType11);

        // The three entries before this one use ic_more_securityprogram and the next three use
        // chat_item_doctor_card, so within each group only the names tell them apart.
        ChatRoomType roomType14 = new ChatRoomType();
        roomType14.resources = R.drawable.ic_more_securityprogram;
        roomType14.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        roomType14.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        roomType14.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType14);

        ChatRoomType roomType15 = new ChatRoomType();
        roomType15.resources = R.drawable.chat_item_doctor_card;
        roomType15.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        roomType15.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        roomType15.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType15);

        ChatRoomType roomType16 = new ChatRoomType();
        roomType16.resources = R.drawable.chat_item_doctor_card;
        roomType16.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        roomType16.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        roomType16.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType16);

        ChatRoomType roomType17 = new ChatRoomType();
        roomType17.resources = R.drawable.chat_item_doctor_card;
        roomType17.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        roomType17.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        roomType17.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(roomType17);
        // Nothing is filtered, so all 17 entries are always returned.
        return list;
    }
}
