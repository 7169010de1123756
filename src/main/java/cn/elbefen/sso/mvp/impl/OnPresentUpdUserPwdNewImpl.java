/*
 * Follows the same flow as the other password-update presenter but is bound to
 * UPD_USER_PWD_NEW_NET. The argument goes to onRequest without validation, and results reach the
 * presenter callback: success as data, failure as a toast only.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

public class OnPresentUpdUserPwdNewImpl extends OnPresentService {

    @Override
    public void onApply(Object vo) {
        OnNetWorkService onNetWorkService = OnLoginFacory.getChatService(OnLoginEnum.UPD_USER_PWD_NEW_NET.getNameType());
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
        // No field checks happen in this class, so whatever the caller passes is exactly what the
        // service receives.
        onNetWorkService.onRequest(vo);
    }
}
