package cn.elbefen.core.view.message.chatfunction.service;

import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionCallPhoneImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionCollectImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionCollectVideoPhotoImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionComboImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionCompleteCommunicationImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionCompleteSeeDoctorImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionDoctorCardImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionIhcPlanImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionInquiryRemindImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionLengThenInquiry;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionLocalPhotoImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionLocalVideoImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionLocalVideoOpenImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionLongMeetImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionMapLocattionImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionOpenRecipeImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionOpenRecipeSpImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionPreInquiryImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionQuestitonEnterTableImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionQuickReplyImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionRecommonShopImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionRecordVideoImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionSafeguardPlanImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionSendEssayImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionVideoGroupInqiuryImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionVideoInqiuryImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionWriteCaseImpl;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionaddFllowUpImpl;

/**
 * Maps a chat function string to an implementation by substring matching against each
 * ChatFunctionEnum name type.
 */
public class OnChatFunctionFactory {

    /**
     * Instantiates the class through its accessible no-argument constructor. If one of the three
     * caught exceptions is thrown, it prints the stack trace and returns null.
     */
    private static OnChatFunction createIRequest(Class targetClass) {

        OnChatFunction iRequest = null;
        try {
            iRequest = (OnChatFunction) Class.forName(targetClass.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return iRequest;
    }

    /**
     * Every check runs and none returns early, so when content contains several name types, the
     * last matching check in this order wins. Each earlier match still creates an instance, which
     * is then discarded. If one name type contains another, a string with the longer one also
     * matches the shorter, and only a check placed later lets the longer one win. The result is
     * null for null content, for no match, or when creation failed.
     */
    public static OnChatFunction getChatService(String content) {
        if (content == null) {
            return null;
        }
        OnChatFunction chatFunction = null;
        OnChatFunction onSafeguardPlanService = null;

        if (content.contains(ChatFunctionEnum.OPEN_RECIPE.getNameType())) {
            onSafeguardPlanService = createIRequest(OnChatFunctionOpenRecipeImpl.class);
            chatFunction = onSafeguardPlanService;
        }
        if (content.contains(ChatFunctionEnum.OPEN_RECIPE_SP.getNameType())) {
            onSafeguardPlanService = createIRequest(OnChatFunctionOpenRecipeSpImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.WRITE_CASE.getNameType())) {
            onSafeguardPlanService = createIRequest(OnChatFunctionWriteCaseImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.VIDEO_INQUIRY.getNameType())) {
            onSafeguardPlanService = createIRequest(OnChatFunctionVideoInqiuryImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        // VIDEO_INQUIRY and VIDEO_SONSULT both map to the same implementation, so either string
        // gives an OnChatFunctionVideoInqiuryImpl.
        if (content.contains(ChatFunctionEnum.VIDEO_SONSULT.getNameType())) {
            onSafeguardPlanService = createIRequest(OnChatFunctionVideoInqiuryImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getNameType())) {
            onSafeguardPlanService = createIRequest(OnChatFunctionVideoGroupInqiuryImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.SAFEGUARD_PLAN.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionSafeguardPlanImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.COMBO.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionComboImpl.class);
            chatFunction = onSafeguardPlanService;
        }


        if (content.contains(ChatFunctionEnum.RECOMMEND_SHOP.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionRecommonShopImpl.class);
            chatFunction = onSafeguardPlanService;
        }
        if (content.contains(ChatFunctionEnum.PRE_INQUIRY.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionPreInquiryImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.LOCATION_MAP.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionMapLocattionImpl.class);
            chatFunction = onSafeguardPlanService;
        }


        if (content.contains(ChatFunctionEnum.IHC_PLAN.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionIhcPlanImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.COMPLETE_INQUIRY.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionCompleteSeeDoctorImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.COMPLETE_COMMUNICATION.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionCompleteCommunicationImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.COLLECT.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionCollectImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.ADD_VISIT.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionaddFllowUpImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionLengThenInquiry.class);
            chatFunction = onSafeguardPlanService;
        }


        if (content.contains(ChatFunctionEnum.QUICK_REPLY.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionQuickReplyImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.RECODE_VIDEO.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionRecordVideoImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.LOCAL_VIDEO.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionLocalVideoOpenImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.LOCAL_VIDEO_OPEN.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionLocalVideoImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.LOCAL_PHOTO.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionLocalPhotoImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionCollectVideoPhotoImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.SEND_ESSAY.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionSendEssayImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.LONG_MEET.getNameType())) {


            onSafeguardPlanService = createIRequest(OnChatFunctionLongMeetImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.DOCTOR_CARD.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionDoctorCardImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.CALL_PHONE.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionCallPhoneImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.QUESTION_ENTER.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionQuestitonEnterTableImpl.class);
            chatFunction = onSafeguardPlanService;
        }

        if (content.contains(ChatFunctionEnum.INQUIRY_REMIND.getNameType())) {

            onSafeguardPlanService = createIRequest(OnChatFunctionInquiryRemindImpl.class);
            chatFunction = onSafeguardPlanService;
        }




        // Null when nothing matched, so callers must check before use.
        return chatFunction;
    }
}
