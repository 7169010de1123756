/*
 * Presenter for the agency template request. onApply obtains the AGENCY_ROLE_NET network service
 * and issues the request with onRequestGet rather than onRequest. Successes go to
 * mOnPreCallback.onSuccess, and failures are reported only through onToastMessage.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 机构模版
 */

public class OnPresentAgencyRoleImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.AGENCY_ROLE_NET.getNameType());
        if (request == null) {
            return;
        }
        // The callback is attached before the request is issued so that a response has a listener.
        // mOnPreCallback is read when the response arrives, so the null check reflects its value
        // at that moment.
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

        request.onRequestGet(object);
    }
}
