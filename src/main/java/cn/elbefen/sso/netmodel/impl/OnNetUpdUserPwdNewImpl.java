/*
 * Posts the inherited body to UpdUserPwdFetcher.updUserPwdNew and passes the outcome to the
 * inherited callback, using BaseObserverGlobalNew instead of the BaseObserverdGloabl observer used
 * by OnNetUpdUserPwdImpl.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverGlobalNew;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.net.pwd.UpdUserPwdFetcher;

public class OnNetUpdUserPwdNewImpl extends OnNetWorkService {

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The argument only reaches super.onRequest, while the request is built from the inherited
        // body.
        new UpdUserPwdFetcher().updUserPwdNew(body).subscribe(new BaseObserverGlobalNew<String>() {
            @Override
            protected void onSuccess(Object object) {
                // With no callback, the response is dropped.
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
