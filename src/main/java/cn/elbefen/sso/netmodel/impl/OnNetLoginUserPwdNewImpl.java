/*
 * Submits the inherited body to ApiIhFetcher.userLoginNew and passes the UserLoginNewBean-typed
 * response, or the failure message, to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.bean.UserLoginNewBean;
import cn.elbefen.sso.net.apiih.ApiIhFetcher;

public class OnNetLoginUserPwdNewImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The request is built from the inherited body field; the method argument goes only to
        // super.onRequest.
        new ApiIhFetcher().userLoginNew(body).subscribe(new BaseObserverdGloabl<UserLoginNewBean>() {
            @Override
            protected void onSuccess(Object object) {
                // Results are discarded when no callback has been set.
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
