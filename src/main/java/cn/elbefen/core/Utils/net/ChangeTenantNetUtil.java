/*
 * Switches the logged-in account to another tenant and refreshes the state that depends on it.
 * changeTenant posts the account id, current tenant id and pool host as JSON to the given host,
 * with the header interceptor set to the target tenant for the duration of the call. On a
 * successful reply it calls ApplicationImpl.init and stores the new token in the saved user info.
 * It then reports success and looks up the video class whose name matches the new tenant id.
 */
package cn.elbefen.core.Utils.net;

import android.content.Context;

import cn.elbefen.core.module.ChangeTenant;
import cn.elbefen.core.module.video.ClassIDInfo;
import cn.elbefen.core.module.video.ClassIDInfoList;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.network.utils.OkHttpUtil;
import cn.elbefen.sso.model.ChangeTenantInfo;
import cn.elbefen.sso.net.ChangeTenantNetFetcher;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeTenantNetUtil {

    public static void changeTenant(Context context, String changeTenantId, String host, final IBaseCallBack baseCallBack) {
        // Requires a logged-in user, because the returned UserInfo is read without a null check.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        ChangeTenant changeTenant = new ChangeTenant(userInfo.docAccountId, NetConst.getTenantId(), "http://" + NetConst.getPoolHostName());
        // Set before subscribing so this request's header carries the target tenant. It is reset
        // in onComplete or onError.
        OkHttpUtil.tokenHeaderInterceptor.setTenantId(changeTenantId);
        Gson gson = new Gson();
        String gsonString = gson.toJson(changeTenant);
        // The body is sent as UTF-8 JSON, and Gson's default naming turns the ChangeTenant fields
        // into its keys.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        ChangeTenantNetFetcher changeTenantNetFetcher = new ChangeTenantNetFetcher();
        changeTenantNetFetcher.changeTenant(host, body).subscribe(new Observer<FetcherResponse<ChangeTenantInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<ChangeTenantInfo> changeTenantInfoNetFetcherResponse) {
                // Success needs a non-null reply with code 0 and non-null data. baseCallBack is
                // used on this path without a null check, unlike the error paths, so callers must
                // pass one.
                if (null != changeTenantInfoNetFetcherResponse && changeTenantInfoNetFetcherResponse.code == 0 && changeTenantInfoNetFetcherResponse.data != null) {

                    ApplicationImpl.init();

                    // 修改用户token
                    ChangeTenantInfo info = changeTenantInfoNetFetcherResponse.data;
                    // A null or empty token leaves the stored user info as it was.
                    if (info != null && info.token != null && !info.token.equals("")) {
                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        if (userInfo != null) {
                            userInfo.token = info.token;
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        }
                    }

                    // Success is reported before the class lookup finishes. If that lookup then
                    // fails, baseCallBack.onError is still called after onSuccess.
                    baseCallBack.onSuccess(changeTenantInfoNetFetcherResponse.data);


                    //视频班级id获取
                    VideoNetUtil.getClassList(new IBaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            ClassIDInfoList classIDInfoList = (ClassIDInfoList) object;
                            for (ClassIDInfo classIDInfo : classIDInfoList) {
                                // The first class whose name equals the new tenant id wins. If
                                // none matches, UGC_CLASS_ID keeps its previous value.
                                if (classIDInfo.className.equals(changeTenantInfoNetFetcherResponse.data.tenantId)) {
                                    ApplicationImpl.UGC_CLASS_ID = classIDInfo.classId;
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(String error, int errorCode, String localMsg) {
                            if (baseCallBack != null) {
                                baseCallBack.onError(error, errorCode, localMsg);
                            }
                        }
                    });
                }

                // Only code -1 with null data becomes onError, carrying the server's errmsg. Every
                // other reply that is not a success reaches neither callback method.
                if (null != changeTenantInfoNetFetcherResponse && changeTenantInfoNetFetcherResponse.code == -1 && changeTenantInfoNetFetcherResponse.data == null) {
                    if (baseCallBack != null)
                        baseCallBack.onError("", 0, changeTenantInfoNetFetcherResponse.errmsg);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The tenant header is cleared on both termination paths, so later requests no
                // longer carry the target tenant.
                OkHttpUtil.tokenHeaderInterceptor.setTenantId("");
                if (baseCallBack != null) {
                    baseCallBack.onError("", e.hashCode(), "");
                }
            }

            @Override
            public void onComplete() {
                OkHttpUtil.tokenHeaderInterceptor.setTenantId("");
            }
        });
    }


}
