/*
 * Fetches a template's details. onApply passes its argument as-is to the TEMPLATE_DETAIL_NET
 * service and relays either the success data or the error message to the presenter callback.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * <p>
 * 模板实现功能
 * </p>
 */

public class OnPresentTemplateDetailImpl extends OnPresentService {

    @Override
    public void onApply(Object vo) {
        // If the factory has no service for this type, the call ends without reaching any
        // callback.
        OnNetWorkService onNetWorkService = OnLoginFacory.getChatService(OnLoginEnum.TEMPLATE_DETAIL_NET.getNameType());
        if (onNetWorkService == null)
            return;
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object vo) {
                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(vo);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (mOnPreCallback != null) {
                    mOnPreCallback.onToastMessage(errorMsg);
                }
            }
        });
        // The sibling presenters call onRequest, but this one issues its request through
        // onRequestGet.
        onNetWorkService.onRequestGet(vo);
    }
}
