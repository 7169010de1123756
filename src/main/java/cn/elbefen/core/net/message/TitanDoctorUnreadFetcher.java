/*
 * Wraps TitanDoctorUnreadService's three JSON POSTs (unread-patient lookup, message sending and
 * doctor-card recommendation) as Observables on the host from NetConst.getBaseIHApiUrl(). Each
 * method forwards the caller's RequestBody unchanged. The request runs on the io scheduler,
 * results arrive on the Android main thread, and errors are replaced by HttpResponseFunc's stream.
 * All three return FetcherResponse<Object>, so callers get an untyped payload.
 */
package cn.elbefen.core.net.message;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class TitanDoctorUnreadFetcher extends FetcherBase {
    private static final String TAG = "TitanDoctorUnreadFetcher";

    public TitanDoctorUnreadFetcher() {
        super(TitanDoctorUnreadService.class);
    }

    @Override
    protected String getBaseUrl() {
        // This is the same host AppCorrelationFetcher uses, so its getFileUrl path and these paths
        // share one base.
        return NetConst.getBaseIHApiUrl();
    }

    /**
     * 查询医生未回复消息的外部会话
     */
    public Observable<FetcherResponse<Object>> getUnreadPatient(RequestBody requestInfo) {
        // Posts to patientUnreadTime relative to this host, unlike ApiFetcher, which posts
        // titan-doctor/patientUnreadTime to NetConst.getBaseIHApi().
        return ((TitanDoctorUnreadService) createService()).getUnreadPatient(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 发送消息
     */
    public Observable<FetcherResponse<Object>> send(RequestBody requestInfo) {
        // Each subscription sends the request again, so subscribing twice posts the message twice.
        return ((TitanDoctorUnreadService) createService()).send(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
    /**
     * 推荐名片
     */
    public Observable<FetcherResponse<Object>> recommendDoctorCard(RequestBody requestInfo) {
        // The request goes to cms/v1.1/recommendDoctorCard, a different path prefix from the two
        // calls above.
        return ((TitanDoctorUnreadService) createService()).recommendDoctorCard(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
