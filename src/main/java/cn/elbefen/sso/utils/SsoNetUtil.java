/*
 * Sends account, tenant, configuration, registration and video requests to the server and turns
 * each reply into toasts and `IBaseCallBack` calls. Each method builds a request, often a
 * Gson-serialized JSON body, and passes it to a fetcher whose RxJava observable it subscribes to.
 * An anonymous `Observer` then checks that the reply exists, has `code` 0 and, for many endpoints,
 * non-null `data` before reporting success. The login and logout paths also change shared state:
 * the user held by the login service, keys in `SYConfStorage`, and `NotifyEvent`s posted on the
 * default EventBus. `logout` runs in a fixed order: the push registration is removed first, and
 * only then does `serverLogout` contact the server and clear the local session.
 */
package cn.elbefen.sso.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.elbefen.declare.api.IPushTencentService;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherHostResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.SYConfStorage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.sso.model.HostNameResult;
import cn.elbefen.sso.model.HostNamerequest;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.model.Logo;
import cn.elbefen.sso.model.ReqRegister;
import cn.elbefen.sso.model.ReqSetMessage;
import cn.elbefen.sso.model.RespSetMessage;
import cn.elbefen.sso.model.UpdateResult;
import cn.elbefen.sso.model.UpdateVersionrequest;
import cn.elbefen.sso.model.VideoLogoRequest;
import cn.elbefen.sso.model.VideoUploadBeforeInfo;
import cn.elbefen.sso.net.CheckDocAccountMobileRequest;
import cn.elbefen.sso.net.ResetDocAccountPwdRequest;
import cn.elbefen.sso.net.SearchNetFetcher;
import cn.elbefen.sso.net.SendToDoctorRequest;
import cn.elbefen.sso.net.SsoNetFetcher;
import cn.elbefen.sso.net.SwitchNetFetcher;
import cn.elbefen.sso.net.VideoChatRequest;
import cn.elbefen.sso.net.VideoNetFetcher;
import cn.elbefen.sso.net.register.RegisterNetFetcher;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户账号接口
 */
public class SsoNetUtil {
    public static final List<Activity> activytiList = new ArrayList<Activity>();
    public static final List<Activity> commonActivytiList = new ArrayList<Activity>();



