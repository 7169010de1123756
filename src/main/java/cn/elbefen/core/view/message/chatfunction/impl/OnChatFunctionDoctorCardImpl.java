/*
 * Opens a web doctor-search page, passing the chat's patient as toAccount and the chat id as
 * groupId through the "router" extra.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 医生名片
 */

public class OnChatFunctionDoctorCardImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        // Only context is checked, so mChatInfo must be non-null when this is called.
        if (context == null) {
            return;
        }

        // The route is relative; WebViewActivity receives it unchanged under "router".
        String url = String.format("/h5/searchDoctor?toAccount=%s&groupId=%s",
                mChatInfo.getPatientId(), mChatInfo.getId());
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", url);
        context.startActivity(intent);
    }
}
