/*
 * Sends a new-user registration request that carries a RegisterCode. onApply checks that the
 * verification code is present, looks up the service for the registration type and forwards the
 * network result to the presenter callback. Unlike the login presenters, success here only passes
 * the response on, with no stored user info, no analytics event and no EventBus post.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.RegisterCode;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

public class OnPresentServiceNewUserRegisterImpl extends OnPresentService {

    @Override
    public void onApply(Object vo) {
        if (vo == null)
            return;
        if (!(vo instanceof RegisterCode))
            return;
        RegisterCode info = (RegisterCode) vo;
        // An empty code shows the send_code hint and no request is made. Input that is null or not
        // a RegisterCode is ignored without feedback.
        if (Textviews.isNull(info.verifCode)) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.send_code));
            return;
        }
        OnNetWorkService onNetWorkService = OnLoginFacory.getChatService(OnLoginEnum.NEW_USER_REGISTER.getNameType());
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
                    mOnPreCallback.onFail();
                }
            }
        });
        onNetWorkService.onRequest(info);
    }
}
