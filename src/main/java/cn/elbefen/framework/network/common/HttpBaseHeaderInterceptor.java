/*
 * Adds token, app version, device type, organisation and tenant headers to each outgoing request.
 * It reads the logged-in user and app info from the application services on every call. Tenant and
 * organisation ids can be fixed through the setters; an empty tenant id means the user's own
 * tenant is used.
 */
package cn.elbefen.framework.network.common;

import android.text.TextUtils;
import android.util.Log;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpBaseHeaderInterceptor implements Interceptor {
    /**
     * Empty by default. An empty tenant makes intercept fall back to the logged-in user's tenant,
     * while the org id is sent as it is, empty or not.
     */
    private String mTenantId = "";
    private String mOrgId = "";

    public void setTenantId(String tenantId) {
        mTenantId = tenantId;
    }

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).token;
        String version = ApplicationImpl.getIApplication().getAppInfoService().getAppVersion();
        String devicetype = ApplicationImpl.getIApplication().getAppInfoService().getDeviceType();
        String tenatid;
        if (TextUtils.isEmpty(mTenantId)) {
            tenatid = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        } else {
            tenatid = mTenantId;
        }
        Request original = chain.request();
        String url = original.url().toString();
        // Meeting-service URLs use the separate meeting token, except the three auth endpoints
        // below, which still take the regular token. The tenant is then fixed rather than taken
        // from the setter or the user.
        if (url.contains("/titan-meeting/")) {
            token = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).meetToken;
            if (url.contains("titan-meeting/app/auth/v5.9.1/getByToken")
                    || url.contains("titan-meeting/app/auth/v5.9.1/loginByPhone")
                    || url.contains("titan-meeting/app/auth/v5.9.1/loginByToken")) {
                token = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).token;
            }
            if (token == null) token = "";
            tenatid = "1006";
            Log.d("当前的租户1", tenatid + "====" + url);
            if (token != null && token.equals("123")) token = "";
        }else{
            // Non-meeting requests take the configured tenant, else the tenant from the logged-in
            // user, falling back to the default when empty.
            if (TextUtils.isEmpty(mTenantId)) tenatid = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
            // Example: with no configured tenant and a user whose tenantId is empty, the request
            // gets NetConst.DEFAULT_TENANT_ID.
            if (TextUtils.isEmpty(tenatid)) tenatid = NetConst.DEFAULT_TENANT_ID;
            Log.d("当前的租户2", tenatid + "====" + url);
        }
        Log.d("当前的租户", tenatid + "====" + url);

        // header replaces any value of the same name already on the request. Method and body are
        // copied so that only the headers change.
        Request  request =original.newBuilder()

                .header("x-access-token", token)

                .header("app-version", version)

                .header("device-type", devicetype)

                .header("titan-org-id", mOrgId)

                .header("x-org-id", mOrgId)

                .header("x-tenant-id",tenatid)

                .method(original.method(), original.body())

                .build();
        return chain.proceed(request);
    }
}
