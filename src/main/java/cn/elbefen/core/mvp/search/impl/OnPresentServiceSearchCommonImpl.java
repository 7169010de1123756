/*
 * Presenter for a common patient search. It forwards a SearchDataRequest to the search network
 * service and passes the raw result, or the error, to the attached callback.
 */
package cn.elbefen.core.mvp.search.impl;

import cn.elbefen.core.module.search.SearchDataList;
import cn.elbefen.core.net.Request.SearchDataRequest;
import cn.elbefen.core.netmodel.search.factory.OnSearchEnum;
import cn.elbefen.core.netmodel.search.factory.OnSearchFacory;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnPresentServiceSearchCommonImpl extends OnPresentService {
    @Override
    public void onApply(Object params) {
        // Null params, or params that are not a SearchDataRequest, return silently, and the
        // callback hears nothing.
        if (params == null) {
            return;
        }
        if (!(params instanceof SearchDataRequest)) {
            return;
        }

        OnNetWorkService onNetWorkService = OnSearchFacory.getChatService(OnSearchEnum.SEARCCH_MEMBER_IHC.getNameType());
        if (null == onNetWorkService) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                SearchDataList result = (SearchDataList) data;
                // mOnPreCallback is read when the response arrives, not when the request is sent,
                // hence the null check.
                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(data);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (mOnPreCallback != null) {
                    // The error message goes to onToastMessage before onFail is signalled.
                    mOnPreCallback.onToastMessage(errMsg);
                    mOnPreCallback.onFail();
                }
            }
        });
        onNetWorkService.onRequest(params);

    }
}
