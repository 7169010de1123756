/*
 * Configures the chat screen for system-message conversations. After requiring all arguments to be
 * non-null, it hides the type label, chat room, title layout and pending-order view. It then shows
 * the input bar and the chat room again unless the chat id equals "admin".
 */
package cn.elbefen.core.view.message.chatview.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.view.message.chatview.service.OnChatView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatRoomTitleLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

/**
 * 系统消息
 */
public class OnChatViewSystemMessageImpl implements OnChatView {
    public void onChatView(TextView chat_type,
                           ChatLayout mChatLayout,
                           ChatRoomTitleLayout mChatRoomTitleLayout,
                           View view_order_not_processed,
                           LinearLayout mChatRoomLayout,
                           InputLayout mInputLayout,
                           ChatInfo mChatInfo,
                           Context context) {
        // Any null argument aborts the call before a single widget is touched.
        if (chat_type == null) return;
        if (mChatLayout == null) return;
        if (mChatRoomTitleLayout == null) return;
        if (view_order_not_processed == null) return;
        if (mChatRoomLayout == null) return;
        if (mInputLayout == null) return;
        if (mChatInfo == null) return;
        if (context == null) return;

        chat_type.setVisibility(View.GONE);
        mChatRoomLayout.setVisibility(View.GONE);
        mChatRoomTitleLayout.setVisibility(View.GONE);
        view_order_not_processed.setVisibility(View.GONE);
        // For the id "admin", the chat room stays hidden and the input bar keeps its previous
        // visibility, since nothing here hides it. For any other id, the chat room hidden above is
        // shown again and the input bar is made visible.
        if (!mChatInfo.getId().equals("admin")) {
            mInputLayout.setVisibility(View.VISIBLE);
            mChatRoomLayout.setVisibility(View.VISIBLE);
        }
    }
}
