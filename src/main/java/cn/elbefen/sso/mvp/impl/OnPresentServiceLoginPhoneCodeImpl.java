/*
 * Submits a login by phone number and verification code. onApply checks the input, gets the
 * network service registered for the phone-code login type from OnLoginFacory, attaches a callback
 * and then sends the LoginInfo. On success the callback records an analytics event tagged with the
 * tenant id, hands the response to the application's login service as the user info, posts a
 * login-success NotifyEvent on the default EventBus and finally notifies the presenter callback.
 * On failure it shows the error text and then signals failure.
 */
package cn.elbefen.sso.mvp.impl;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OnPresentServiceLoginPhoneCodeImpl extends OnPresentService {

    @Override
    public void onApply(Object vo) {
        // Null input, or input that is not a LoginInfo, ends the call without any message to the
        // view.
        if (vo == null)
            return;
        if (!(vo instanceof LoginInfo))
            return;
        LoginInfo info = (LoginInfo) vo;
        // An empty code stops before any request is made and shows the send_code hint instead.
        if (Textviews.isNull(info.verifCode)) {
            mOnPreCallback.onToastMessage(ApplicationImpl.getAppContext().getString(R.string.send_code));
            return;
        }
        OnNetWorkService onNetWorkService = OnLoginFacory.getChatService(OnLoginEnum.LOGIN_PHONE_CODE.getNameType());
        if (onNetWorkService == null)
            return;
        // The listener is attached before onRequest is issued, so the response is routed to it.
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object vo) {
                Map<String,Object> params = new HashMap<>();
                params.put("TenantId", NetConst.getTenantId());
                MobclickAgent.onEventObject(ApplicationImpl.getAppContext(), "Phone_Login",params );
                // The user info is stored before the event is posted and before the presenter is
                // told, so anything reacting to either comes after the new user info has been
                // handed over.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(vo);//发通知
                EventBus.getDefault().post(new NotifyEvent("MSG_USER_LOGIN_SUCESS", ""));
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
