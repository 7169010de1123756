/*
 * Gives RxJava access to ArrangeService's two POSTs, searchRegister and getVideoInquiryList, on
 * the host from NetConst.getBaseIHApiArrangeingUrl(). Each method forwards the caller's
 * RequestBody unchanged to the matching interface call. It then runs the request on the io
 * scheduler, observes on the Android main thread, and lets HttpResponseFunc provide the stream
 * that replaces any error.
 */
package cn.elbefen.core.net.message;

import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class ArrangeFetcher extends FetcherBase {

    public ArrangeFetcher() {
        super(ArrangeService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiArrangeingUrl();
    }

    /**
     * 复诊单挂号
     */
    public Observable<FetcherResponse<Object>> searchRegister(RequestBody requestInfo) {
        // The payload is typed only as Object, so callers must inspect or cast it themselves.
        return ((ArrangeService) createService()).searchRegister(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * 视频咨询列表
     */
    public Observable<FetcherResponse<InquiryEntity>> getVideoInquiryList(@Body RequestBody requestInfo) {
        // @Body on this fetcher method has no effect, since Retrofit reads annotations only on the
        // service interface.
        return ((ArrangeService) createService()).getVideoInquiryList(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
