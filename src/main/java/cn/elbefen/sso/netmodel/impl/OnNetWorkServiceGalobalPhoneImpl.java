/*
 * Queries global key-value entries through GlobalKeyNetFetcher.getKeyValueInfos with the inherited
 * body and forwards the HstSwitchInfo-typed response, or the error text, to the inherited
 * callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.net.filesPush.GlobalKeyNetFetcher;

public class OnNetWorkServiceGalobalPhoneImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The request uses the inherited body, and the method argument is only passed to
        // super.onRequest.
        new GlobalKeyNetFetcher().getKeyValueInfos(body).subscribe(new BaseObserverdGloabl<HstSwitchInfo>() {
            @Override
            protected void onSuccess(Object object) {
                // A null callback causes the response to be ignored.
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
