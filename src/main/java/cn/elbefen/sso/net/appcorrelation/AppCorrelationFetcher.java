/*
 * Fetches a file URL string through AppCorrelationService, using the general API host returned by
 * getBaseUrl.
 */
package cn.elbefen.sso.net.appcorrelation;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：app相关的网络请求
 */
public class AppCorrelationFetcher extends FetcherBase {
    private static final String TAG = "AppCorrelationFetcher";

    public AppCorrelationFetcher() {
        super(AppCorrelationService.class);
    }

    /**
     * Takes no input. The Observable runs the GET on the IO scheduler, emits on the Android main
     * thread, and replaces failures with whatever stream HttpResponseFunc returns.
     */
    public Observable<FetcherResponse<String>> getFileUrl() {
        return ((AppCorrelationService) createService()).getFileUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }
}
