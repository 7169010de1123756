package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.net.SsoNetFetcher;

/**
 * Logs in with user name and password (doctorLogin v1.1) using the inherited body field. The
 * UserInfo in data is forwarded as is.
 */
public class OnNetWorkServiceLoginUserPwdImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        new SsoNetFetcher().login(body).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void onSuccess(Object object) {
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
