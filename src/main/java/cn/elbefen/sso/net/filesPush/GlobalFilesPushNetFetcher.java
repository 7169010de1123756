/*
 * Sends a JSON request that sets an AXB number binding, targeting NetConst.getBaseGlobalApi().
 * Results arrive in a FetcherHostIDResponse on the main thread, and errors are passed to
 * HttpResponseFunc.
 */
package cn.elbefen.sso.net.filesPush;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.Myphone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class GlobalFilesPushNetFetcher extends FetcherBase {

    private static final String TAG = "GlobalFilesPushNetFetcher";


    public GlobalFilesPushNetFetcher() {
        super(GlobalFilesPushNetService.class);
    }


    public Observable<FetcherHostIDResponse<Myphone>> set(RequestBody body){
        // Only set is exposed here. getKeyValueInfos on the same interface is reached through
        // GlobalKeyNetFetcher.
        return ((GlobalFilesPushNetService) createService()).set(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    @Override
    protected String getBaseUrl() {
        // Global API host, separate from the IH hosts.
        return NetConst.getBaseGlobalApi();
    }
}
