/*
 * Maps a command string to a newly built OnSendMessage handler. getChatService tests the string
 * against a fixed set of command names. On a match it passes the handler class to createIRequest,
 * which instantiates it reflectively. Nothing is cached, so every call yields a new object. Both
 * methods return null rather than throwing when the command is null or unknown, or when the class
 * cannot be instantiated, so callers must check the result.
 */
package cn.elbefen.core.view.message.chatsend.service;

import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageAddQuickReplyImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageAllowVideoImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageChatSendMesssageImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageH5OpenMapImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageLoginImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageLongVideoImageImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageMailDetailImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageMapLocationImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageOpenLocalVideoImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageOpenVideoImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageOrcImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageOrcLookImageImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageQuickReplyImageImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageQuickReplyImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageQuickReplyTextImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageRecommendShopImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageUploadImageReportImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageUploadLookImageReportImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageUploadLookVideoImageImpl;
import cn.elbefen.core.view.message.chatsend.impl.OnSendMessageUploadVideoImageImpl;

public class OnSendMessageFactory  {

    /**
     * Instantiates the given class through its no-argument constructor, which must be accessible,
     * and casts the result to OnSendMessage. The three caught reflection failures are printed and
     * become a null return. A class that does not implement OnSendMessage would instead throw
     * ClassCastException out of the cast, since that exception is not caught here.
     */
    private static OnSendMessage createIRequest(Class<?> targetClass) {
        try {
            Class<?> clazz = Class.forName(targetClass.getName());
            return (OnSendMessage) clazz.newInstance();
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
     * Picks the handler for cmd by exact, case-sensitive string comparison. The tests are
     * independent ifs rather than an else-if chain, but all command names differ, so at most one
     * can match. For example, "MSG_TYPE_QUICK_REPLY" matches only the test for
     * OnSendMessageQuickReplyImpl and not the longer "MSG_TYPE_QUICK_REPLY_TEXT" test, because
     * equals compares whole strings.
     */
    public static OnSendMessage getChatService(String cmd) {
        // This guard is needed because cmd.equals below would otherwise throw
        // NullPointerException.
        if (cmd == null) {
            return null;
        }
        // Stays null when no command name matches, which is how an unknown command reaches the
        // caller.
        OnSendMessage target = null;
        if (cmd.equals("MSG_TYPE_UPLOAD_REPORT_IMAGE")) {
            target = createIRequest(OnSendMessageUploadImageReportImpl.class);
        }
        if (cmd.equals("MSG_TYPE_UPLOAD_VIDEO_IMAGE")) {
            target = createIRequest(OnSendMessageUploadVideoImageImpl.class);
        }
        if (cmd.equals("MSG_TYPE_UPLOAD_LOOK_VIDEO_IMAGE")) {
            target = createIRequest(OnSendMessageUploadLookVideoImageImpl.class);
        }
        if (cmd.equals("MSG_TYPE_UPLOAD_LOOK_REPORT_IMAGE")) {
            target = createIRequest(OnSendMessageUploadLookImageReportImpl.class);
        }
        if (cmd.equals("MSG_TYPE_ADD_QUICK_REPLY")) {
            target = createIRequest(OnSendMessageAddQuickReplyImpl.class);
        }

        if (cmd.equals("MSG_TYPE_QUICK_REPLY_IMAGE")) {
            target = createIRequest(OnSendMessageQuickReplyImageImpl.class);
        }

        if (cmd.equals("MSG_TYPE_QUICK_REPLY_TEXT")) {
            target = createIRequest(OnSendMessageQuickReplyTextImpl.class);
        }

        if (cmd.equals("MSG_TYPE_QUICK_REPLY")) {
            target = createIRequest(OnSendMessageQuickReplyImpl.class);
        }

        if (cmd.equals("MSG_TYPE_MAP_LOCATION")) {
            target = createIRequest(OnSendMessageMapLocationImpl.class);
        }

        if (cmd.equals("MSG_TYPE_VIDEO_IS_ALLOW")) {
            target = createIRequest(OnSendMessageAllowVideoImpl.class);
        }

        if(cmd.equals("MSG_CHAT_SEND_MESSAGE")) {
            target = createIRequest(OnSendMessageChatSendMesssageImpl.class);
        }

        if(cmd.equals("MSG_TYPE_SEND_RECOMMEND_PRODUCT")) {
            target = createIRequest(OnSendMessageRecommendShopImpl.class);
        }

        if(cmd.equals("MSG_TYPE_LONG_PRESS_UPLOAD")) {
            target = createIRequest(OnSendMessageLongVideoImageImpl.class);
        }

        if(cmd.equals("MSG_TYPE_ORC")) {
            target = createIRequest(OnSendMessageOrcImpl.class);
        }

        if(cmd.equals("MSG_TYPE_ORC_LOOK_IMAGE")) {
            target = createIRequest(OnSendMessageOrcLookImageImpl.class);
        }

        if(cmd.equals("MSG_USER_GOTO_LOGIN")) {
            target = createIRequest(OnSendMessageLoginImpl.class);
        }

        if(cmd.equals("MSG_TYPE_OPEN_VIDEO_EDIT_AND_PUBLISH")) {
            target = createIRequest(OnSendMessageOpenVideoImpl.class);
        }

        if(cmd.equals("MSG_TYPE_OPEN_MALL_DETAIL")) {
            target = createIRequest(OnSendMessageMailDetailImpl.class);
        }

        if(cmd.equals("MSG_TYPE_MAP_OPNE_H5")) {
            target = createIRequest(OnSendMessageH5OpenMapImpl.class);
        }

        // Adding a command needs another equals test here plus an implementation with an
        // accessible no-argument constructor, so that createIRequest can build it.
        if(cmd.equals("MSG_TYPE_ADD_LOCAL_VIDEO")) {
            target = createIRequest(OnSendMessageOpenLocalVideoImpl.class);
        }
        // Holds the instance created for the single matching name, or null when nothing matched or
        // instantiation failed.
        return target;
    }

}
