/*
 * Declares a single callback that passes the current view, an unprocessed-order view, the input
 * layout, a chat-room container, chat info, a text view and a context to one implementer together.
 */
package cn.elbefen.core.view.message.chataccept.service;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public interface OnChatStatus {
    void onAccepttOrRefuse(View curView, View view_order_not_processed, InputLayout mInputLayout, LinearLayout ll_chat_room, ChatInfo mChatInfo, TextView txtReceive, Context mContext);
}
