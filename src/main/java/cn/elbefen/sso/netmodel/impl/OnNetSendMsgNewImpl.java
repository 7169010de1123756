/*
 * Passes the inherited body to ApiIhFetcher.sendVerificationMsg and relays the untyped response or
 * the error message to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.net.apiih.ApiIhFetcher;

public class OnNetSendMsgNewImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The argument only reaches super.onRequest; what is posted is the inherited body field.
        new ApiIhFetcher().sendVerificationMsg(body).subscribe(new BaseObserverdGloabl<Object>() {
            @Override
            protected void onSuccess(Object object) {
                // Without a callback, the result goes nowhere.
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
