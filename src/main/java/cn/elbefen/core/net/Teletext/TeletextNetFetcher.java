/*
 * Wraps each TeletextNetService call in the same RxJava pipeline: get the service from
 * FetcherBase, run the request on the IO scheduler, deliver results on the Android main thread,
 * and route errors through HttpResponseFunc. Callers pass either a prepared RequestBody or, for
 * the detail lookup, an order number. They then subscribe to the returned Observable, and no
 * request runs before that subscription.
 */
package cn.elbefen.core.net.Teletext;

import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class TeletextNetFetcher extends FetcherBase {
    private static final String TAG = "TeletextNetFetcher";

    /**
     * Hands the service interface to FetcherBase; each method below casts the result of
     * createService() to TeletextNetService.
     */
    public TeletextNetFetcher() {
        super(TeletextNetService.class);
    }

    /**
     * 拒绝图文
     */
    public Observable<FetcherResponse<Object>> refuseTeletext(RequestBody body) {
        // subscribeOn moves the HTTP call off the caller's thread onto the IO pool, and observeOn
        // switches emissions back to the main thread for UI work. onErrorResumeNext comes last, so
        // failures from either stage are replaced by what HttpResponseFunc supplies instead of
        // reaching onError directly.
        return ((TeletextNetService) createService())
                .refuseTeletext(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());

    }
    /**
     * 接受图文
     */
    public Observable<FetcherResponse<Object>> receiveTeletext(RequestBody body) {
        return ((TeletextNetService) createService())
                .receiveTeletext(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 结束图文
     */
    public Observable<FetcherResponse<Object>> finishTeletext(RequestBody body) {
        return ((TeletextNetService) createService())
                .finishTeletext(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     *  图文详情
     */
    public Observable<FetcherResponse<TeletextOrderInfo>> counselDetail(String orderNo) {
        // The order number is put into the URL path rather than sent as a body.
        return ((TeletextNetService) createService())
                .counselDetail(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     *  医生图文列表信息
     */
    public Observable<FetcherResponse<TeletextCardInfoList>> orderPageByDoc(RequestBody body) {
        return ((TeletextNetService) createService())
                .orderPageByDoc(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Same pipeline and result type as orderPageByDoc; only the endpoint differs, so the body must
     * carry whatever that endpoint expects.
     */
    public Observable<FetcherResponse<TeletextCardInfoList>> orderPageByDocAndPatient(RequestBody body) {

        return ((TeletextNetService) createService())
                .orderPageByDocAndPatient(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Returns the created order as TeletextOrderInfo, the same type that counselDetail yields.
     */
    public Observable<FetcherResponse<TeletextOrderInfo>> createByDoc(RequestBody body) {
        return ((TeletextNetService) createService())
                .createByDoc(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 医生端进入图文问诊 IM
     */
    public Observable<FetcherResponse<GroupIdInquiry>> docEntryIM(RequestBody body) {
        // Both this and reOpenIm yield a GroupIdInquiry, so one handler can process either
        // response.
        return ((TeletextNetService) createService())
                .docEntryIM(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 重新开启图文问诊 IM
     */
    public Observable<FetcherResponse<GroupIdInquiry>> reOpenIm(RequestBody body) {
        return ((TeletextNetService) createService())
                .reOpenIm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
