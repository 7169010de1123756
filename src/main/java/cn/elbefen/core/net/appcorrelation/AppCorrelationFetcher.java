/*
 * Offers the parameterless getFileUrl GET from AppCorrelationService as an Observable of a String
 * response. It is fetched on the io scheduler, delivered on the Android main thread, and errors
 * are routed through HttpResponseFunc. Requests go to the host from NetConst.getBaseIHApiUrl().
 */
package cn.elbefen.core.net.appcorrelation;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppCorrelationFetcher extends FetcherBase {
    private static final String TAG = "AppCorrelationFetcher";

    public AppCorrelationFetcher() {
        super(AppCorrelationService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

    /*
     *获取oss文件访问路径
     */
    public Observable<FetcherResponse<String>> getFileUrl() {
        // Nothing is sent until subscription; the GET carries neither query nor body.
        return ((AppCorrelationService) createService()).getFileUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
