/*
 * Provides the single staff agency-list query of IApiTpcService as an Observable, built through
 * FetcherBase against the platform-core host from getBaseUrl. The request runs on the IO
 * scheduler, the result comes back on the Android main thread, and errors go to HttpResponseFunc.
 */
package cn.elbefen.sso.net.apitpc;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.bean.AgencyListBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ApiTpcFetcher extends FetcherBase {

    public ApiTpcFetcher() {
        super(IApiTpcService.class);
    }

    public Observable<FetcherHostIDResponse<AgencyListBean>> getAllAgency(RequestBody body) {
        return ((IApiTpcService)createService()).getAllAgency(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseApiThcPlatformCore();
    }
}
