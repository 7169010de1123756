/*
 * Maps a chat-type string to an OnChatView implementation that customizes the chat screen,
 * creating it by reflection through its no-argument constructor. getChatService tests the string
 * against each ChatTypeEnum chat type with contains, in a fixed order. Each matching test
 * overwrites the previous result, so when the string holds several types, the last matching test
 * wins. createIRequest turns a reflection failure into a printed stack trace and a null return.
 * Callers must therefore handle null both for an unmatched type and for a failed creation.
 */
package cn.elbefen.core.view.message.chatview.service;

import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chatview.impl.OnChatViewDoctorAssistantImpl;
import cn.elbefen.core.view.message.chatview.impl.OnChatViewExpertTeamImpl;
import cn.elbefen.core.view.message.chatview.impl.OnChatViewIHCSafePlanImpl;
import cn.elbefen.core.view.message.chatview.impl.OnChatViewSystemMessageImpl;
import cn.elbefen.core.view.message.chatview.impl.OnChatViewVideoTextOnlineImpl;

public class OnChaViewFactory {

    /**
     * Looks the class up again by its name with Class.forName, then calls newInstance, which needs
     * an accessible no-argument constructor; the result is cast to OnChatView.
     */
    private static OnChatView createIRequest(Class targetClass) {
        try {
            return (OnChatView) Class.forName(targetClass.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化聊天模块，自定义布局
     */
    public static OnChatView getChatService(String chatType) {
        OnChatView onChatView = null;
        // A null type returns here, before any contains call is made on it.
        if (chatType == null) return null;
        //图文咨询
        if (chatType.contains(ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType())) {
            onChatView = createIRequest(OnChatViewVideoTextOnlineImpl.class);
        }
        //电话问诊
        if (chatType.contains(ChatTypeEnum.TELEPHONE_INQUIRY.getChatType())) {
            onChatView = createIRequest(OnChatViewVideoTextOnlineImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            onChatView = createIRequest(OnChatViewVideoTextOnlineImpl.class);
        }
        //视频文本
        if (chatType.contains(ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType())) {
            onChatView = createIRequest(OnChatViewVideoTextOnlineImpl.class);
        }
        //视频咨询
        if (chatType.contains(ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType())) {
            onChatView = createIRequest(OnChatViewVideoTextOnlineImpl.class);
        }
        //在线义诊
        if (chatType.contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            onChatView = createIRequest(OnChatViewVideoTextOnlineImpl.class);
        }
        //专家团队
        if (chatType.contains(ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType())) {
            onChatView = createIRequest(OnChatViewExpertTeamImpl.class);
        }
        //医管家
        if (chatType.contains(ChatTypeEnum.INQUIRY_DOCTOR_HELPER.getChatType())) {
            onChatView = createIRequest(OnChatViewDoctorAssistantImpl.class);
        }

        //安心服务套餐 会话
        if (chatType.contains(ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType())) {
            onChatView = createIRequest(OnChatViewIHCSafePlanImpl.class);
        }
        //健康包 会话
        if (chatType.contains(ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType())) {
            onChatView = createIRequest(OnChatViewIHCSafePlanImpl.class);
        }
        //常用健康推荐 会话
        if (chatType.contains(ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType())) {
            onChatView = createIRequest(OnChatViewIHCSafePlanImpl.class);
        }
        //图文套餐平台会话
        if (chatType.contains(ChatTypeEnum.INQUIRY_ADMIN_TEXT.getChatType())) {
            onChatView = createIRequest(OnChatViewSystemMessageImpl.class);
        }
        // Null when no test matched or when reflective creation failed.
        return onChatView;
    }
}
