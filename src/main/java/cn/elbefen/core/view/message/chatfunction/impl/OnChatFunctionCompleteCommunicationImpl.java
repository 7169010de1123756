/*
 * Asks for confirmation in a CompleteLinkDialog before marking the chat's communication complete.
 * Only the dialog's complete action sends the request, and cancel does nothing.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.RemindPatientMsgRequest;
import cn.elbefen.core.view.dialog.CompleteLinkDialog;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class OnChatFunctionCompleteCommunicationImpl implements OnChatFunction{

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null){
            return;
        }
        if (mChatInfo == null){
            return;
        }
        CompleteLinkDialog mCompleteLinkDialog = new CompleteLinkDialog(context);
        // Registers both the complete and cancel handlers; the chat info captured here is the one
        // whose id is sent in the request.
        mCompleteLinkDialog.setOnDeleteListener(new CompleteLinkDialog.OnCompleteListener() {
            @Override
            public void onComplete() {
                getComplete(context, mChatInfo);
            }

            @Override
            public void onCancle() {

            }
        });
        if (!mCompleteLinkDialog.isShowing()){
            mCompleteLinkDialog.show();
        }
    }

    /** 完成沟通 */
    public void getComplete(Context context, ChatInfo info){
        // Sends the chat id with the value 1 in a RemindPatientMsgRequest. On success the user is
        // told the session closes in five minutes, and errors are ignored without any message.
        IMLiveNetUtil.getComplete(new RemindPatientMsgRequest(info.getId(), 1), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(context, "本次会话将在5分钟后关闭", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String type, int errorCode, String message) {

            }
        });
    }

}
