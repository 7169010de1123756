/*
 * Supplies the fixed menu of chat functions for the video-text inquiry chat type, one ChatRoomType
 * per function. OnChatFactory picks this class when the incoming chat type string contains
 * INQUIRY_VIDEO_TEXT's chat type and no later check there also matches. The factory creates it by
 * reflection and calls getChatRoomList, and its own getChatRoomList may then drop the
 * recommend-shopping entry from the result in place. Each entry pairs a drawable with a
 * ChatFunctionEnum name and type, and every entry is tagged with the same video-text chat type.
 */
package cn.elbefen.core.view.message.chattype.impl;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.service.OnChatService;

import java.util.ArrayList;
import java.util.List;

public class VideoTextOnChatServiceImpl implements OnChatService {

    /**
     * Builds a new ArrayList and new entries on every call, filling it with 18 items in a fixed
     * order. Callers can therefore remove items from the result without changing what the next
     * call returns.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {
        List<ChatRoomType> list = new ArrayList();
        /*视频问诊*/
        ChatRoomType videoInquiryType = new ChatRoomType();
        // Each entry takes its icon from here and its name and type from one ChatFunctionEnum
        // constant. The factory's shopping filter compares inquiryType, not nameInquiry, so the
        // type is what decides whether an entry survives filtering.
        videoInquiryType.resources = R.drawable.ic_more_video;
        videoInquiryType.nameInquiry = ChatFunctionEnum.VIDEO_INQUIRY.getName();
        videoInquiryType.inquiryType = ChatFunctionEnum.VIDEO_INQUIRY.getNameType();
        // Every entry carries INQUIRY_VIDEO_TEXT's chat type, the same string the factory searched
        // for in the incoming chat type when it chose this class.
        videoInquiryType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        // Insertion order is the order of the returned list, so video inquiry sits at index 0 and
        // the later entries follow in the order they are added below.
        list.add(videoInquiryType);

        /*填写病例*/
        ChatRoomType writingType = new ChatRoomType();
        writingType.resources = R.drawable.ic_more_writingmedicalrecords;
        writingType.nameInquiry = ChatFunctionEnum.WRITE_CASE.getName();
        writingType.inquiryType = ChatFunctionEnum.WRITE_CASE.getNameType();
        writingType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(writingType);

        /*开处方*/
        ChatRoomType recipeType = new ChatRoomType();
        recipeType.resources = R.drawable.ic_more_prescribing;
        recipeType.nameInquiry = ChatFunctionEnum.OPEN_RECIPE.getName();
        recipeType.inquiryType = ChatFunctionEnum.OPEN_RECIPE.getNameType();
        recipeType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(recipeType);

        /*快速回复*/
        ChatRoomType replyType = new ChatRoomType();
        replyType.resources = R.drawable.quick_reply;
        replyType.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        replyType.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        replyType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(replyType);

        /*推荐购物*/
        ChatRoomType shoppingType = new ChatRoomType();
        // This entry's inquiryType is RECOMMEND_SHOP's type. OnChatFactory.getChatRoomList removes
        // it when the logged-in user's isAllowShap is false, which leaves 17 entries if no other
        // entry shares that type.
        shoppingType.resources = R.drawable.ic_more_shopping;
        shoppingType.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        shoppingType.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        shoppingType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(shoppingType);

        /*预问诊*/
        ChatRoomType preType = new ChatRoomType();
        preType.resources = R.drawable.ic_more_preconsultation;
        preType.nameInquiry = ChatFunctionEnum.PRE_INQUIRY.getName();
        preType.inquiryType = ChatFunctionEnum.PRE_INQUIRY.getNameType();
        preType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(preType);

        // IHC plan entry, placed after pre-inquiry and before complete inquiry.
        ChatRoomType ihcPlanType = new ChatRoomType();
        ihcPlanType.resources = R.drawable.ic_more_ihc_plan;
        ihcPlanType.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        ihcPlanType.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        ihcPlanType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(ihcPlanType);

        /*完成问诊*/
        ChatRoomType finishType = new ChatRoomType();
        finishType.resources = R.drawable.ic_more_finishteletext;
        finishType.nameInquiry = ChatFunctionEnum.COMPLETE_INQUIRY.getName();
        finishType.inquiryType = ChatFunctionEnum.COMPLETE_INQUIRY.getNameType();
        finishType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(finishType);

        /*延长问诊*/
        ChatRoomType lengthType = new ChatRoomType();
        lengthType.resources = R.drawable.ic_lengtheninquiry;
        lengthType.nameInquiry = ChatFunctionEnum.LENGTHEN_INQUIRY.getName();
        lengthType.inquiryType = ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType();
        lengthType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(lengthType);

        /*收藏*/
        ChatRoomType collectType = new ChatRoomType();
        collectType.resources = R.drawable.ic_more_favourite;
        collectType.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        collectType.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        collectType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(collectType);
        /*采集照片/视频*/
        ChatRoomType getPictureType = new ChatRoomType();
        getPictureType.resources = R.drawable.ic_icon_collect_photo_video;
        getPictureType.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        getPictureType.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        getPictureType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(getPictureType);
        /*发送文章*/
        ChatRoomType sendEssayType = new ChatRoomType();
        sendEssayType.resources = R.drawable.send_essasy;
        sendEssayType.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssayType.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssayType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(sendEssayType);
        /*保障计划*/
        ChatRoomType safeGuardPlanType = new ChatRoomType();
        safeGuardPlanType.resources = R.drawable.ic_more_securityprogram;
        safeGuardPlanType.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        safeGuardPlanType.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        safeGuardPlanType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(safeGuardPlanType);
        /*推荐套餐*/
        ChatRoomType comboType = new ChatRoomType();
        // Combo reuses the ic_more_securityprogram icon of the safeguard plan entry, and so does
        // the long-meet entry below. These three entries therefore differ only in nameInquiry and
        // inquiryType.
        comboType.resources = R.drawable.ic_more_securityprogram;
        comboType.nameInquiry = ChatFunctionEnum.COMBO.getName();
        comboType.inquiryType = ChatFunctionEnum.COMBO.getNameType();
        comboType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(comboType);

        ChatRoomType longMeetType = new ChatRoomType();
        longMeetType.resources = R.drawable.ic_more_securityprogram;
        longMeetType.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longMeetType.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longMeetType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(longMeetType);
        /*医师名片*/
        ChatRoomType doctorCardType = new ChatRoomType();
        doctorCardType.resources = R.drawable.chat_item_doctor_card;
        doctorCardType.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCardType.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCardType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(doctorCardType);
        /*提问进入*/
        ChatRoomType questionType = new ChatRoomType();
        // Question-enter and the inquiry-remind entry below both reuse the doctor card drawable of
        // the entry above.
        questionType.resources = R.drawable.chat_item_doctor_card;
        questionType.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionType.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(questionType);
        /*问诊提醒*/
        ChatRoomType remindType = new ChatRoomType();
        remindType.resources = R.drawable.chat_item_doctor_card;
        remindType.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        remindType.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        remindType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType();
        list.add(remindType);
        // Returns all 18 entries, since this class applies no permission filtering of its own.
        return list;
    }
}
