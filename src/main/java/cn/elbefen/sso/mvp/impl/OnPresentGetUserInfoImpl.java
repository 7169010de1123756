/*
 * Loads the user profile from the network and makes it the current one. onApply obtains the
 * USER_INFO_NEW_NET service and calls onRequest. On success the phone number is persisted and the
 * stored token is copied onto the new profile. That profile then replaces the login service's user
 * info before mOnPreCallback.onSuccess receives it.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.SYConfStorage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 获取用户信息
 */

public class OnPresentGetUserInfoImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.USER_INFO_NEW_NET.getNameType());
        if (request == null) {
            return;
        }
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                UserInfo result = (UserInfo) object;
                SYConfStorage.write("KEY_SDK_SY_USER_PHONE", result.telephoneNumber);
                SYConfStorage.getString("KEY_SDK_SY_USER_TOKEN", "");
                // The response object replaces the whole profile, so the token kept in
                // SYConfStorage is copied into it. An absent token becomes the empty string.
                result.token = SYConfStorage.getString("KEY_SDK_SY_USER_TOKEN", "");

                ApplicationImpl.getIApplication().getLoginService().setUserInfo(result);

                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(result);
                }
            }

            @Override
            public void onFail(String msg) {
                if (mOnPreCallback != null) {
                    mOnPreCallback.onToastMessage(msg);
                }
            }
        });

        request.onRequest(object);
    }
}
