/*
 * Posts the inherited body to RegisterNetFetcher.createAccountCheckCode and relays the untyped
 * result, or the error message, to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.net.register.RegisterNetFetcher;

public class OnNetWorkServiceCreateAccoutImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // What gets sent is the inherited body field; the argument only reaches super.onRequest.
        new RegisterNetFetcher().createAccountCheckCode(body).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object object) {
                // If no callback is set, the outcome is dropped.
                if(mOnNetCallback != null){
                    mOnNetCallback.onSuccess(object);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                if(mOnNetCallback != null){
                    mOnNetCallback.onFail(errorMsg);
                }
            }
        });
    }
}
