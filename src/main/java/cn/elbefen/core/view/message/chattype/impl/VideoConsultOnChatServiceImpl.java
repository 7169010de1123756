/*
 * Supplies the function entries for the video consult chat type through OnChatService.
 * getChatRoomList builds one ChatRoomType per function and adds them in a fixed order. Each one
 * has a drawable id, a name and type code from a ChatFunctionEnum constant, and the chat type code
 * of ChatTypeEnum.INQUIRY_VIDEO_CONSULT. The class has no fields, so calls share no state and need
 * no order. The list holds every function of the online consult list plus a leading VIDEO_SONSULT
 * entry, though safeguard plan and combo come later here.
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
 *  视频问诊
 */

public class VideoConsultOnChatServiceImpl implements OnChatService {

    /**
     * Builds the 17 function entries for the video consult chat type. Each call returns a new
     * list, ordered by the add calls.
     */
    @Override
    public List<ChatRoomType> getChatRoomList() {

        // Insertion order sets the indexes: 0 is the video consult entry and 16 is the inquiry
        // remind entry, 17 entries in all.
        List<ChatRoomType> list = new ArrayList<>();
        // Because VIDEO_SONSULT comes first, each entry from write case through IHC plan sits one
        // index later than in the online consult list. For example, write case is index 1 here and
        // index 0 there.
        ChatRoomType videoConsultRoomType = new ChatRoomType();
        videoConsultRoomType.resources = R.drawable.ic_more_video;   //视频问诊
        videoConsultRoomType.nameInquiry = ChatFunctionEnum.VIDEO_SONSULT.getName();
        videoConsultRoomType.inquiryType = ChatFunctionEnum.VIDEO_SONSULT.getNameType();
        // All 17 entries get INQUIRY_VIDEO_CONSULT, so a change of chat type has to be made on
        // each of these assignments.
        videoConsultRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(videoConsultRoomType);

        ChatRoomType writeCaseRoomType = new ChatRoomType();
        writeCaseRoomType.resources = R.drawable.ic_more_writingmedicalrecords;   //病历填写
        writeCaseRoomType.nameInquiry = ChatFunctionEnum.WRITE_CASE.getName();
        writeCaseRoomType.inquiryType = ChatFunctionEnum.WRITE_CASE.getNameType();
        writeCaseRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(writeCaseRoomType);

        // Quick reply and recommend shop come third and fourth, right after write case, matching
        // their order in the online consult list.
        ChatRoomType quickReplyRoomType = new ChatRoomType();
        quickReplyRoomType.resources = R.drawable.quick_reply;               //快捷回复
        quickReplyRoomType.nameInquiry = ChatFunctionEnum.QUICK_REPLY.getName();
        quickReplyRoomType.inquiryType = ChatFunctionEnum.QUICK_REPLY.getNameType();
        quickReplyRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(quickReplyRoomType);

        ChatRoomType recommendShopRoomType = new ChatRoomType();
        recommendShopRoomType.resources = R.drawable.ic_more_shopping;          //推荐商品
        recommendShopRoomType.nameInquiry = ChatFunctionEnum.RECOMMEND_SHOP.getName();
        recommendShopRoomType.inquiryType = ChatFunctionEnum.RECOMMEND_SHOP.getNameType();
        recommendShopRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(recommendShopRoomType);

        ChatRoomType preInquiryRoomType = new ChatRoomType();
        preInquiryRoomType.resources = R.drawable.ic_more_preconsultation;   //预问诊
        preInquiryRoomType.nameInquiry = ChatFunctionEnum.PRE_INQUIRY.getName();
        preInquiryRoomType.inquiryType = ChatFunctionEnum.PRE_INQUIRY.getNameType();
        preInquiryRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(preInquiryRoomType);


        // Here IHC plan is followed directly by complete inquiry, while the online consult list
        // puts safeguard plan and combo between them.
        ChatRoomType ihcPlanRoomType = new ChatRoomType();
        ihcPlanRoomType.resources = R.drawable.ic_more_ihc_plan;   //IHC计划
        ihcPlanRoomType.nameInquiry = ChatFunctionEnum.IHC_PLAN.getName();
        ihcPlanRoomType.inquiryType = ChatFunctionEnum.IHC_PLAN.getNameType();
        ihcPlanRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(ihcPlanRoomType);

        // Complete inquiry is seventh and uses the same ic_more_finishteletext drawable as in the
        // online consult list. Lengthen inquiry follows it as the eighth entry.
        ChatRoomType completeInquiryRoomType = new ChatRoomType();
        completeInquiryRoomType.resources = R.drawable.ic_more_finishteletext;    //结束问诊
        completeInquiryRoomType.nameInquiry = ChatFunctionEnum.COMPLETE_INQUIRY.getName();
        completeInquiryRoomType.inquiryType = ChatFunctionEnum.COMPLETE_INQUIRY.getNameType();
        completeInquiryRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(completeInquiryRoomType);

        ChatRoomType lengthenInquiryRoomType = new ChatRoomType();
        lengthenInquiryRoomType.resources = R.drawable.ic_lengtheninquiry;    //问诊延长
        lengthenInquiryRoomType.nameInquiry = ChatFunctionEnum.LENGTHEN_INQUIRY.getName();
        lengthenInquiryRoomType.inquiryType = ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType();
        lengthenInquiryRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(lengthenInquiryRoomType);

        // Collect and collect photo video are ninth and tenth, and keep the same relative order as
        // in the other two lists.
        ChatRoomType collectRoomType = new ChatRoomType();
        collectRoomType.resources = R.drawable.ic_more_favourite;
        collectRoomType.nameInquiry = ChatFunctionEnum.COLLECT.getName();
        collectRoomType.inquiryType = ChatFunctionEnum.COLLECT.getNameType();
        collectRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(collectRoomType);

        ChatRoomType collectPhotoVideoRoomType = new ChatRoomType();
        collectPhotoVideoRoomType.resources = R.drawable.ic_icon_collect_photo_video;
        collectPhotoVideoRoomType.nameInquiry = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getName();
        collectPhotoVideoRoomType.inquiryType = ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType();
        collectPhotoVideoRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(collectPhotoVideoRoomType);

        ChatRoomType sendEssayRoomType = new ChatRoomType();
        sendEssayRoomType.resources = R.drawable.send_essasy;
        sendEssayRoomType.nameInquiry = ChatFunctionEnum.SEND_ESSAY.getName();
        sendEssayRoomType.inquiryType = ChatFunctionEnum.SEND_ESSAY.getNameType();
        sendEssayRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(sendEssayRoomType);

        // Safeguard plan and combo come after send essay here, as the twelfth and thirteenth
        // entries. Both use ic_more_securityprogram, as does long meet, so three adjacent entries
        // share one drawable and differ only by their ChatFunctionEnum constant.
        ChatRoomType safeguardPlanRoomType = new ChatRoomType();
        safeguardPlanRoomType.resources = R.drawable.ic_more_securityprogram;
        safeguardPlanRoomType.nameInquiry = ChatFunctionEnum.SAFEGUARD_PLAN.getName();
        safeguardPlanRoomType.inquiryType = ChatFunctionEnum.SAFEGUARD_PLAN.getNameType();
        safeguardPlanRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(safeguardPlanRoomType);

        ChatRoomType comboRoomType = new ChatRoomType();
        comboRoomType.resources = R.drawable.ic_more_securityprogram;
        comboRoomType.nameInquiry = ChatFunctionEnum.COMBO.getName();
        comboRoomType.inquiryType = ChatFunctionEnum.COMBO.getNameType();
        comboRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(comboRoomType);

        ChatRoomType longMeetRoomType = new ChatRoomType();
        longMeetRoomType.resources = R.drawable.ic_more_securityprogram;
        longMeetRoomType.nameInquiry = ChatFunctionEnum.LONG_MEET.getName();
        longMeetRoomType.inquiryType = ChatFunctionEnum.LONG_MEET.getNameType();
        longMeetRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(longMeetRoomType);

        // The closing three entries share chat_item_doctor_card and match the end of the other two
        // lists in content and order.
        ChatRoomType doctorCardRoomType = new ChatRoomType();
        doctorCardRoomType.resources = R.drawable.chat_item_doctor_card;
        doctorCardRoomType.nameInquiry = ChatFunctionEnum.DOCTOR_CARD.getName();
        doctorCardRoomType.inquiryType = ChatFunctionEnum.DOCTOR_CARD.getNameType();
        doctorCardRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(doctorCardRoomType);

        ChatRoomType questionEnterRoomType = new ChatRoomType();
        questionEnterRoomType.resources = R.drawable.chat_item_doctor_card;
        questionEnterRoomType.nameInquiry = ChatFunctionEnum.QUESTION_ENTER.getName();
        questionEnterRoomType.inquiryType = ChatFunctionEnum.QUESTION_ENTER.getNameType();
        questionEnterRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(questionEnterRoomType);

        ChatRoomType inquiryRemindRoomType = new ChatRoomType();
        inquiryRemindRoomType.resources = R.drawable.chat_item_doctor_card;
        inquiryRemindRoomType.nameInquiry = ChatFunctionEnum.INQUIRY_REMIND.getName();
        inquiryRemindRoomType.inquiryType = ChatFunctionEnum.INQUIRY_REMIND.getNameType();
        inquiryRemindRoomType.Chattype = ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType();
        list.add(inquiryRemindRoomType);
        // Having no parameters and reading only constants, the method returns the same 17 entries
        // in the same order on every call.
        return list;
    }
}
