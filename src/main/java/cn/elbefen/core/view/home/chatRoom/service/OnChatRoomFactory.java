/*
 * Chooses the OnChatRoomTypeService subclass for a chat-room or message-list type string and
 * builds it by reflection. The type is found by checking whether the string contains each
 * ChatTypeEnum value. The checks are separate ifs rather than else-ifs, so when a string contains
 * several values, the last matching check decides. Each call returns a new instance, and the
 * caller must set its listener before calling getChatInfo or the result is lost. Null input, no
 * match or a failed instantiation all return null.
 */
package cn.elbefen.core.view.home.chatRoom.service;

import cn.elbefen.core.view.home.chatRoom.impl.OnChatRoomTypeServiceAdminImpl;
import cn.elbefen.core.view.home.chatRoom.impl.OnChatRoomTypeServiceDocctorHelperImpl;
import cn.elbefen.core.view.home.chatRoom.impl.OnChatRoomTypeServiceIHCSPImpl;
import cn.elbefen.core.view.home.chatRoom.impl.OnChatRoomTypeServiceMessageListImpl;
import cn.elbefen.core.view.home.chatRoom.impl.OnChatRoomTypeServiceNameImageImpl;
import cn.elbefen.core.view.home.chatRoom.impl.OnChatRoomTypeServiceTeamImpl;
import cn.elbefen.core.view.message.ChatTypeEnum;

public class OnChatRoomFactory {
    /**
     * The class is looked up again by name and built with newInstance, which needs an accessible
     * no-argument constructor. The three checked reflection failures are only printed, so the
     * method returns null instead of throwing.
     */
    private static OnChatRoomTypeService createIRequest(Class clazz) {
        OnChatRoomTypeService apiRequest = null;
        try {
            apiRequest = (OnChatRoomTypeService) Class.forName(clazz.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return apiRequest;
    }

    /**
     * For chat rooms, the six consultation and telephone types map to the name-and-image loader.
     * Expert team, doctor helper, the three plan types and system message each map to their own
     * loader.
     */
    public static OnChatRoomTypeService getChatRoomService(String chatRoomType) {
        if (chatRoomType == null) {
            return null;
        }
        OnChatRoomTypeService service = null;
        // 图文问诊
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceNameImageImpl.class);
        }

        // 视频图文问诊
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceNameImageImpl.class);
        }

        // 视频会诊
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceNameImageImpl.class);
        }

        // 在线会诊
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceNameImageImpl.class);
        }

        // 专家团队
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceTeamImpl.class);
        }

        // 医助
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_DOCTOR_HELPER.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceDocctorHelperImpl.class);
        }

        //金卡套餐
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceIHCSPImpl.class);
        }

        //健康管理
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceIHCSPImpl.class);
        }

        //常见问题
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceIHCSPImpl.class);
        }

        // 电话问诊
        if (chatRoomType.contains(ChatTypeEnum.TELEPHONE_INQUIRY.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceNameImageImpl.class);
        }

        // 语音问诊
        if (chatRoomType.contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceNameImageImpl.class);
        }

        //系统消息
        if (chatRoomType.contains(ChatTypeEnum.INQUIRY_SYSTEM_MESSAGE.getChatType())) {
            // System message is the last check, so it overrides any earlier match in the same
            // string.
            service = createIRequest(OnChatRoomTypeServiceAdminImpl.class);
        }

        return service;
    }

    /**
     * This mirrors getChatRoomService, except that consultation and telephone types use the
     * message-list loader instead. There is no system-message check here, so a string containing
     * only that type yields null.
     */
    public static OnChatRoomTypeService getMessageListService(String messageType) {
        if (messageType == null) {
            return null;
        }
        OnChatRoomTypeService service = null;
        //图文问诊
        if (messageType.contains(ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceMessageListImpl.class);
        }

        //视频图文问诊
        if (messageType.contains(ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceMessageListImpl.class);
        }

        // 视频会诊
        if (messageType.contains(ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceMessageListImpl.class);
        }

        // 在线会诊
        if (messageType.contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceMessageListImpl.class);
        }

        // 专家团队
        if (messageType.contains(ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceTeamImpl.class);
        }

        // 医助
        if (messageType.contains(ChatTypeEnum.INQUIRY_DOCTOR_HELPER.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceDocctorHelperImpl.class);
        }

        //金卡套餐
        if (messageType.contains(ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceIHCSPImpl.class);
        }

        //健康管理
        if (messageType.contains(ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceIHCSPImpl.class);
        }

        //常见问题
        if (messageType.contains(ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceIHCSPImpl.class);
        }

        // 语音问诊
        if (messageType.contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            service = createIRequest(OnChatRoomTypeServiceMessageListImpl.class);
        }

        // 电话问诊
        if (messageType.contains(ChatTypeEnum.TELEPHONE_INQUIRY.getChatType())) {
            // Telephone inquiry is checked last here, so it takes precedence over every earlier
            // match.
            service = createIRequest(OnChatRoomTypeServiceMessageListImpl.class);
        }
        // service is still null when no type matched.
        return service;

    }
}
