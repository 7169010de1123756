/*
 * Fetches agency module roles through ApiTCmsFetcher with the caller's parameter map and relays
 * either the result or the error message to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.net.apitcms.ApiTCmsFetcher;

import java.util.HashMap;
import java.util.List;

public class OnNetAgencyRoleImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);

        // The argument must be a HashMap, since any other non-null type throws ClassCastException
        // here before a request starts.
        HashMap paramsMap = (HashMap) object;
        // The list type names the expected payload, but onSuccess forwards it uncast as a plain
        // Object.
        new ApiTCmsFetcher().getAllAgencyModule(paramsMap).subscribe(new BaseObserver<List<AgencyRoleBean>>() {
            @Override
            protected void onSuccess(Object object) {
                // Results arriving while no callback is set are dropped.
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
