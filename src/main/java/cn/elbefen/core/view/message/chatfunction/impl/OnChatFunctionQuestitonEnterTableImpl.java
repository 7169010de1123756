/*
 * Opens the questionnaire list web page for the current chat inside WebViewActivity, passing the
 * route in the router extra.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatFunctionQuestitonEnterTableImpl implements OnChatFunction {

    /**
     * Context, chat info and the logged-in user are dereferenced without checks, so all must be
     * present. The route passes the patient id twice, as toAccount and as patientId, along with
     * the visit number, the chat id as groupId and the doctor id run through StringUtils.isNull.
     */
    @Override
    public void onChatFunction(TeletextOrderInfo teletextOrderInfo, Context context, ChatInfo chatInfo) {
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        String doctorId = StringUtils.isNull(mUserInfo.doctorId);
        String url = String.format("/h5/questionnaireList?visitNumber=%s&toAccount=%s&groupId=%s&patientId=%s&doctorId=%s", chatInfo.getVisitNumber(), chatInfo.getPatientId(), chatInfo.getId(),chatInfo.getPatientId(),doctorId);
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("router", url);
        context.startActivity(mIntent);
    }
}
