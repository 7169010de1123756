/*
 * Fetches a signature record through ApiIhFetcher.getSignByDoctorId, using the argument directly
 * as the id, and forwards the UserSigBean-typed result or the error to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.bean.UserSigBean;
import cn.elbefen.sso.net.apiih.ApiIhFetcher;

public class OnNetUserSigImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);

        // The argument must be a String (or null); any other type throws ClassCastException before
        // the request is made.
        new ApiIhFetcher().getSignByDoctorId((String) object).subscribe(new BaseObserverdGloabl<UserSigBean>() {
            @Override
            protected void onSuccess(Object object) {
                // A missing callback means the result is dropped.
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
