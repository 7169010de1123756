/*
 * Requests user info through ApiIhFetcher.userInfoNew with the inherited body and hands the
 * UserInfo-typed response, or the error message, to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.net.apiih.ApiIhFetcher;

public class OnNetUserInfoNewImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The inherited body is sent, and the argument itself is seen only by super.onRequest.
        new ApiIhFetcher().userInfoNew(body).subscribe(new BaseObserverdGloabl<UserInfo>() {
            @Override
            protected void onSuccess(Object object) {
                // If no callback is registered, the user info is discarded.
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
