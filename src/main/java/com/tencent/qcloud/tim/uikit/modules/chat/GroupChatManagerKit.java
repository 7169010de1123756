package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

/**
 * The one chat manager of group conversations, shared by the chat screen and the message holders.
 */
public class GroupChatManagerKit extends ChatManagerKit {

    private static GroupChatManagerKit mKit;

    private GroupChatManagerKit() {
    }

    public static GroupChatManagerKit getInstance() {
        if (mKit == null) {
            mKit = new GroupChatManagerKit();
        }
        return mKit;
    }
}
