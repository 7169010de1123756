/*
 * Wraps four SsoNetService calls, looking up tenant info by name or id, the tenant's external
 * domain and the app update version, against the base URL from NetConst.getBaseIHApiListUrl rather
 * than the login URL used by the other fetchers. Each method creates the service, subscribes on
 * the IO scheduler, observes on the Android main thread and routes errors through
 * HttpResponseFunc.
 */
package cn.elbefen.sso.net;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherHostResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.HostNameResult;
import cn.elbefen.sso.model.UpdateResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class SearchNetFetcher extends FetcherBase {

    public SearchNetFetcher() {
        super(SsoNetService.class);
    }

    public Observable<FetcherHostResponse<HostNameResult>> getTenantInfoByName(@Body RequestBody requestBody) {
        return ((SsoNetService) createService()).getTenantInfoByName(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * The int tenant id goes into the query string; getTenantInfoById takes the same parameter as
     * a String.
     */
    public Observable<FetcherHostIDResponse<Object>> getTenantDnInternet(int tenantId) {
        return ((SsoNetService) createService()).getTenantDnInternet(tenantId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    public Observable<FetcherHostIDResponse<HostNameResult>> getTenantInfoById(String tenantId) {
        return ((SsoNetService) createService()).getTenantInfoById(tenantId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherHostIDResponse<UpdateResult>> getUpdateVersion(@Body RequestBody requestBody) {
        return ((SsoNetService) createService()).getUpdateVersion(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    @Override
    protected String getBaseUrl() {
        // Every call on this fetcher, whatever its service path, resolves against this base.
        return NetConst.getBaseIHApiListUrl();
    }
}
