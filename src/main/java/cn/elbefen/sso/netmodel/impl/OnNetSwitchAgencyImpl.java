/*
 * Sends the inherited body to ApiIhFetcher.switchOrgToReplaceToken and forwards the untyped
 * response or the error text to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.net.apiih.ApiIhFetcher;

public class OnNetSwitchAgencyImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The request carries the inherited body, while the argument is only given to
        // super.onRequest.
        new ApiIhFetcher().switchOrgToReplaceToken(body).subscribe(new BaseObserverdGloabl<Object>() {
            @Override
            protected void onSuccess(Object object) {
                // A null callback means the response is ignored.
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
