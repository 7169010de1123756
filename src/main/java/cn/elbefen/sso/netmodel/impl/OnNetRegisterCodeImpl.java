/*
 * Calls ApiIhFetcher.registerSendCode with the inherited body and forwards the
 * RegisterCodeBean-typed result, or the error message, to the callback kept by the parent service.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.bean.RegisterCodeBean;
import cn.elbefen.sso.net.apiih.ApiIhFetcher;

public class OnNetRegisterCodeImpl extends OnNetWorkService {

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The inherited body is sent, not the argument, which only super.onRequest receives.
        new ApiIhFetcher().registerSendCode(body).subscribe(new BaseObserverdGloabl<RegisterCodeBean>() {
            @Override
            protected void onSuccess(Object object) {
                // If no callback is registered, the outcome is dropped.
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
