/*
 * A callback through which each chat type customizes the chat screen: the implementation chosen by
 * OnChaViewFactory gets the title text, chat layout, title bar, service-info view, bottom
 * container, input layout, chat info and context in a single call.
 */
package cn.elbefen.core.view.message.chatview.service;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatRoomTitleLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public interface OnChatView {
    void onChatView(
            TextView ic_title_msg,
            ChatLayout chat_layout,
            ChatRoomTitleLayout im_chatroom_title_bar,
            View ll_service_info,
            LinearLayout view_bottom,
            InputLayout chat_message_input,
            ChatInfo chatInfo,
            Context context
    );
}
