/*
 * Submits the inherited body to UpdUserPwdFetcher.updUserPwd and relays the String-typed response,
 * or the error message, to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.net.pwd.UpdUserPwdFetcher;

public class OnNetUpdUserPwdImpl extends OnNetWorkService {

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The body comes from the parent's field, and the argument reaches only super.onRequest.
        new UpdUserPwdFetcher().updUserPwd(body).subscribe(new BaseObserverdGloabl<String>() {
            @Override
            protected void onSuccess(Object object) {
                // Results are lost when no callback is set.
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
