/*
 * Opens the article search web page for the current chat in WebViewActivity, passing the chat's
 * group id and patient id in the route extra.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatFunctionSendEssayImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }
        // Only context is checked, so callers must pass a non-null mChatInfo. everJK is sent as a
        // fixed literal.
        String url = String.format("/article/search?everJK=9kpm6uxn6u9&groupId=%s&patientId=%s",mChatInfo.getId(),mChatInfo.getPatientId());
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", url);
        context.startActivity(intent);
    }
}
