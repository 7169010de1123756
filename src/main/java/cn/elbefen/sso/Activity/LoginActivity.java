/*
 * Resolves the domain for a fixed tenant when the screen opens, stores it and forwards to the
 * phone-code login screen. The domain is written to preferences, the NetConst statics and the
 * logged-in UserInfo. getTenantDnInternet then starts getAppID and getGlobalFileUrl one after the
 * other without waiting. getAppID's callbacks launch LoginPhoneCodeActivity and finish this one.
 * SwitchUtils.isCommon decides whether the next screen gets the tenant name, and whether a failed
 * or empty domain lookup still moves on.
 */
package cn.elbefen.sso.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.utils.AppCorrelationNetUtil;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity {
    /**
     * Key for the global key-value query whose value is saved as "appid".
     */
    private String DOCTOR_MINIPROG_ORGID = "DOCTOR_MINIPROG_ORGID";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_activity);
        //友盟
        MobclickAgent.onPageStart( "用户登录" );
        // This fixed tenant id and name are what the success callback writes as the current
        // tenant.
        getTenantDnInternet(9996, "示例医院");
    }

    public void getTenantDnInternet(final int tenantId, final String name) {
        SsoNetUtil.getTenantDnInternet(tenantId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                String url = (String) result;
                // A null or empty domain is not saved. As on error, outside the common build it
                // moves on to phone-code login; otherwise the activity stays on this screen.
                if (TextUtils.isEmpty(url)) {
                    if (!SwitchUtils.isCommon()) {
                        new LoginPhoneCodeActivity.Builder(LoginActivity.this).launch();
                        finish();
                    }
                    return;
                }
                // The same domain is stored under "hosturl" and "MEET_HOST" and in the static
                // NetConst field, which changes it for the rest of the process.
                PreferencesUtil.putPreferences("hosturl", url);
                PreferencesUtil.putPreferences("tenantid", tenantId);
                PreferencesUtil.putPreferences("hotel_name", name);
                NetConst.TENANT_POOL_DOMAIN_NAME = url;
                // The id is stored as a number in preferences but as a string in NetConst and
                // UserInfo, so 9996 becomes "9996".
                NetConst.DEFAULT_TENANT_ID = tenantId + "";

                // The user object is read, changed and written back, so the login service holds
                // the new tenant fields.
                UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                user.tenantName = name;
                user.tenantId = tenantId + "";
                user.meetTenantId = tenantId + "";
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
                PreferencesUtil.putPreferences("MEET_HOST", url);

                // Both requests start without waiting for each other, and only getAppID moves to
                // the next screen, so the file path can arrive after this activity has finished.
                getAppID(tenantId + "");
                getGlobalFileUrl();
            }

            @Override
            public void onError(String tag, int errCode, String errMsg) {
                Log.d("getTenantDnInternet", "errCode = " + errCode + ", errMsg = " + errMsg);
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_LONG).show();
                if (!SwitchUtils.isCommon()) {
                    new LoginPhoneCodeActivity.Builder(LoginActivity.this).launch();
                    finish();
                }
            }
        });
    }

    public void getAppID(final String tenantId) {
        SsoNetUtil.getGlobalKeyValueInfo(DOCTOR_MINIPROG_ORGID, tenantId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                HstSwitchInfo hstSwitchInfo = (HstSwitchInfo) result;
                // A null payload returns early: no app id is saved and no screen is opened, so the
                // user stays here.
                if (hstSwitchInfo == null)
                    return;
                PreferencesUtil.putPreferences("appid", hstSwitchInfo.getValue());
                UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // The common build also passes the tenant name set in getTenantDnInternet.
                if (!SwitchUtils.isCommon()) {
                    new LoginPhoneCodeActivity.Builder(LoginActivity.this).launch();
                    finish();
                } else {
                    new LoginPhoneCodeActivity.Builder(LoginActivity.this).launch(user.tenantName);
                    finish();
                }
            }

            @Override
            public void onError(String tag, int errCode, String errMsg) {
                // Login doesn't need the app id ("appid" keeps its old value), so after the toast
                // it moves on as on success.
                Log.d("当前域名2", "==");
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_LONG).show();
                UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (!SwitchUtils.isCommon()) {
                    new LoginPhoneCodeActivity.Builder(LoginActivity.this).launch();
                } else {
                    new LoginPhoneCodeActivity.Builder(LoginActivity.this).launch(user.tenantName);
                }
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //友盟
        MobclickAgent.onPageEnd( "用户登录" );
    }
    /**
     * Stores the returned path with setGlobalFilePath. On error nothing is called, so any earlier
     * global value stays in place.
     */
    private void getGlobalFileUrl() {
        AppCorrelationNetUtil.getFileUrl(this, new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                ApplicationImpl.setGlobalFilePath((String)result);
            }

            @Override
            public void onError(String tag, int errorCode, String errorMsg) {
            }
        });
    }

}
