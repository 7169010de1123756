/*
 * Keeps one process-wide instance. Creating it through Init resets the Huawei badge and registers
 * the device with Tencent push, storing the returned token on the logged-in user and passing it to
 * PushUtil. openTentcentPush re-sends the stored token, and closeTencentPush unregisters the
 * device.
 */
package cn.elbefen.sysdk.Service;

import android.content.Context;
import android.util.Log;

import cn.elbefen.declare.api.IApplication;
import cn.elbefen.declare.api.IPushTencentService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.utils.PushUtil;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class PushTencentServiceImpl implements IPushTencentService {

    private static PushTencentServiceImpl mService;
    private IApplication mApp;

    /**
     * Creates the instance on the first call only; later calls ignore app and return the same
     * object, and getInstance returns null until this has run.
     */
    public static IPushTencentService Init(IApplication app) {
        if (mService == null) {
            mService = new PushTencentServiceImpl(app);
        }
        return getInstance();
    }

    private PushTencentServiceImpl(IApplication app) {
        this.mApp = app;
        XGPushConfig.resetHuaweiBadgeNum(ApplicationImpl.getAppContext());
        initTentcentPush(ApplicationImpl.getAppContext());
    }

    public static IPushTencentService getInstance() {
        return mService;
    }

    /**
     * Does nothing without a context or logged-in user info. On success the device token is
     * written to pushId, the user is saved back through the login service and the token is handed
     * to PushUtil.registerPush; a failure is only logged.
     */
    @Override
    public void initTentcentPush(Context context) {
        if (context == null)
            return;
        final UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mUserInfo == null) return;
        // Enables vendor push channels and SDK debug output before registering.
        XGPushConfig.enableOtherPush(context, true);
        XGPushConfig.enableDebug(context, true);

        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                mUserInfo.pushId = data.toString();
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                PushUtil.registerPush(data.toString());
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    @Override
    public void closeTencentPush(Context context) {

        XGPushManager.unregisterPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) { //解绑成功
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (mUserInfo == null) return;
            }

            @Override
            public void onFail(Object data, int errCode, String msg) { //解绑失败
            }
        });

    }

    /**
     * Does not contact the push SDK; it re-sends whatever pushId the last successful registration
     * stored.
     */
    @Override
    public void openTentcentPush(Context context) {
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mUserInfo == null) return;
        PushUtil.registerPush(mUserInfo.pushId);

    }

}
