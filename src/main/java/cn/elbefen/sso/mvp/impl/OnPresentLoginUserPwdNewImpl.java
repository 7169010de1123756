/*
 * Runs the username-and-password login. onApply validates a LoginInfo, stamps it with the app
 * version and sends it through the LOGIN_USER_PWD_NEW_NET service. On success it stores the
 * returned token on the login service's current UserInfo. Validation failures that the user can
 * fix produce a toast and send nothing.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.R;
import cn.elbefen.sso.bean.UserLoginNewBean;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

public class OnPresentLoginUserPwdNewImpl extends OnPresentService {


    @Override
    public void onApply(Object object) {
        // Anything other than a LoginInfo, including null, is ignored silently.
        if (object == null) {
            return;
        }
        if (!(object instanceof LoginInfo)) {
            return;
        }
        LoginInfo info = (LoginInfo) object;
        // Checked before the field checks because every later validation reports through this
        // callback.
        if (mOnPreCallback == null) {
            return;
        }
        // Checks run in order and stop at the first failure. With a name entered but an empty
        // password, only the password hint is shown and no request is made.
        if (Textviews.isNull(info.name)) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.sso_account_hint));
            return;
        }
        if (Textviews.isNull(info.password)) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.sso_password_hint));
            return;
        }

        if (!info.isCheck) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.sso_account_allow_agreement));
            return;
        }

        iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        if (appPackageInfo == null) {
            return;
        }
        // Sets version on the caller's LoginInfo, which is the same object that onRequest sends
        // below.
        info.version = appPackageInfo.getAppVersion();

        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.LOGIN_USER_PWD_NEW_NET.getNameType());

        if (request == null) {
            return;
        }
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                UserLoginNewBean result = (UserLoginNewBean) object;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                // Only the token is taken from the response, and the rest of the stored profile is
                // written back as it was read.
                userInfo.token = result.getToken();
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(result);
                }
            }

            @Override
            public void onFail(String msg) {
                if (mOnPreCallback != null) {
                    mOnPreCallback.onFail();
                    mOnPreCallback.onToastMessage(msg);
                }
            }
        });

        request.onRequest(info);
    }
}
