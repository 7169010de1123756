/*
 * Opens the inquiry reminder list web page for the chat's patient. The route carries the patient
 * id, the logged-in user's tenant id and the patient name under the "router" extra.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 问诊提醒
 */

public class OnChatFunctionInquiryRemindImpl implements OnChatFunction {

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        // There are no null checks, so a logged-in user and a non-null chat and context are
        // preconditions.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // The patient name is inserted as is, without URL encoding.
        String url = String.format("/ihc/reminderlist?patientId=%s&tenantId=%s&patientName=%s&everJK=EVERJK_KEY_PLACEHOLDER",
                mChatInfo.getPatientId(), mUserInfo.tenantId, mChatInfo.getPatientName());
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", url);
        context.startActivity(intent);
    }
}
