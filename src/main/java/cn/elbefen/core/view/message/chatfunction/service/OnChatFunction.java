/*
 * Contract for one chat panel action, run with the current order detail, a Context and the chat.
 */
package cn.elbefen.core.view.message.chatfunction.service;

import android.content.Context;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public interface OnChatFunction {

    void onChatFunction(TeletextOrderInfo teletextOrderInfo, Context context, ChatInfo info);
}
