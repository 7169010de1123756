/*
 * Requests a tenant account balance from ApiGlobalFetcher.getTenantAccountBalance, using the
 * inherited body as the request. It relays the String-typed response or the failure message to
 * mOnNetCallback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.apiglobal.ApiGlobalFetcher;
import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetPhoneBalanceImpl  extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        new ApiGlobalFetcher().getTenantAccountBalance(body).subscribe(new BaseObserverdGloabl<String>() {
            @Override
            protected void onSuccess(Object result) {
                // The callback is checked on every response, so one registered after the request
                // started still receives the outcome.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // Failures reach the caller only as a message string.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
