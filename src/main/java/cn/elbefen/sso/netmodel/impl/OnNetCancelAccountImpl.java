/*
 * Reads one global key-value entry under a fixed key through RegisterNetFetcher and hands the
 * CancelAccountBean-typed result, or the error message, to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.model.CancelAccountBean;
import cn.elbefen.sso.net.register.RegisterNetFetcher;

public class OnNetCancelAccountImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);

        // Because the key is a literal, every call sends the same request, and the argument only
        // reaches super.onRequestGet.
        new RegisterNetFetcher().getGlobalKeyValueInfo("titan_doctor_app_cancel_user").subscribe(new BaseObserver<CancelAccountBean>() {
            @Override
            protected void onSuccess(Object object) {
                // With no callback, nothing is reported.
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(object);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(errorMsg);
                }
            }
        });
    }
}
