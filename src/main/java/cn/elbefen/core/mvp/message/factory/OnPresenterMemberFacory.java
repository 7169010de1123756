/*
 * Builds a fresh presenter for a key string. getChatService tests the string with contains against
 * each OnPresenterMemberEnum nameType in turn, and reflectively creates the matching
 * implementation for every hit. The checks are not exclusive: a string containing several keys
 * creates several instances, and only the last match in source order is returned. A null key, no
 * match or a failed instantiation gives null.
 */
package cn.elbefen.core.mvp.message.factory;

import cn.elbefen.core.mvp.message.impl.OnPresentChatComplaintImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentNursingMsgImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentServiceAddMemberGroupImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentServiceDeleteGroupMemberImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentServiceIhcSPImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentServiceMemberLIstImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentServiceMemberdetailImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentServiceSearchPatientPlanImpl;
import cn.elbefen.core.mvp.message.impl.OnPresentServiceVideoImageStatusImpl;
import cn.elbefen.declare.mvp.OnPresentService;

public class OnPresenterMemberFacory {

    /**
     * Resolves the class again by its name and calls its no-argument constructor, so each
     * implementation needs an accessible no-arg constructor. The three reflection exceptions are
     * printed and turn into null. A class that is not an OnPresentService fails at the cast, which
     * is not caught here.
     */
    private static OnPresentService createIRequest(Class mClass) {
        try {
            return (OnPresentService) Class.forName(mClass.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static OnPresentService getChatService(String mString) {
        // Starts as null, so a string that matches no key returns null.
        OnPresentService mOnPresentService = null;
        if(mString == null){
            return null;
        }
        // Example: "MESSAGE_SEARCH_PLAN" matches only the second check and yields
        // OnPresentServiceSearchPatientPlanImpl. Because contains is used, a longer string that
        // embeds a key also matches.
        if (mString.contains(OnPresenterMemberEnum.MESSAGE_IHC_SP_LIST.getNameType())) {//IHC/SP获取列表
            mOnPresentService = createIRequest(OnPresentServiceIhcSPImpl.class);
        }

        if (mString.contains(OnPresenterMemberEnum.MESSAGE_SEARCH_PLAN.getNameType())) {//查询本计划当前有效患者列表
            mOnPresentService = createIRequest(OnPresentServiceSearchPatientPlanImpl.class);
        }

        if (mString.contains(OnPresenterMemberEnum.MESSAGE_VIDEO_IMAGE_STATUS.getNameType())) {//视频问诊图文问诊状态
            mOnPresentService = createIRequest(OnPresentServiceVideoImageStatusImpl.class);
        }

        if (mString.contains(OnPresenterMemberEnum.MEMBER_list.getNameType())) {//MEMBER_list
            mOnPresentService = createIRequest(OnPresentServiceMemberLIstImpl.class);
        }

        if (mString.contains(OnPresenterMemberEnum.MEMBER_DETAIL.getNameType())) {//MEMBER_DETAIL
            mOnPresentService = createIRequest(OnPresentServiceMemberdetailImpl.class);
        }

        if (mString.contains(OnPresenterMemberEnum.MEMBER_ADD_GROUP.getNameType())) {//MEMBER_ADD_GROUP
            mOnPresentService = createIRequest(OnPresentServiceAddMemberGroupImpl.class);
        }

        if (mString.contains(OnPresenterMemberEnum.MEMBER_DELETE_GROUP_MEMBER.getNameType())) {//MEMBER_DELETE_GROUP_MEMBER
            mOnPresentService = createIRequest(OnPresentServiceDeleteGroupMemberImpl.class);
        }

        if (mString.contains(OnPresenterMemberEnum.MESSAGE_NURSING_P.getNameType())) {//MESSAGE_NURSING_P
            mOnPresentService = createIRequest(OnPresentNursingMsgImpl.class);
        }

        // Last check, so it overrides any earlier match; a string containing both MEMBER_list and
        // CHAT_COMPLAINT_P returns OnPresentChatComplaintImpl.
        if (mString.contains(OnPresenterMemberEnum.CHAT_COMPLAINT_P.getNameType())) {//CHAT_COMPLAINT_P
            mOnPresentService = createIRequest(OnPresentChatComplaintImpl.class);
        }
        // A new instance is created on every call; nothing is cached between lookups.
        return mOnPresentService;
    }
}
