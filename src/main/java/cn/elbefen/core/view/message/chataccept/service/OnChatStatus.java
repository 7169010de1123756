package cn.elbefen.core.view.message.chataccept.service;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

/**
 * Single-method callback that receives the chat views, chat info and context used when a chat is
 * accepted or refused.
 */
public interface OnChatStatus {
    void onAccepttOrRefuse(View video_image_status, View surface_layout, InputLayout input_layout, LinearLayout quit_status, ChatInfo mChatInfo, TextView refuse_status, Context mContext);
}
