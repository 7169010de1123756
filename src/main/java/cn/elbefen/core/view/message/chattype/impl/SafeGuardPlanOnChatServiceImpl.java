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
     * each call, ordered by the add calls rather than the variable numbers. It has no WRITE_CASE,
     * PRE_INQUIRY, IHC_PLAN, COMBO, COMPLETE_INQUIRY or LENGTHEN_INQUIRY entry.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {
        List<ChatRoomType> list = new ArrayList<>();
        // This list starts with VIDEO_INQUIRY_GROUP, a different constant from the VIDEO_SONSULT
        // that opens the video consult list.
        ChatRoomType roomType = new ChatRoomType();
        roomType.resources = R.drawable.ic_more_video;   //视频问诊
        roomType.nameInquiry = ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getName();
        roomType.inquiryType = ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getNameType();
        // Chattype is INQUIRY_SAFEGUARD_PLAN on every entry here.
        roomType.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType);

        ChatRoomType roomType2 = new ChatRoomType();
        roomType2.resources = R.drawable.quick_reply;   //快捷回复
        roomType2.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        roomType2.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        roomType2.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType2);

        ChatRoomType roomType3 = new ChatRoomType();
        roomType3.resources = R.drawable.ic_more_shopping;          //推荐商品
        roomType3.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        roomType3.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        roomType3.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType3);

        ChatRoomType roomType4 = new ChatRoomType();
        roomType4.resources = R.drawable.ic_more_favourite;
        roomType4.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        roomType4.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        roomType4.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType4);

        // roomType8 is the fifth entry, because the numbers in the names do not follow list
        // position.
        ChatRoomType roomType8 = new ChatRoomType();
        roomType8.resources = R.drawable.ic_icon_collect_photo_video;
        roomType8.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        roomType8.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        roomType8.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType8);

        // Because the icon is set per list and not by the enum, SAFEGUARD_PLAN gets
        // ic_more_ihc_plan here but ic_more_securityprogram in the online and video consult lists.
        ChatRoomType roomType12 = new ChatRoomType();
        roomType12.resources = R.drawable.ic_more_ihc_plan;
        roomType12.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        roomType12.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        roomType12.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType12);

        ChatRoomType roomType13 = new ChatRoomType();
        roomType13.resources = R.drawable.send_essasy;
        roomType13.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        roomType13.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        roomType13.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType13);

        // Of the online, video and safeguard lists, only this one holds OPEN_RECIPE_SP.
        ChatRoomType roomType7 = new ChatRoomType();
        roomType7.resources = R.drawable.ic_more_prescribing;
        roomType7.nameInquiry = ChatFunctionEnum.OPEN_RECIPE_SP.getName();
        roomType7.inquiryType = ChatFunctionEnum.OPEN_RECIPE_SP.getNameType();
        roomType7.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType7);

        ChatRoomType roomType6 = new ChatRoomType();
        roomType6.resources = R.drawable.ic_more_securityprogram;
        roomType6.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        roomType6.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        roomType6.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType6);

        ChatRoomType roomType9 = new ChatRoomType();
        roomType9.resources = R.drawable.chat_item_doctor_card;
        roomType9.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        roomType9.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        roomType9.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType9);

        ChatRoomType roomType10 = new ChatRoomType();
        roomType10.resources = R.drawable.chat_item_doctor_card;
        roomType10.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        roomType10.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        roomType10.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType10);

        ChatRoomType roomType11 = new ChatRoomType();
        roomType11.resources = R.drawable.chat_item_doctor_card;
        roomType11.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        roomType11.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        roomType11.Chattype = ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType();
        list.add(roomType11);
        // Nothing is filtered, so all 12 entries are always returned.
        return list;
    }
}
