/*
 * Presenter that sends the REPRESENT_DOC_COUNT_NET request through the search network factory and
 * passes the response object through unchanged.
 */
package cn.elbefen.core.mvp.search.impl;

import cn.elbefen.core.netmodel.search.factory.OnSearchEnum;
import cn.elbefen.core.netmodel.search.factory.OnSearchFacory;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnRepresentDocCountImpl extends OnPresentService {
    @Override
    public void onApply(Object params) {

        // params are not checked; whatever the caller passes, null included, goes straight to
        // onRequest.
        OnNetWorkService onNetWorkService = OnSearchFacory.getChatService(OnSearchEnum.REPRESENT_DOC_COUNT_NET.getNameType());
        if (null == onNetWorkService) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(data);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (mOnPreCallback != null) {
                    // On failure the message is toasted before onFail is signalled.
                    mOnPreCallback.onToastMessage(errMsg);
                    mOnPreCallback.onFail();
                }
            }
        });
        onNetWorkService.onRequest(params);

    }
}
