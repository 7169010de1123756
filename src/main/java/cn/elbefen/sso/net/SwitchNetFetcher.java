/*
 * Fetches one global key-value switch for a tenant through SsoNetService against the login base
 * URL, with the request on the IO scheduler, delivery on the main thread and errors routed through
 * HttpResponseFunc.
 */
package cn.elbefen.sso.net;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.HstSwitchInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SwitchNetFetcher extends FetcherBase {

    public SwitchNetFetcher() {
        super(SsoNetService.class);
    }

    /**
     * Both arguments are passed straight into the query string.
     */
    public Observable<FetcherResponse<HstSwitchInfo>> getGlobalKeyValueInfo(String key, String tenantId) {
        return ((SsoNetService) createService()).getGlobalKeyValueInfo(key, tenantId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiLoginUrl();
    }
}
