/*
 * Opens the diagnosis web page for a consultation order. It first checks the order, its nested
 * info, the logged-in user, the context and the chat. It then sends a remind-patient message of
 * type 1 for the chat group. Last, it starts WebViewActivity with a route built from the order's
 * department, visit number, patient, organisation and doctor ids, the user's token and the chat
 * id.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.RemindPatientMsgRequest;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 发送病历
 */

public class OnChatFunctionWriteCaseImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        // The user is read before the null checks but used only after them, so a missing user
        // returns with no side effects.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        if(info == null){
            return;
        }
        if(info.info == null){
            return;
        }

        if (userInfo == null) {
            return;
        }

        if (context == null) {
            return;
        }

        if (mChatInfo == null) {
            return;
        }

        // The reminder is sent before the page opens, and its outcome cannot stop navigation.
        sendRemindPatientMsg(1, mChatInfo);
        String url = String.format("/medicalrecords/diagnoses?dptId=%s&visitNumber=%s&patientId=%s&orgId=%s&token=%s&doctorId=%s&groupId=%s",
                info.info.departmentCode, info.visitNumber, info.patientId, info.info.orgId, userInfo.token, info.doctorId,mChatInfo.getId());
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", url);
        context.startActivity(intent);
    }
    private void sendRemindPatientMsg(int remindMsgType, ChatInfo mChatInfo) {
        if (mChatInfo == null) {
            return;
        }
        // Both callbacks are empty, so a failed reminder goes unnoticed and nothing is retried.
        IMLiveNetUtil.sendRemindPatientMsg(new RemindPatientMsgRequest(mChatInfo.getId(), remindMsgType), new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
}
