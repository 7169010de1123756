/*
 * Performs an account-and-password login. onApply needs a LoginInfo and a presenter callback, and
 * it rejects an empty name, an empty password or an unticked agreement with a hint toast. It then
 * stamps the app version onto the request, replaces the password with its Md5Utils hash and sends
 * the request through the service registered for the user-password login type. Success follows the
 * same sequence as the phone-code login: analytics event with the tenant id, user info stored,
 * login-success event posted, then presenter notified.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Md5Utils;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OnPresentServiceLoginUserPwdImpl extends OnPresentService {

    @Override
    public void onApply(Object vo) {
        if (vo == null) {
            return;
        }
        if (!(vo instanceof LoginInfo)) {
            return;
        }
        LoginInfo info = (LoginInfo) vo;
        // A missing callback ends the call before validation, so the hint toasts below can use
        // mOnPreCallback without their own null check.
        if (mOnPreCallback == null) {
            return;
        }
        if (Textviews.isNull(info.name)) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.sso_account_hint));
            return;
        }
        if (Textviews.isNull(info.password)) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.sso_password_hint));
            return;
        }
        // isCheck is the agreement flag. The checks run in the order name, password, agreement, so
        // only the first problem found is reported.
        if (!info.isCheck) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.sso_account_allow_agreement));
            return;
        }
        // Without package info the login is dropped with no message, before the password field is
        // changed.
        iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        if (iAppPackageInfo == null) {
            return;
        }
        info.version = iAppPackageInfo.getAppVersion();//版本号
        // The hash overwrites the field in the caller's LoginInfo. If the same object is passed in
        // again, its already hashed value is hashed a second time unless the caller resets the
        // field.
        info.password = Md5Utils.encryption(info.password);
        OnNetWorkService onNetWorkService = OnLoginFacory.getChatService(OnLoginEnum.LOGIN_USER_PWD.getNameType());
        if (onNetWorkService == null) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object vo) {
                Map<String,Object> params = new HashMap<>();
                params.put("TenantId", NetConst.getTenantId());
                MobclickAgent.onEventObject(ApplicationImpl.getAppContext(), "Account_Login",params );
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(vo);
                //发通知
                EventBus.getDefault().post(new NotifyEvent("MSG_USER_LOGIN_SUCESS", ""));
                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(vo);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (mOnPreCallback != null) {
                    // Here onFail runs before the toast, the reverse of the order used by the
                    // phone-code login.
                    mOnPreCallback.onFail();
                    mOnPreCallback.onToastMessage(errorMsg);
                }
            }
        });
        onNetWorkService.onRequest(info);
    }
}
