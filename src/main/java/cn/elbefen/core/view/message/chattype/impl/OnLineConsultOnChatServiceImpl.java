package cn.elbefen.core.view.message.chattype.impl;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.service.OnChatService;

import java.util.ArrayList;
import java.util.List;

/**
 *  图文咨询
 */

public class OnLineConsultOnChatServiceImpl implements OnChatService {

    /**
     * Builds the 16 function entries for the online consult chat type. Each call returns a new
     * ArrayList, so a caller can change it without affecting later calls. The list order is the
     * order of the add calls below, not the numbers in the variable names.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {
        List<ChatRoomType> list = new ArrayList<>();
        // Every entry sets the same four fields. The icon in resources is chosen here and is not
        // taken from ChatFunctionEnum. nameInquiry and inquiryType both come from one enum
        // constant and must stay paired.
        ChatRoomType roomType = new ChatRoomType();
        roomType.resources = R.drawable.ic_more_writingmedicalrecords;   //病历填写
        roomType.nameInquiry = ChatFunctionEnum.WRITE_CASE.getName();
        roomType.inquiryType = ChatFunctionEnum.WRITE_CASE.getNameType();
        // Chattype is INQUIRY_ONLINE_CONSULT on every entry here, so an entry copied from another
        // list needs this field changed too.
        roomType.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType);

        ChatRoomType roomType2 = new ChatRoomType();
        roomType2.resources = R.drawable.quick_reply;               //快捷回复
        roomType2.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        roomType2.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        roomType2.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType2);

        ChatRoomType roomType3 = new ChatRoomType();
        roomType3.resources = R.drawable.ic_more_shopping;          //推荐商品
        roomType3.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        roomType3.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        roomType3.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType3);

        ChatRoomType roomType4 = new ChatRoomType();
        roomType4.resources = R.drawable.ic_more_preconsultation;   //预问诊
        roomType4.nameInquiry = ChatFunctionEnum.PRE_INQUIRY.getName();
        roomType4.inquiryType = ChatFunctionEnum.PRE_INQUIRY.getNameType();
        roomType4.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType4);

        // Despite its name, roomType11 is the fifth entry, added between the pre-inquiry and
        // safeguard plan entries.
        ChatRoomType roomType11 = new ChatRoomType();
        roomType11.resources = R.drawable.ic_more_ihc_plan;   //IHC计划
        roomType11.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        roomType11.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        roomType11.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType11);

        ChatRoomType roomType5 = new ChatRoomType();
        roomType5.resources = R.drawable.ic_more_securityprogram;    //保障计划
        roomType5.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        roomType5.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        roomType5.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType5);

        // COMBO reuses the safeguard plan icon, and LONG_MEET below does too, so only their names
        // tell these three apart.
        ChatRoomType roomType6 = new ChatRoomType();
        roomType6.resources = R.drawable.ic_more_securityprogram;    //套餐
        roomType6.nameInquiry = ChatFunctionEnum.COMBO.getName();
        roomType6.inquiryType = ChatFunctionEnum.COMBO.getNameType();
        roomType6.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType6);

        ChatRoomType roomType7 = new ChatRoomType();
        roomType7.resources = R.drawable.ic_more_finishteletext;    //图文问诊结束
        roomType7.nameInquiry = ChatFunctionEnum.COMPLETE_INQUIRY.getName();
        roomType7.inquiryType = ChatFunctionEnum.COMPLETE_INQUIRY.getNameType();
        roomType7.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType7);

        ChatRoomType roomType8 = new ChatRoomType();
        roomType8.resources = R.drawable.ic_lengtheninquiry;    //问诊延长
        roomType8.nameInquiry = ChatFunctionEnum.LENGTHEN_INQUIRY.getName();
        roomType8.inquiryType = ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType();
        roomType8.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType8);

        ChatRoomType roomType9 = new ChatRoomType();
        roomType9.resources = R.drawable.ic_more_favourite;
        roomType9.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        roomType9.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        roomType9.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType9);

        ChatRoomType roomType10 = new ChatRoomType();
        roomType10.resources = R.drawable.ic_icon_collect_photo_video;
        roomType10.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        roomType10.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        roomType10.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType10);

        ChatRoomType roomType12 = new ChatRoomType();
        roomType12.resources = R.drawable.send_essasy;
        roomType12.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        roomType12.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        roomType12.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType12);

        ChatRoomType roomType13 = new ChatRoomType();
        roomType13.resources = R.drawable.ic_more_securityprogram;
        roomType13.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        roomType13.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        roomType13.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType13);


        // The last three entries all share the doctor card icon.
        ChatRoomType roomType14 = new ChatRoomType();
        roomType14.resources = R.drawable.chat_item_doctor_card;
        roomType14.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        roomType14.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        roomType14.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType14);

        ChatRoomType roomType15 = new ChatRoomType();
        roomType15.resources = R.drawable.chat_item_doctor_card;
        roomType15.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        roomType15.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        roomType15.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType15);

        ChatRoomType roomType16 = new ChatRoomType();
        roomType16.resources = R.drawable.chat_item_doctor_card;
        roomType16.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        roomType16.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        roomType16.Chattype = ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType();
        list.add(roomType16);
        // Nothing is filtered, so all 16 entries are always returned.
        return list;
    }
}
