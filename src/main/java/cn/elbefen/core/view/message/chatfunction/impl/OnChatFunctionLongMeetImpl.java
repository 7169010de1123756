/*
 * Opens the remote consultation web page, passing the chat's patient id and the chat id as groupId
 * through the "router" extra.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 远程会诊
 */

public class OnChatFunctionLongMeetImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }

        // Only context is checked, so mChatInfo must be non-null; its id becomes the groupId the
        // page uses.
        String url = String.format("/tele-conference-service?patientId=%s&groupId=%s", mChatInfo.getPatientId(), mChatInfo.getId());
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", url);
        context.startActivity(intent);
    }
}
