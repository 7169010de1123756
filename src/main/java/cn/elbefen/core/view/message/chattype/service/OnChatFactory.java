/*
 * Maps a chat type string to an OnChatService implementation and returns that implementation's
 * function menu. getChatService tests the string against each ChatTypeEnum value and creates the
 * matching class by reflection through createIRequest. Both public methods fall back to an empty
 * list when nothing is created. getChatRoomLocalList returns the menu as built, while
 * getChatRoomList also checks the logged-in user's isAllowShap flag and strips recommend-shopping
 * entries.
 */
package cn.elbefen.core.view.message.chattype.service;

import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chattype.impl.DoctorHelperOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.ExpertTeamOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.IhcPlanOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.ImageTelephoneConsultOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.ImageTelephoneInquiryOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.ImageTextOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.OnLineConsultOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.SafeGuardPlanOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.VideoConsultOnChatServiceImpl;
import cn.elbefen.core.view.message.chattype.impl.VideoTextOnChatServiceImpl;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OnChatFactory {
    /**
     * Instantiates targetClass by looking its name up again with Class.forName and calling
     * newInstance, which needs an accessible no-argument constructor. The cast is not guarded, so
     * a class that does not implement OnChatService throws ClassCastException.
     */
    private static OnChatService createIRequest(Class targetClass) {
        try {
            return (OnChatService) Class.forName(targetClass.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Any of the three caught failures ends here after its stack trace is printed, so callers
        // get null rather than an exception.
        return null;
    }

    /**
     * A null chatType, a string with no matching substring, or a failed instantiation all yield
     * null.
     */
    private static OnChatService getChatService(String chatType) {
        if (chatType == null) {
            return null;
        }

        OnChatService onChatService = null;
        // The checks use contains, not equals, and none of them stops the rest, so when the string
        // holds several enum chat types the last match wins. For example, a string containing both
        // INQUIRY_IMAGE_TEXT's and TELEPHONE_CONSULT's chat types ends with
        // ImageTelephoneConsultOnChatServiceImpl, and the instance created earlier is discarded.
        if (chatType.contains(ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType())) {
            onChatService = createIRequest(ImageTextOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType())) {
            onChatService = createIRequest(VideoTextOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType())) {
            onChatService = createIRequest(VideoConsultOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            onChatService = createIRequest(OnLineConsultOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.INQUIRY_EXPERT_TEAM.getChatType())) {
            onChatService = createIRequest(ExpertTeamOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.INQUIRY_COMMON_HEALTH.getChatType())) {
            onChatService = createIRequest(DoctorHelperOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.INQUIRY_SAFEGUARD_PLAN.getChatType())) {
            onChatService = createIRequest(SafeGuardPlanOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.INQUIRY_IHC_PLAN.getChatType())) {
            onChatService = createIRequest(IhcPlanOnChatServiceImpl.class);
        }
        /*图文电话服务*/
        if (chatType.contains(ChatTypeEnum.TELEPHONE_INQUIRY.getChatType())) {
            onChatService = createIRequest(ImageTelephoneInquiryOnChatServiceImpl.class);
        }
        if (chatType.contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            onChatService = createIRequest(ImageTelephoneConsultOnChatServiceImpl.class);
        }
        return onChatService;
    }

    /**
     * Returns the implementation's list unfiltered, or a new empty list when no service was
     * created.
     */
    public static List<ChatRoomType> getChatRoomLocalList(String chatType) {
        OnChatService chatService = getChatService(chatType);
        return chatService == null ? new ArrayList<ChatRoomType>() : chatService.getChatRoomList();
    }


    /**
     * Does the same lookup as getChatRoomLocalList, then filters by shopping permission. Removal
     * happens in place through the list's iterator, so the service must return a list that
     * supports remove.
     */
    public static List<ChatRoomType> getChatRoomList(String chatType) {
        OnChatService chatService = getChatService(chatType);
        if (chatService == null) {
            return new ArrayList<ChatRoomType>();
        }
        List<ChatRoomType> list = chatService.getChatRoomList();
        //判断是否有推荐购物权限，否则不发推荐购物
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (!userInfo.isAllowShap) {
            Iterator<ChatRoomType> iterator = list.iterator();
            while (iterator.hasNext()) {
                ChatRoomType type = iterator.next();
                // Matching compares inquiryType with RECOMMEND_SHOP's getNameType, so every entry
                // of that type is removed whatever its display name.
                if (type.inquiryType.equals(ChatFunctionEnum.RECOMMEND_SHOP.getNameType())) {
                    iterator.remove();
                }
            }
        }
        // With isAllowShap true, the list is returned exactly as the service built it.
        return list;
    }

}
