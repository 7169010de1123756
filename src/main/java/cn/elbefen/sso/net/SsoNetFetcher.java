/*
 * Runs the login-related SsoNetService calls against NetConst.getBaseIHApiLoginUrl: password and
 * message login, logout, SMS push, mobile check, password reset, logo and agreement config, and
 * tenant lookup by name. Every method follows the same chain: create the service proxy, subscribe
 * on the IO scheduler so the request leaves the main thread, observe on the Android main thread so
 * subscribers can touch views, and hand errors to HttpResponseFunc, which supplies the stream that
 * continues in place of the error.
 */
package cn.elbefen.sso.net;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.HostNameResult;
import cn.elbefen.sso.model.Logo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class SsoNetFetcher extends FetcherBase {

    public SsoNetFetcher() {
        super(SsoNetService.class);
    }

    /**
     * Uses the v1.1 login endpoint; loginMessage below uses loginV2.
     */
    public Observable<FetcherResponse<UserInfo>> login(RequestBody requestBody) {
        return ((SsoNetService) createService()).login(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<UserInfo>> loginMessage(RequestBody requestBody) {
        // Message login maps to the v2.0 login endpoint, with the body passed through unchanged.
        return ((SsoNetService) createService()).loginV2(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    //退出登录
    public Observable<FetcherHostIDResponse<String>> logout() {
        // Calls userLogOutNew rather than the service's logout method, so the result type is
        // FetcherHostIDResponse rather than FetcherResponse.
        return ((SsoNetService) createService()).userLogOutNew().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    //推送短信到医生端
    public Observable<FetcherResponse<Object>> sendToDoctor(@Body RequestBody requestBody) {
        return ((SsoNetService) createService()).sendToDoctor(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    //检查手机号是否有对应医生
    public Observable<FetcherResponse<String>> checkDocAccountMobile(@Body RequestBody requestBody) {
        return ((SsoNetService) createService()).checkDocAccountMobile(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    //重置密码
    public Observable<FetcherResponse<String>> resetDocAccountPwd(@Body RequestBody requestBody) {
        return ((SsoNetService) createService()).resetDocAccountPwd(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    //获取Logo
    public Observable<FetcherResponse<Logo>> getLogo(@Body RequestBody requestBody) {
        // getLogo and getAppAgreementConfig both decode into Logo, though they hit different
        // endpoints.
        return ((SsoNetService) createService()).getLogo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    //协议
    public Observable<FetcherResponse<Logo>> getAppAgreementConfig(@Body RequestBody requestBody) {
        return ((SsoNetService) createService()).getAppAgreementConfig(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Same service call as SearchNetFetcher's, but here resolved against the login base URL.
     */
    public Observable<FetcherResponse<HostNameResult>> getTenantInfoByName(@Body RequestBody requestBody) {
        // The cast is unchecked. The items emitted are still the FetcherHostResponse
        // objects that the service returns.
        return (Observable<FetcherResponse<HostNameResult>>) ((SsoNetService) createService())
                .getTenantInfoByName(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    @Override
    protected String getBaseUrl() {
        // Every method above resolves its path against this base.
        return NetConst.getBaseIHApiLoginUrl();
    }
}
