/*
 * Presenter for sending a login verification code. onApply obtains the LOGIN_SEND_MSG_NET service
 * and sends the object with onRequest. A successful result passes unchanged to
 * mOnPreCallback.onSuccess.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 发送验证码
 */

public class OnPresentSendMsgImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.LOGIN_SEND_MSG_NET.getNameType());
        // If the factory gives no service, onApply returns and neither callback is called.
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
                // A failure calls onFail before onToastMessage.
                if (mOnPreCallback != null) {
                    mOnPreCallback.onFail();
                    mOnPreCallback.onToastMessage(msg);
                }
            }
        });

        request.onRequest(object);
    }
}
