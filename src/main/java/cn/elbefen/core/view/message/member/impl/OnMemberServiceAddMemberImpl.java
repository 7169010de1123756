/*
 * Adds members to a group by sending the request through the network service that the message
 * factory returns for the add-member type. It first checks that at least one account is selected.
 * Results reach the inherited mOnCallback: success is passed on silently, while failure is shown
 * as a toast and passed on.
 */
package cn.elbefen.core.view.message.member.impl;

import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.addTeamRequest;
import cn.elbefen.core.view.message.member.serrvice.OnMemberService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

public class OnMemberServiceAddMemberImpl extends OnMemberService {
    @Override
    public void onExecute(addTeamRequest request) {
        if(request==null){
            return;
        }
        // A null or empty account list shows the same prompt and sends nothing, whereas a null
        // request returns with no message at all.
        if(request.getImAccountInfoList()==null){
            ToastUtil.toastLongMessage("请选择需要添加的成员");
            return;
        }
        if(request.getImAccountInfoList().size()==0){
            ToastUtil.toastLongMessage("请选择需要添加的成员");
            return;
        }
        OnNetWorkService chatService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_ADD_MEMBER.getNameType());
        // If the factory has no service for this type, the call ends quietly and no callback
        // fires.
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
                ToastUtil.toastLongMessage(msg);
                if (mOnCallback != null) {
                    mOnCallback.onFail(msg);
                }
            }
        });
        // The callback is registered before onRequest, because the service reports its outcome
        // through it.
        chatService.onRequest(request);
    }
}
