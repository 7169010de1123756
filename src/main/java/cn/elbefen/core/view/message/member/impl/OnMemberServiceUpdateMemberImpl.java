/*
 * Transfers a group to a single selected member. The request must carry exactly one account and is
 * then sent through the update-member service from the message factory. Success is reported to the
 * inherited mOnCallback, and failure is shown as a toast and forwarded.
 */
package cn.elbefen.core.view.message.member.impl;

import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.addTeamRequest;
import cn.elbefen.core.view.message.member.serrvice.OnMemberService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

public class OnMemberServiceUpdateMemberImpl extends OnMemberService {
    @Override
    public void onExecute(addTeamRequest request) {
        if(request==null){
            return;
        }
        if(request.getImAccountInfoList()==null){
            ToastUtil.toastLongMessage("请选择需要转让的成员");
            return;
        }
        if(request.getImAccountInfoList().size()==0){
            ToastUtil.toastLongMessage("请选择需要转让的成员");
            return;
        }
        // Exactly one account is required: an empty list fails the checks above, and two or more
        // accounts show the one-person prompt, so nothing is sent.
        if(request.getImAccountInfoList().size()>1){
            ToastUtil.toastLongMessage("转让的成员只能为1人");
            return;
        }
        // The same request object is sent unchanged, unlike the video paths, which build a new
        // CreateLiveSessionRequest.
        OnNetWorkService chatService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_UPDATE_MEMBER.getNameType());
        if(chatService==null){
            return;
        }
        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                if(mOnCallback!=null){
                    mOnCallback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                // The failure text reaches the user as a toast before the callback sees it.
                ToastUtil.toastLongMessage(msg);
                if (mOnCallback != null) {
                    mOnCallback.onFail(msg);
                }
            }
        });
        chatService.onRequest(request);
    }
}
