/*
 * Maps a message type string to a new OnNetWorkService implementation. getChatService tests the
 * string against each OnMessageEnum nameType in turn with contains, and for each match builds the
 * handler class by reflection through createIRequest, replacing any handler built before. Every
 * call creates new instances and nothing is cached. The result is null when type is null, when no
 * name matches, or when the reflective build fails.
 */
package cn.elbefen.core.netmodel.message.factory;

import cn.elbefen.core.netmodel.message.impl.OnNetChatComplaintImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetNursingImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetPhoneBalanceImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceAddTTeamMemberImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceAvgTimeMonthImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceBindImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceCounseDetailImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceCreateVideoTeamMemberImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceDeleteTTeamMemberImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceGetMyphoneImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceGetPhonePackageImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceGroupIdByTeamImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceGroupIdByTeamListImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceIHCSPListImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceImageHaveImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceInvateVideoTeamMemberImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceOpenCaseIsAllowImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceOpenRecipeSpImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceQuickDetailImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceQuickRobImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceSearchDoctorImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceSearchPatientPlanImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceSendDoctorToPatientmpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceSingleVideoIsHaveImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceSingleVideoTeamMemberImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceTTeamNameImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceTeamPersonImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceUpdateGroupSelfNameImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceUpdateTeamMemberImpl;
import cn.elbefen.core.netmodel.message.impl.OnNetWorkServiceVideoLengthImpl;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * Has only static methods and no fields, so no state is kept between calls.
 */
public class OnMessageFacory {

    /**
     * Loads the class again by name with Class.forName and calls its public no-argument
     * constructor through newInstance. Lookup, instantiation and access failures are printed and
     * then swallowed, so the caller gets null. The cast is not guarded, so a class that does not
     * implement OnNetWorkService throws ClassCastException, and exceptions thrown inside the
     * constructor pass through newInstance to the caller.
     */
    private static OnNetWorkService createIRequest(Class clazz) {
        OnNetWorkService iRequest = null;
        try {
            iRequest = (OnNetWorkService) Class.forName(clazz.getName()).newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Null here means one of the caught failures happened.
        return iRequest;
    }

    /**
     * Matching uses contains, so type may carry extra text around a name; for example,
     * "xMESSAGE_QUICK_ROB" still selects OnNetWorkServiceQuickRobImpl. Each test is a separate if
     * rather than an else-if, so every branch is evaluated even after a match.
     */
    public static OnNetWorkService getChatService(String type) {
        // A null type returns here, before contains is called, since calling contains on null
        // would throw NullPointerException.
        if (type == null) {
            return null;
        }
        // The last matching type wins, so longer names that contain shorter ones are checked later.
        OnNetWorkService onNetWorkService = null;
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_TEAM.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceGroupIdByTeamImpl.class);
        }
        // Worked case: type "MESSAGE_GROUP_TEAM_LIST" also contains "MESSAGE_GROUP_TEAM". The
        // branch above first builds OnNetWorkServiceGroupIdByTeamImpl, and this branch then
        // replaces it with the list handler, so two objects are built for that type. Placing this
        // check above the shorter one would return the non-list handler.
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_TEAM_LIST.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceGroupIdByTeamListImpl.class);
        }
        // Apart from the list check placed right after its shorter name, the branches follow the
        // enum's declaration order.
        if (type.contains(OnMessageEnum.MESSAGE_IHC_SP_LIST.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceIHCSPListImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_SEARCH_PLAN.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceSearchPatientPlanImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_AVG_MPNTH_PLAN.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceAvgTimeMonthImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_VIDEO_IMAGE_STATUS.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceCounseDetailImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_IS_ALLOW_OPEN_CASE.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceOpenCaseIsAllowImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_TEAM_COUNT.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceTeamPersonImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_OPEN_RECIPE_SP.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceOpenRecipeSpImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_IAMGE_INQUIRY.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceImageHaveImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_IAMGE_BIND.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceBindImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_QUICK_DETAIL.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceQuickDetailImpl.class);
        }
        // A type that contains both MESSAGE_QUICK_DETAIL and MESSAGE_QUICK_ROB gets the rob
        // handler, because this branch runs after the detail branch.
        if (type.contains(OnMessageEnum.MESSAGE_QUICK_ROB.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceQuickRobImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_SEARCH_DOCTOR.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceSearchDoctorImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_SEND_DOCTOR_TO_PATIENT.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceSendDoctorToPatientmpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GET_MYPHONE.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceGetMyphoneImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GET_PHONE_INFO.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceGetPhonePackageImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_VIDEO_NEED_AUDIO.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceVideoLengthImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_TEAM_NAME.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceTTeamNameImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_ADD_MEMBER.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceAddTTeamMemberImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_DELETE_MEMBER.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceDeleteTTeamMemberImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_UPDATE_MEMBER.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceUpdateTeamMemberImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_CREATE_VIDEO.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceCreateVideoTeamMemberImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_INVATE_VIDEO.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceInvateVideoTeamMemberImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_UPDATE_SELF_NAME.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceUpdateGroupSelfNameImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_SIGLE_VIDEO.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceSingleVideoTeamMemberImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_GROUP_IS_HAVE.getNameType())) {
            onNetWorkService = createIRequest(OnNetWorkServiceSingleVideoIsHaveImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_PHONE_BALANCE.getNameType())) {
            onNetWorkService = createIRequest(OnNetPhoneBalanceImpl.class);
        }
        if (type.contains(OnMessageEnum.MESSAGE_NURSING_NET.getNameType())) {
            onNetWorkService = createIRequest(OnNetNursingImpl.class);
        }
        // This is the last branch tested, so a type that contains this name returns the complaint
        // handler, whatever other names it also contains.
        if (type.contains(OnMessageEnum.CHAT_COMPLAINT_NET.getNameType())) {
            onNetWorkService = createIRequest(OnNetChatComplaintImpl.class);
        }
        // Suppose an earlier branch built a handler but the last matching class failed in
        // createIRequest. The null from that failure replaces the earlier handler, so null is
        // returned.
        return onNetWorkService;
    }
}
