/*
 * Looks up template info through ApiTCmsFetcher.getByTemplateId with the caller's parameter map
 * and forwards the response or the error text to the inherited callback.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.bean.TemplateInfoBean;
import cn.elbefen.sso.net.apitcms.ApiTCmsFetcher;

import java.util.HashMap;

public class OnNetAgencyTemplateImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);

        // Only a HashMap (or null) is accepted, and any other object type fails this cast before
        // the fetch is made.
        HashMap paramsMap = (HashMap) object;
        // The TemplateInfoBean type argument reaches the callback only as an uncast Object.
        new ApiTCmsFetcher().getByTemplateId(paramsMap).subscribe(new BaseObserver<TemplateInfoBean>() {
            @Override
            protected void onSuccess(Object object) {
                // A missing callback means the outcome is silently lost.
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
