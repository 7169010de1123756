/*
 * Presenter for verifying a message code. onApply obtains the LOGIN_CHECK_MSG_NET service and
 * sends the object with onRequest. A successful result passes unchanged to
 * mOnPreCallback.onSuccess.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 校验验证码
 */

public class OnPresentCheckMsgImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.LOGIN_CHECK_MSG_NET.getNameType());
        // A missing service ends the call with no callback.
        if (request == null) {
            return;
        }
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object result) {
                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(result);
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure notifies the view twice: first through onFail with no details, then
                // through onToastMessage carrying the service's message.
                if (mOnPreCallback != null) {
                    mOnPreCallback.onFail();
                    mOnPreCallback.onToastMessage(msg);
                }
            }
        });

        request.onRequest(object);
    }
}
