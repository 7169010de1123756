/*
 * Presenter for account cancellation. onApply obtains the CANCEL_ACCOUNT_NET network service and
 * sends the object through onRequestGet. A successful result passes unchanged to
 * mOnPreCallback.onSuccess.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 注销账号
 */

public class OnPresentCancelAccountImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.CANCEL_ACCOUNT_NET.getNameType());
        // With no network service, onApply returns and the view hears nothing.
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

            // On failure the message is shown first and onFail fires second, the reverse of the
            // order used by the message-code presenters.
            @Override
            public void onFail(String msg) {
                if (mOnPreCallback != null) {
                    mOnPreCallback.onToastMessage(msg);
                    mOnPreCallback.onFail();
                }
            }
        });

        request.onRequestGet(object);
    }
}
