/*
 * Fetches signature data for the logged-in user and merges it into the stored user profile.
 * onApply obtains the SIGN_DOCTOR_ID_NET service and calls onRequestGet. On success, the three
 * returned values are written into the UserInfo held by the login service before the view is told.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.bean.UserSigBean;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

/**
 * 获取Sig
 */

public class OnPresentGetSigImpl extends OnPresentService {

    @Override
    public void onApply(Object object) {
        OnNetWorkService request = OnLoginFacory.getChatService(OnLoginEnum.SIGN_DOCTOR_ID_NET.getNameType());
        if (request == null) {
            return;
        }
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                // The result must be a UserSigBean, and a response of another type fails this
                // cast.
                UserSigBean result = (UserSigBean) object;

                String imId = result.getImId();
                String imSig = result.getImSig();
                String liveSig = result.getLiveSig();
                // Reads the current profile, changes three fields and writes it back with
                // setUserInfo, so only these three fields are taken from the response.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                userInfo.imSig = imSig;
                userInfo.liveSig = liveSig;
                // imId is stored as docAccountId, not under a field of its own name.
                userInfo.docAccountId = imId;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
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

        request.onRequestGet(object);
    }

}
