/*
 * Sets the visibility of chat-screen widgets for one kind of conversation through its single
 * onChatView method. The chat info and context are required to be non-null but are never read.
 * After the call the pending-order view is hidden, and the input bar and the type label are shown.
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
 * 医助会话
 */
public class OnChatViewDoctorAssistantImpl implements OnChatView {
    public void onChatView(TextView chat_type,
                           ChatLayout mChatLayout,
                           ChatRoomTitleLayout mChatRoomTitleLayout,
                           View view_order_not_processed,
                           LinearLayout mChatRoomLayout,
                           InputLayout mInputLayout,
                           ChatInfo mChatInfo,
                           Context context) {
        // Any null argument makes the call a no-op, so no widget changes state. This includes the
        // layouts and the context that the method never uses.
        if (chat_type == null) {
            return;
        }
        if (mChatLayout == null) {
            return;
        }
        if (mChatRoomTitleLayout == null) {
            return;
        }
        if (view_order_not_processed == null) {
            return;
        }
        if (mChatRoomLayout == null) {
            return;
        }
        if (mInputLayout == null) {
            return;
        }
        if (mChatInfo == null) {
            return;
        }
        if (context == null) {
            return;
        }

        // chat_type is hidden here and shown again below, so it ends VISIBLE. mChatLayout,
        // mChatRoomTitleLayout and mChatRoomLayout keep whatever visibility they already had.
        chat_type.setVisibility(View.GONE);
        view_order_not_processed.setVisibility(View.GONE);

        mInputLayout.setVisibility(View.VISIBLE);
        chat_type.setVisibility(View.VISIBLE);

    }
}
