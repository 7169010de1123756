/*
 * Wraps the one patientUnreadTime POST from ApiService in an Observable. The request runs on
 * RxJava's io scheduler, results arrive on the Android main thread, and errors go to
 * HttpResponseFunc. The host comes from NetConst.getBaseIHApi().
 */
package cn.elbefen.core.net.api;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class ApiFetcher extends FetcherBase {

    public ApiFetcher() {
        super(ApiService.class);
    }

    /**
     * 患者最后一次发言时间
     */
    public Observable<FetcherResponse<String>> patientUnreadTime(@Body RequestBody requestInfo) {
        // The Retrofit Observable is cold: the request is sent only on subscription, and again for
        // each subscriber.
        return ((ApiService) createService()).patientUnreadTime(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApi();
    }
}
