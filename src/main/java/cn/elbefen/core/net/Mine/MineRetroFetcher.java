/*
 * Wraps the staff, doctor-accept and doctor-booking calls of MineRetroService in RxJava
 * observables. The constructor hands the service interface to FetcherBase, and each method asks
 * createService for an instance, casts it back and starts the call. Six methods run the request on
 * the IO scheduler, deliver on the Android main thread and turn errors into the fallback built by
 * HttpResponseFunc. The two numbered config methods return the bare call instead.
 */
package cn.elbefen.core.net.Mine;

import cn.elbefen.core.module.meeting.DoctorInfo;
import cn.elbefen.core.module.mine.RespDoctorInfoList;
import cn.elbefen.core.module.mine.WorkSetttingModel;
import cn.elbefen.core.netmodel.my.result.TelephoneItem;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MineRetroFetcher extends FetcherBase {
    private static final String TAG = MineRetroFetcher.class.getSimpleName();

    public MineRetroFetcher() {
        // The casts in every method assume createService builds the interface class passed here.
        super(MineRetroService.class);
    }

    public Observable<FetcherResponse<RespDoctorInfoList>> getStaffListByCondition(RequestBody body) {
        // subscribeOn moves the network work to the IO pool, and observeOn hands results to the
        // main thread. onErrorResumeNext then swaps any error for the observable HttpResponseFunc
        // returns, so subscribers see that fallback instead of an onError from the raw call.
        return ((MineRetroService) createService())
                .getStaffListByCondition(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherResponse<List<DoctorInfo>>> findStaffListAndAccountByIds(RequestBody body) {
        return ((MineRetroService) createService())
                .findStaffListAndAccountByIds(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * doctorId goes out as a query parameter, and Retrofit leaves the parameter out when it is
     * null.
     */
    public Observable<FetcherResponse<List<WorkSetttingModel>>> getDoctorAcceptList(String doctorId) {
        return ((MineRetroService) createService())
                .getDoctorAcceptList(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherResponse<Object>> openDcotorAccept(RequestBody body) {
        return ((MineRetroService) createService())
                .openDcotorAccept(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherResponse<Object>> getDoctorBookConfig(RequestBody body) {
        return ((MineRetroService) createService())
                .getDoctorBookConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherResponse<List<TelephoneItem>>> searchDoctorBookList(RequestBody body) {
        return ((MineRetroService) createService())
                .searchDoctorBookList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Hits the same endpoint as getDoctorBookConfig but adds no scheduler or error mapping. The
     * caller must choose threads and handle errors itself.
     */
    public Observable<FetcherResponse<Object>> getDoctorBook1Config(RequestBody body) {
        return ((MineRetroService) createService())
                .getDoctorBookConfig(body);
    }

    /**
     * Calls the global-config endpoint, also without schedulers, so raw errors pass straight to
     * the subscriber.
     */
    public Observable<FetcherResponse<Object>> getDoctorBook2Config(RequestBody body) {
        return ((MineRetroService) createService())
                .getDoctorBook2Config(body);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiMeetingUrl();
    }
}