    /**
     * Sends a prebuilt body to the password login endpoint. Success needs a non-null reply with
     * code 0 and non-null data. Every failure, including a transport error, only shows a toast:
     * the server's `errmsg` when it is non-empty, otherwise the fixed failure text.
     * `baseCallBack.onError` is never called here, so callers only hear back on success. A null
     * reply produces no reaction at all.
     */
    public static void login(final Context context, RequestBody requestBody,final IBaseCallBack baseCallBack) {
        new SsoNetFetcher().login(requestBody).subscribe(new Observer<FetcherResponse<UserInfo>>() {
            // The `Disposable` is not kept, so the request cannot be cancelled from here, and the
            // observer's methods run whenever the reply arrives.
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<UserInfo> fetcherResponse) {
                if (fetcherResponse != null) {
                    if (fetcherResponse.code == 0) {
                        if(fetcherResponse.data != null){
                            // The user is stored before the event is posted, so subscribers that
                            // read the login service on `MSG_USER_LOGIN_SUCESS` already see the
                            // new user.
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(fetcherResponse.data);
                            EventBus.getDefault().post(new NotifyEvent("MSG_USER_LOGIN_SUCESS", ""));
                            // Success passes null, not the user. Callers read the logged-in user
                            // back from the login service.
                            baseCallBack.onSuccess(null);
                        }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                            // This is reached when code is 0 but data is null. It is treated as a
                            // failed login, and the server message is shown if there is one.
                            Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context.getApplicationContext(),"登录失败！",Toast.LENGTH_SHORT).show();
                        }
                    }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                        Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context.getApplicationContext(),"登录失败！",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage())){
                    // A transport failure shows the exception message, falling back to the fixed
                    // failure text when the message is null or empty.
                    Toast.makeText(context.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context.getApplicationContext(),"登录失败！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Same success path as `login`, but it goes through the `loginMessage` endpoint and reports
     * failures differently. Code 0 with null data shows a toast and also calls `onError(-1,
     * errmsg)`. A non-zero code calls `onError` without a toast. For example, a reply `{code: 5,
     * errmsg: ""}` ends in `onError("", -1, fixed failure text)`. A transport error only shows a
     * toast.
     */
    public static void loginPhoneCode(final Context context, RequestBody requestBody, final IBaseCallBack baseCallBack) {
        new SsoNetFetcher().loginMessage(requestBody).subscribe(new Observer<FetcherResponse<UserInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<UserInfo> fetcherResponse) {
                if (fetcherResponse != null) {
                    if (fetcherResponse.code == 0) {
                        if(fetcherResponse.data != null){
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(fetcherResponse.data);
                            EventBus.getDefault().post(new NotifyEvent("MSG_USER_LOGIN_SUCESS", ""));
                            baseCallBack.onSuccess(null);
                        }else {
                            if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                                Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context.getApplicationContext(),"登录失败！",Toast.LENGTH_SHORT).show();
                            }
                            // `errmsg` is passed unchecked, so it may be null or empty here even
                            // though the toast above fell back to the fixed text.
                            baseCallBack.onError("",-1, fetcherResponse.errmsg);
                        }
                    }else {
                        if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                            baseCallBack.onError("",-1, fetcherResponse.errmsg);
                        }else {
                            baseCallBack.onError("",-1,"登录失败！");
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage())){
                    Toast.makeText(context.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context.getApplicationContext(),"登录失败！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Calls the logout endpoint. Only a non-null code-0 reply, with a non-null callback, clears
     * the local session. It records an analytics event tagged with the tenant id, changes the
     * stored user's tokens, clears two stored keys, posts `MSG_USER_LOGOUT_SUCCESS`, restarts on
     * `LoginActivity`, closes push, and finally reports `onSuccess("Success")`.
     */
    public static void serverLogout(final Context context, final IBaseCallBack iBaseCallBack) {
        SsoNetFetcher ssoNetFetcher = new SsoNetFetcher();
        ssoNetFetcher.logout().subscribe(new Observer<FetcherHostIDResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherHostIDResponse<String> fetcherResponse) {
                // This check comes before everything else. When serverLogout is called directly with a
                // null callback, it returns here, the token stays stored and no navigation
                // happens.
                if (iBaseCallBack == null){
                    return;
                }
                if (fetcherResponse == null){
                    return;
                }
                // The exact msg `success` is not shown. Any other non-empty msg is shown as a
                // toast, even when code is 0 and the logout goes ahead.
                if (!TextUtils.isEmpty(fetcherResponse.msg)){
                    if (!fetcherResponse.msg.equals("success")){
                        Toast.makeText(context.getApplicationContext(), fetcherResponse.msg, Toast.LENGTH_SHORT).show();
                    }
                }
                // A non-zero code reports an error with empty values and skips all local cleanup,
                // so the user stays logged in on the device.
                if (fetcherResponse.code != 0){
                    iBaseCallBack.onError("",0,"");
                    return;
                }
                Map<String,Object> eveMap = new HashMap<String,Object>();
                eveMap.put("TenantId", NetConst.getTenantId());
                MobclickAgent.onEventObject(context, "User_Logout", eveMap);
                // The current user is changed in place and handed back through `setUserInfo`, so
                // the login service stores the new token values. Only `token` and `meetToken` are
                // touched.
                UserInfo user = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                user.token = "";
                user.meetToken = "123";
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
                // The template id and the shop token are cleared, so a later login starts with
                // empty values instead of the previous user's.
                SYConfStorage.write("KEY_SDK_SY_USER_TEMPLATE_ID", "");
                SYConfStorage.write(SYConfStorage.KEY_MALL_TOKEN, "");
                EventBus.getDefault().post(new NotifyEvent("MSG_USER_LOGOUT_SUCCESS", ""));
                // `FLAG_ACTIVITY_CLEAR_TASK` only works together with `FLAG_ACTIVITY_NEW_TASK`. It
                // finishes the existing activities, so Back cannot return to logged-in screens.
                // `NEW_TASK` also lets the context be a non-Activity context.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // The push service can be absent, hence the null check. Push is closed after
                // navigation has started.
                IPushTencentService iPushTencentService = ApplicationImpl.getIApplication().getTencentPushService();
                if (iPushTencentService != null){
                    iPushTencentService.closeTencentPush(context);
                }
                if (iBaseCallBack != null){
                    iBaseCallBack.onSuccess("Success");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a transport failure nothing local is cleared. The toast appears only when the
                // exception has a message.
                if (!TextUtils.isEmpty(e.getMessage())){
                    Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (iBaseCallBack != null){
                    iBaseCallBack.onError("",0,"");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Full logout. It first removes the push registration through `PushUtil.removePush`, and only
     * when that succeeds does it call `serverLogout`. If removal fails, the server is never
     * contacted and the caller gets `onError` with empty values. The caller's callback may be
     * null; each forward checks it.
     */
    public static void logout(final Context context, final IBaseCallBack iBaseCallBack) {
        PushUtil.removePush(context, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                // serverLogout always receives this non-null wrapper, so its local cleanup runs even
                // when the caller of logout passed a null iBaseCallBack.
                serverLogout(context, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // This forwards whatever `serverLogout` reports, which is `"Success"` on a
                        // completed logout.
                        if (iBaseCallBack != null){
                            iBaseCallBack.onSuccess(object);
                        }
                    }
                    @Override
                    public void onError(String message, int code, String msg) {
                        if (iBaseCallBack != null){
                            iBaseCallBack.onError(message,code,msg);
                        }
                    }
                });
            }
            @Override
            public void onError(String message, int code, String msg) {
                // The details from `PushUtil` are dropped. The caller only sees empty values and
                // code 0.
                if (iBaseCallBack != null){
                    iBaseCallBack.onError("",0,"");
                }
            }
        });
    }

    /**
     * The request is serialized with Gson and sent as a UTF-8 JSON body. OkHttp encodes the string
     * with the charset named in the media type. Code 0 with data calls `onSuccess(data)`. Any
     * other reply only shows `errmsg` when it is non-empty and otherwise stays silent, with no
     * callback. The reply is not null-checked.
     */
    public static void sendShortMessageToDoctor(final Context context, SendToDoctorRequest sendToDoctorRequest,final IBaseCallBack baseCallBack) {
        String json = new Gson().toJson(sendToDoctorRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        new SsoNetFetcher().sendToDoctor(requestBody).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<Object> fetcherResponse) {
                if (fetcherResponse.code == 0){
                    if (fetcherResponse.data != null){
                        baseCallBack.onSuccess(fetcherResponse.data);
                    }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                        Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                    }
                }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                    Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The numeric code passed is the throwable's `hashCode`, so it carries no server
                // status and differs for every error. The callback runs before the toast.
                baseCallBack.onError("",e.hashCode(),"");
                Toast.makeText(context.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Works like `sendShortMessageToDoctor` but targets the account mobile check endpoint and
     * expects String data. Only a code-0 reply with non-null data reaches `onSuccess`. Other
     * replies at most show a toast.
     */
    public static void checkDocAccountMobile(final Context context, CheckDocAccountMobileRequest checkDocAccountMobileRequest,final IBaseCallBack baseCallBack) {
        String json = new Gson().toJson(checkDocAccountMobileRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        new SsoNetFetcher().checkDocAccountMobile(requestBody).subscribe(new Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<String> fetcherResponse) {
                if (fetcherResponse.code == 0){
                    if (fetcherResponse.data != null){
                        baseCallBack.onSuccess(fetcherResponse.data);
                    }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                        Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                    }
                }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                    Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                baseCallBack.onError("",e.hashCode(),"");
                Toast.makeText(context.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Works like `checkDocAccountMobile` but calls the password reset endpoint. The callback gets
     * the String data only on code 0 with non-null data. A transport failure calls `onError` and
     * then shows the exception message.
     */
    public static void resetDocAccountPwd(final Context context, ResetDocAccountPwdRequest resetDocAccountPwdRequest,final IBaseCallBack baseCallBack) {
        String json = new Gson().toJson(resetDocAccountPwdRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        new SsoNetFetcher().resetDocAccountPwd(requestBody).subscribe(new Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<String> fetcherResponse) {
                if (fetcherResponse.code == 0){
                    if (fetcherResponse.data != null){
                        baseCallBack.onSuccess(fetcherResponse.data);
                    }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                        Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                    }
                }else if (!TextUtils.isEmpty(fetcherResponse.errmsg)){
                    Toast.makeText(context.getApplicationContext(),fetcherResponse.errmsg,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                baseCallBack.onError("",e.hashCode(),"");
                Toast.makeText(context.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends a default-constructed `VideoLogoRequest` as JSON to the logo endpoint. Code 0 with
     * non-null data passes the `Logo` to `onSuccess`. Any other reply calls `onError` with
     * `errmsg`. The callback is optional and null-checked on every branch.
     */
    public static void getLogo(final IBaseCallBack baseCallBack) {
        VideoLogoRequest request = new VideoLogoRequest();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        new SsoNetFetcher().getLogo(requestBody).subscribe(new Observer<FetcherResponse<Logo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<Logo> fetcherResponse) {
                // Writes the whole reply to the debug log under a fixed tag, before any check. Its
                // content depends on the reply's `toString`.
                android.util.Log.d("当前的url4",""+fetcherResponse);
                if (fetcherResponse != null && fetcherResponse.code == 0 && fetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(fetcherResponse.data);
                    }
                }else {
                    if (baseCallBack != null){
                        baseCallBack.onError("",0,fetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                android.util.Log.d("当前的url5",""+e);
                if (baseCallBack != null){
                    baseCallBack.onError("",0,"");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request body, checks and callback handling as `getLogo`, but it calls the app agreement
     * configuration endpoint. The result is still parsed into a `Logo`.
     */
    public static void getAppAgreementConfig(final IBaseCallBack baseCallBack) {
        VideoLogoRequest request = new VideoLogoRequest();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        new SsoNetFetcher().getAppAgreementConfig(requestBody).subscribe(new Observer<FetcherResponse<Logo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<Logo> fetcherResponse) {
                android.util.Log.d("当前的url4",""+fetcherResponse);
                if (fetcherResponse != null && fetcherResponse.code == 0 && fetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(fetcherResponse.data);
                    }
                }else {
                    if (baseCallBack != null){
                        baseCallBack.onError("",0,fetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                android.util.Log.d("当前的url5",""+e);
                if (baseCallBack != null){
                    baseCallBack.onError("",0,"");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Looks up a tenant by the name in `namerequest` through `SearchNetFetcher`. Code 0 passes
     * `data` to `onSuccess` even when it is null. A null reply or non-zero code makes no callback
     * at all, so the caller waits with no answer. Only a transport error calls `onError`, with
     * empty values.
     */
    public static void getTenantInfoByName(HostNamerequest namerequest, final IBaseCallBack baseCallBack) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(namerequest));
        new SearchNetFetcher().getTenantInfoByName(requestBody).subscribe(new Observer<FetcherHostResponse<HostNameResult>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherHostResponse<HostNameResult> fetcherResponse) {
                android.util.Log.d("当前的url4",""+fetcherResponse);
                if (fetcherResponse != null) {
                    if (fetcherResponse.code == 0) {
                        if (baseCallBack != null){
                            baseCallBack.onSuccess(fetcherResponse.data);
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                android.util.Log.d("当前的url5",""+e);
                if (baseCallBack != null){
                    baseCallBack.onError("",0,"");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends the tenant id directly, without a JSON body. The reply is handled like
     * `getTenantInfoByName`: only code 0 reaches `onSuccess`, with untyped `Object` data that may
     * be null. A non-zero code gets no callback.
     */
    public static void getTenantDnInternet(int tenantId, final IBaseCallBack baseCallBack) {
        new SearchNetFetcher().getTenantDnInternet(tenantId).subscribe(new Observer<FetcherHostIDResponse<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherHostIDResponse<Object> fetcherResponse) {
                android.util.Log.d("getTenantDnInternet",""+fetcherResponse);
                if (fetcherResponse != null) {
                    if (fetcherResponse.code == 0) {
                        if (baseCallBack != null){
                            baseCallBack.onSuccess(fetcherResponse.data);
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                android.util.Log.d("getTenantDnInternet",""+e);
                if (baseCallBack != null){
                    baseCallBack.onError("",0,"");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches tenant details by id. Unlike the name lookup, a non-zero code is reported through
     * `onError` with the server's own code and msg. A transport error passes the exception message
     * with code 0.
     */
    public static void getTenantInfoById(String id, final IBaseCallBack baseCallBack) {
        new SearchNetFetcher().getTenantInfoById(id).subscribe(new Observer<FetcherHostIDResponse<HostNameResult>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull FetcherHostIDResponse<HostNameResult> fetcherResponse) {
                if (fetcherResponse != null && fetcherResponse.code == 0) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(fetcherResponse.data);
                    }
                }else {
                    if (baseCallBack != null){
                        baseCallBack.onError("",fetcherResponse.code,fetcherResponse.msg);
                    }
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (baseCallBack != null){
                    baseCallBack.onError("",0,e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads one global key/value switch for the given key and tenant. Success needs code 0 and
     * non-null data. On failure the message comes from `errmsg` when data is null, otherwise from
     * `data.remark`. For example, `{code: 2, data: {remark: R}}` reports R. The callback is called
     * without a null check, so it must be non-null.
     */
    public static void getGlobalKeyValueInfo(final String key, String tenantId, final IBaseCallBack baseCallBack) {
        new SwitchNetFetcher().getGlobalKeyValueInfo(key, tenantId).subscribe(new Observer<FetcherResponse<HstSwitchInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<HstSwitchInfo> fetcherResponse) {
                if (fetcherResponse != null && fetcherResponse.code == 0 && fetcherResponse.data != null){
                    baseCallBack.onSuccess(fetcherResponse.data);
                }else {
                    baseCallBack.onError("",0,fetcherResponse.data == null ? fetcherResponse.errmsg : fetcherResponse.data.remark);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Every transport error reports the same fixed message, whatever the actual cause.
                baseCallBack.onError("",0,"域名未注册");
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * Registers an account with phone number, verification code and password. It stops silently,
     * with no callback, when the app has no package info. A null callback also turns every reply
     * into a no-op.
     */
    public static void getRegisterNet(final String telphone, String code, String password, final IBaseCallBack baseCallBack) {

        iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        if (iAppPackageInfo == null) {
            return;
        }
        String appVersion = iAppPackageInfo.getAppVersion();
        // The last two constructor arguments are the same for every call. The app version is set
        // on the request afterwards so the server receives it.
        ReqRegister reqRegister = new ReqRegister(telphone, code, password, "app", "");
        reqRegister.version = appVersion;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(reqRegister));
        new RegisterNetFetcher().register(requestBody).subscribe(new Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull FetcherResponse<String> stringFetcherResponse) {

                if (baseCallBack == null) {
                    return;
                }

                // A null reply is reported with an empty message. A non-zero code passes `errmsg`.
                // Both use code -1.
                if (stringFetcherResponse == null || stringFetcherResponse.code != 0) {
                    baseCallBack.onError("",-1,stringFetcherResponse == null ? "" : stringFetcherResponse.errmsg);
                    return;
                }
                if (stringFetcherResponse.code == 0) {
                    // Unlike most methods here, success passes the whole response object, not just
                    // its data.
                    baseCallBack.onSuccess(stringFetcherResponse);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

                if (baseCallBack == null) {
                    return;
                }
                // A transport error passes the exception message with code -1.
                baseCallBack.onError("",-1,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts the main activity by explicit component, in the package given by `NetConst`, with the
     * MAIN action. No `FLAG_ACTIVITY_NEW_TASK` is set, so the context should be an Activity;
     * Android rejects such a start from a non-Activity context on most versions.
     */
    public static void startMain(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName(NetConst.getPackageName(), "cn.elbefen.sysdk.Activity.MainActivity"));
        context.startActivity(intent);

    }


    /**
     * Sends the three device identifiers, in constructor order, to the message-setting endpoint. A
     * null reply is dropped with no callback. Code 0 passes the whole response to `onSuccess`. Any
     * other code forwards the server code and `errmsg`.
     */
    public static void setMessage(String deviceNum, String jpushDeviceNum, String registrationID, final IBaseCallBack baseCallBack) {
        ReqSetMessage reqSetMessage = new ReqSetMessage(deviceNum, jpushDeviceNum, registrationID);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(reqSetMessage));
        new RegisterNetFetcher().setMessage(requestBody).subscribe(new Observer<FetcherResponse<RespSetMessage>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FetcherResponse<RespSetMessage> respSetMessageFetcherResponse) {
                if (respSetMessageFetcherResponse == null) {
                    return;
                }
                if (respSetMessageFetcherResponse.code == 0) {
                    if (baseCallBack != null) {
                        baseCallBack.onSuccess(respSetMessageFetcherResponse);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("",respSetMessageFetcherResponse.code,respSetMessageFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (e == null) {
                    return;
                }
                if (baseCallBack != null) {
                    // A transport error passes code -1 with the exception message.
                    baseCallBack.onError("",-1,e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks for an app update through `SearchNetFetcher`. A null reply or non-zero code reports
     * `onError(-1, "")`, so the server's code and message are not passed on. Code 0 passes `data`
     * to `onSuccess`, even when it is null.
     */
    public static void getUpdateVersion(UpdateVersionrequest versionrequest, final IBaseCallBack baseCallBack) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(versionrequest));
        new SearchNetFetcher().getUpdateVersion(requestBody).subscribe(new Observer<FetcherHostIDResponse<UpdateResult>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull FetcherHostIDResponse<UpdateResult> updateResultFetcherHostIDResponse) {
                if (updateResultFetcherHostIDResponse == null || updateResultFetcherHostIDResponse.code != 0) {
                    if (baseCallBack != null) {
                        baseCallBack.onError("",-1,"");
                    }
                    return;
                }
                if (updateResultFetcherHostIDResponse.code == 0) {
                    if (baseCallBack != null) {
                        baseCallBack.onSuccess(updateResultFetcherHostIDResponse.data);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (baseCallBack != null) {
                    // A transport error uses the same code -1 but carries the exception message.
                    baseCallBack.onError("",-1,e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a video upload signature with a default `VideoChatRequest` body. Success needs code
     * 0 and non-null data. Any other reply calls `onError` with `errmsg`, and a transport error
     * calls it with an empty message. The callback is never null-checked, so it must be non-null.
     */
    public static void getVideoSignature(Context context, final IBaseCallBack baseCallBack) {
        VideoChatRequest request = new VideoChatRequest();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        new VideoNetFetcher().getVideoSignature(requestBody).subscribe(new Observer<FetcherResponse<VideoUploadBeforeInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
            @Override
            public void onNext(@NonNull FetcherResponse<VideoUploadBeforeInfo> videoUploadBeforeInformationFetcherResponse) {
                if (videoUploadBeforeInformationFetcherResponse != null && videoUploadBeforeInformationFetcherResponse.code == 0 && videoUploadBeforeInformationFetcherResponse.data != null) {
                    baseCallBack.onSuccess(videoUploadBeforeInformationFetcherResponse.data);
                }else {
                    baseCallBack.onError("",0,videoUploadBeforeInformationFetcherResponse.errmsg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                baseCallBack.onError("",0,"");
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
