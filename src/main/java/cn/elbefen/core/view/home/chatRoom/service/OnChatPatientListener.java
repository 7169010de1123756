/*
 * Receives the ChatInfo built for a chat room, or a failure signal.
 */
package cn.elbefen.core.view.home.chatRoom.service;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public interface OnChatPatientListener {

    void onSuccess(ChatInfo patientInfo);

    void onFail();
}
