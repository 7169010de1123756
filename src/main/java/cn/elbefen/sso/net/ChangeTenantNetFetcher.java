/*
 * Posts a change-tenant request to a host chosen per call. changeTenant stores the given domain
 * name before creating the service, and getBaseUrl maps that stored name through
 * NetConst.switchHostName; the request runs on the IO scheduler, results arrive on the main
 * thread, and errors go to HttpResponseFunc.
 */
package cn.elbefen.sso.net;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.ChangeTenantInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ChangeTenantNetFetcher extends FetcherBase {

    /**
     * Empty until changeTenant runs, and kept afterwards for later calls on this instance.
     */
    private String mCurrentDomainName = "";

    public ChangeTenantNetFetcher() {
        super(ChangeTenantNetService.class);
    }


    public Observable<FetcherResponse<ChangeTenantInfo>> changeTenant(String currentDomainName, RequestBody requestBody) {
        mCurrentDomainName = currentDomainName;
        return ((ChangeTenantNetService) createService()).changeTenant(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.switchHostName(mCurrentDomainName);
    }
}
