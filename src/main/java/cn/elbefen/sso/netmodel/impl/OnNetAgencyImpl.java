/*
 * Sends the inherited request body to ApiTpcFetcher's getAllAgency call and passes its outcome,
 * either the response object or an error message, to the callback held by the parent service.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.bean.AgencyListBean;
import cn.elbefen.sso.net.apitpc.ApiTpcFetcher;

public class OnNetAgencyImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The request uses the inherited body field, not the method argument, which goes only to
        // super.onRequest.
        new ApiTpcFetcher().getAllAgency(body).subscribe(new BaseObserverdGloabl<AgencyListBean>() {
            @Override
            protected void onSuccess(Object object) {
                // With no callback registered, the result is dropped.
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
