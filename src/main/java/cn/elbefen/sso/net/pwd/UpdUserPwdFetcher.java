/*
 * Wraps the two password endpoints. Each method casts createService() to IUpdUserPwd, makes the
 * call, subscribes on the IO scheduler, observes on the Android main thread and maps errors
 * through HttpResponseFunc.
 */
package cn.elbefen.sso.net.pwd;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class UpdUserPwdFetcher extends FetcherBase {
    public UpdUserPwdFetcher() {
        super(IUpdUserPwd.class);
    }

    public Observable<FetcherHostIDResponse<String>> updUserPwd(RequestBody requestBody) {
        return ((IUpdUserPwd) createService())
                .updUserPwd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Sends the body to resetPasswordBytelephoneNumber, the reset-by-telephone endpoint, not to
     * the old-password one that updUserPwd uses.
     */
    public Observable<FetcherHostIDResponse<String>> updUserPwdNew(RequestBody requestBody) {
        return ((IUpdUserPwd) createService())
                .resetPasswordBytelephoneNumber(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Unlike the push and register fetchers, this one returns the login base URL.
     */
    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiLoginUrl();


    }
}
