/*
 * Adds members to a group by sending the caller's parameter to the member-add service and relaying
 * the outcome. onApply gets the service from the member factory and installs a handler that
 * forwards success responses as is. The same handler reports a failure as a toast and then onFail.
 * The request goes out after the handler is in place.
 */
package cn.elbefen.core.mvp.message.impl;

import cn.elbefen.core.netmodel.member.factory.OnMemberEnum;
import cn.elbefen.core.netmodel.member.factory.OnMemberFacory;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnPresentServiceAddMemberGroupImpl extends OnPresentService {

    @Override
    public void onApply(Object param) {
        // Null input is dropped silently; no request is made and the callback hears nothing.
        if (param == null) {
            return;
        } else {
            OnNetWorkService onNetWorkService = OnMemberFacory.getChatService(OnMemberEnum.MEMBER_ADD_GROUP.getNameType());
            if (onNetWorkService == null) {
                return;
            } else {
                // The handler checks mOnPreCallback on each reply, so a callback set to null later
                // just drops the result.
                onNetWorkService.setOnNetCallback(new OnNetCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (mOnPreCallback != null) {
                            mOnPreCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (mOnPreCallback != null) {
                            mOnPreCallback.onToastMessage(msg);
                            mOnPreCallback.onFail();
                        }
                    }
                });

                onNetWorkService.onRequest(param);
            }

        }
    }
}
