/*
 * Presenter for requesting a registration verification code. onApply obtains the REGISTER_CODE_NET
 * service and sends the object with onRequest. A successful result passes unchanged to
 * mOnPreCallback.onSuccess.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 注册账号获取验证码
 */

public class OnPresentRegisterCodeImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.REGISTER_CODE_NET.getNameType());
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
                // On failure the view gets onFail and then the message through onToastMessage.
                // Nothing is reported when mOnPreCallback is null.
                if (mOnPreCallback != null) {
                    mOnPreCallback.onFail();
                    mOnPreCallback.onToastMessage(msg);
                }
            }
        });

        request.onRequest(object);
    }
}
