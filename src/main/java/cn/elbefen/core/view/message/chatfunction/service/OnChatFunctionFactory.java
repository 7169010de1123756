/*
 * Maps a chat function string to a newly built handler. getChatService tests the string against
 * each ChatFunctionEnum name type in a fixed order. Each hit replaces the handler chosen so far
 * with one made through createIRequest, so the last matching check decides. Nothing is cached:
 * every call, and every hit within a call, builds a new instance.
 */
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
 * Holds only static methods and keeps no state, so no instance is needed.
 */
public class OnChatFunctionFactory {

    /**
     * Builds an instance by reflection from the class's name, which needs a public no-argument
     * constructor. Each of the three checked reflection failures is printed and yields null
     * instead of a handler.
     */
    private static OnChatFunction createIRequest(Class targetClass) {

        OnChatFunction chatFunction = null;
        try {
            // The class passed in is looked up again by its name. The cast throws a
            // ClassCastException, which is not caught here, if that class does not implement
            // OnChatFunction.
            chatFunction = (OnChatFunction) Class.forName(targetClass.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return chatFunction;
    }

    /**
     * Returns null for null content and for content that matches none of the name types below.
     * Otherwise it returns the handler of the last check whose name type is a substring of
     * content.
     */
    public static OnChatFunction getChatService(String content) {
        if (content == null) {
            return null;
        }
        // Stays null until some check matches.
        OnChatFunction chatFunction = null;

        // The checks are not exclusive. Each uses contains, so content holding several name types
        // passes several checks, and each hit overwrites chatFunction, so later checks win. For
        // example, content containing both the OPEN_RECIPE and WRITE_CASE name types ends with the
        // write-case handler, after an open-recipe handler was built and discarded.
        if (content.contains(ChatFunctionEnum.OPEN_RECIPE.getNameType())) {
            chatFunction = createIRequest(OnChatFunctionOpenRecipeImpl.class);
        }
        // If content matches both this name type and OPEN_RECIPE, the OpenRecipeSp handler
        // replaces the one built just above.
        if (content.contains(ChatFunctionEnum.OPEN_RECIPE_SP.getNameType())) {
            chatFunction = createIRequest(OnChatFunctionOpenRecipeSpImpl.class);
        }

        if (content.contains(ChatFunctionEnum.WRITE_CASE.getNameType())) {
            chatFunction = createIRequest(OnChatFunctionWriteCaseImpl.class);
        }

        if (content.contains(ChatFunctionEnum.VIDEO_INQUIRY.getNameType())) {
            chatFunction = createIRequest(OnChatFunctionVideoInqiuryImpl.class);
        }

        // VIDEO_SONSULT shares the handler of VIDEO_INQUIRY. Matching either gives an
        // OnChatFunctionVideoInqiuryImpl unless a later check also hits.
        if (content.contains(ChatFunctionEnum.VIDEO_SONSULT.getNameType())) {
            chatFunction = createIRequest(OnChatFunctionVideoInqiuryImpl.class);
        }

        // This is checked after both video name types, so content that also matches the group name
        // type ends with the group handler.
        if (content.contains(ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getNameType())) {
            chatFunction = createIRequest(OnChatFunctionVideoGroupInqiuryImpl.class);
        }

        if (content.contains(ChatFunctionEnum.SAFEGUARD_PLAN.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionSafeguardPlanImpl.class);
        }

        if (content.contains(ChatFunctionEnum.COMBO.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionComboImpl.class);
        }


        if (content.contains(ChatFunctionEnum.RECOMMEND_SHOP.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionRecommonShopImpl.class);
        }
        if (content.contains(ChatFunctionEnum.PRE_INQUIRY.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionPreInquiryImpl.class);
        }

        if (content.contains(ChatFunctionEnum.LOCATION_MAP.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionMapLocattionImpl.class);
        }


        if (content.contains(ChatFunctionEnum.IHC_PLAN.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionIhcPlanImpl.class);
        }

        if (content.contains(ChatFunctionEnum.COMPLETE_INQUIRY.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionCompleteSeeDoctorImpl.class);
        }

        if (content.contains(ChatFunctionEnum.COMPLETE_COMMUNICATION.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionCompleteCommunicationImpl.class);
        }

        if (content.contains(ChatFunctionEnum.COLLECT.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionCollectImpl.class);
        }

        // Like every check, this one also runs when an earlier check has already matched. The
        // handler built there is replaced, not kept.
        if (content.contains(ChatFunctionEnum.ADD_VISIT.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionaddFllowUpImpl.class);
        }

        if (content.contains(ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionLengThenInquiry.class);
        }


        if (content.contains(ChatFunctionEnum.QUICK_REPLY.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionQuickReplyImpl.class);
        }

        if (content.contains(ChatFunctionEnum.RECODE_VIDEO.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionRecordVideoImpl.class);
        }

        if (content.contains(ChatFunctionEnum.LOCAL_VIDEO.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionLocalVideoOpenImpl.class);
        }

        // LOCAL_VIDEO_OPEN is tested after LOCAL_VIDEO, so content matching both ends with the
        // handler chosen here.
        if (content.contains(ChatFunctionEnum.LOCAL_VIDEO_OPEN.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionLocalVideoImpl.class);
        }

        if (content.contains(ChatFunctionEnum.LOCAL_PHOTO.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionLocalPhotoImpl.class);
        }

        // This follows COLLECT, so content matching both the collect name type and this one ends
        // with OnChatFunctionCollectVideoPhotoImpl.
        if (content.contains(ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionCollectVideoPhotoImpl.class);
        }

        if (content.contains(ChatFunctionEnum.SEND_ESSAY.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionSendEssayImpl.class);
        }

        if (content.contains(ChatFunctionEnum.LONG_MEET.getNameType())) {


            chatFunction = createIRequest(OnChatFunctionLongMeetImpl.class);
        }

        if (content.contains(ChatFunctionEnum.DOCTOR_CARD.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionDoctorCardImpl.class);
        }

        if (content.contains(ChatFunctionEnum.CALL_PHONE.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionCallPhoneImpl.class);
        }

        if (content.contains(ChatFunctionEnum.QUESTION_ENTER.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionQuestitonEnterTableImpl.class);
        }

        // This is the last check, so a match on INQUIRY_REMIND overrides every earlier match.
        if (content.contains(ChatFunctionEnum.INQUIRY_REMIND.getNameType())) {

            chatFunction = createIRequest(OnChatFunctionInquiryRemindImpl.class);
        }




        // The handler may still be null if its reflective creation failed, so callers need a null
        // check in every case.
        return chatFunction;
    }
}
