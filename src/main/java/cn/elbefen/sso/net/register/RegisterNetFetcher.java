/*
 * Wraps the registration endpoints of RegisterNetService: account creation, sending a message, the
 * account check code and a global key-value lookup. Every method follows one pattern: it casts
 * createService() to RegisterNetService, makes the call, subscribes on the IO scheduler, observes
 * on the Android main thread and lets HttpResponseFunc take over errors.
 */
package cn.elbefen.sso.net.register;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.CancelAccountBean;
import cn.elbefen.sso.model.RespSetMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class RegisterNetFetcher extends FetcherBase {

    private static final String TAG = "RegisterNetFetcher";

    public RegisterNetFetcher() {
        super(RegisterNetService.class);
    }


    /**
     * Yields the server's String payload for account creation; no request is made before
     * subscription.
     */
    public Observable<FetcherResponse<String>> register(RequestBody body) {

        return ((RegisterNetService) createService()).register(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<RespSetMessage>> setMessage(RequestBody body) {
        return ((RegisterNetService) createService()).setMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<Object>> createAccountCheckCode(RequestBody body) {
        return ((RegisterNetService) createService()).createAccountCheckCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Sends keyValue as the key query parameter of a GET, so unlike the other methods no body is
     * built.
     */
    public Observable<FetcherResponse<CancelAccountBean>> getGlobalKeyValueInfo(String keyValue) {
        return ((RegisterNetService) createService()).getGlobalKeyValueInfo(keyValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Shares NetConst.getBaseIHApiUrl() with the push fetcher, while the password fetcher uses the
     * login URL.
     */
    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

}
