/*
 * Presenter for the practising-agency request. onApply fetches the AGENCY_NET network service from
 * OnLoginFacory, registers a callback and sends the caller's object with onRequest. Success
 * results go unchanged to mOnPreCallback.onSuccess, and failures are reported only as a toast
 * message.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 执业机构
 */

public class OnPresentAgencyImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.AGENCY_NET.getNameType());
        // Without a network service the call ends silently and no callback fires.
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
                if (mOnPreCallback != null) {
                    mOnPreCallback.onToastMessage(msg);
                }
            }
        });

        request.onRequest(object);
    }
}
