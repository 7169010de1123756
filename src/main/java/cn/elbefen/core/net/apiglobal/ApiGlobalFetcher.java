/*
 * Exposes IApiGlobalService's getTenantAccountBalance POST as an Observable of
 * FetcherHostIDResponse. It runs on the io scheduler and is observed on the Android main thread,
 * and any error is handed to HttpResponseFunc, whose Observable replaces the failed stream. The
 * host comes from NetConst.getBaseGlobalApi().
 */
package cn.elbefen.core.net.apiglobal;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ApiGlobalFetcher extends FetcherBase {

    public ApiGlobalFetcher() {
        super(IApiGlobalService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseGlobalApi();
    }

    /**
     * 查询平台账户余额
     */
    public Observable<FetcherHostIDResponse<String>> getTenantAccountBalance(RequestBody req) {
        return ((IApiGlobalService) createService()).getTenantAccountBalance(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
