/*
 * Wraps each PatientNetService endpoint in an Observable chain that runs the request on the io
 * scheduler, delivers results on the Android main thread and hands any error to HttpResponseFunc
 * through onErrorResumeNext. Every public method takes the same steps: call createService, cast
 * the result to PatientNetService, call the matching interface method with the caller's argument,
 * then attach the schedulers and the error handler. There is no getBaseUrl override here, so the
 * base URL is whatever FetcherBase supplies. Each call invokes createService again rather than
 * holding a service in a field.
 */
package cn.elbefen.core.net.patient;

import cn.elbefen.core.module.meeting.HstSwitchInfo;
import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.module.patient.PatientVisitIdInfo;
import cn.elbefen.core.module.patient.QueryMainDiagnosesInfoList;
import cn.elbefen.core.module.search.MarkSearchList;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;

import com.android.calendarlibrary.models.HomeCalendarCountInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PatientNetFetcher extends FetcherBase {

    private static final String TAG = "TeletextNetFetcher";

    public PatientNetFetcher() {
        super(PatientNetService.class);
    }

    /**
     * The caller builds the whole JSON body; this method adds no fields of its own and posts it to
     * the medicalRecord getByCodeAndVisitId path.
     */
    public Observable<FetcherResponse<PatientVisitIdInfo>> getByCodeAndVisitId(RequestBody body) {

        return ((PatientNetService) this.createService())
                .getByCodeAndVisitId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * Same chain as getByCodeAndVisitId, aimed at the v1.1 queryMainDiagnoses path.
     */
    public Observable<FetcherResponse<QueryMainDiagnosesInfoList>> queryMainDiagnoses(RequestBody body) {
        return ((PatientNetService) this.createService())
                .queryMainDiagnoses(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * getPatientListByDoc and getGraphicInquiriesList hit different counsel paths but both parse
     * into TeletextCardInfoList, so one subscriber type can handle either reply.
     */
    public Observable<FetcherResponse<TeletextCardInfoList>> getPatientListByDoc(RequestBody body) {
        return ((PatientNetService) this.createService())
                .getPatientListByDoc(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<TeletextCardInfoList>> getGraphicInquiriesList(RequestBody body) {
        return ((PatientNetService) this.createService())
                .getGraphicInquiriesList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * getByVisitNumber and getDetail both yield GetByVisitNumberInfo. This one posts to the v1.0
     * appointment getByVisitNumber path; getDetail posts to the v4.11.1 appointment detail path.
     */
    public Observable<FetcherResponse<GetByVisitNumberInfo>> getByVisitNumber(RequestBody body) {
        return ((PatientNetService) this.createService())
                .getByVisitNumber(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }



    /**
     * Posts to the arrange statistics path, and the reply holds a single HomeVideoCountInfo.
     */
    public Observable<FetcherResponse<HomeVideoCountInfo>> getHomeVideoCount(RequestBody body) {
        return ((PatientNetService) this.createService())
                .getHomeVideoCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Unlike getHomeVideoCount, the statisticsByDate reply is a List of HomeCalendarCountInfo from
     * the calendar library rather than a single object.
     */
    public Observable<FetcherResponse<List<HomeCalendarCountInfo>>> getHomeNeedCount(RequestBody body) {
        return ((PatientNetService) this.createService())
                .getHomeNeedCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * The only method here that takes a plain string: the key goes into the query string of a GET
     * request instead of a request body.
     */
    public Observable<FetcherResponse<HstSwitchInfo>> getGlobalKeyValueInfo(String key) {
        return ((PatientNetService) this.createService())
                .getGlobalKeyValueInfo(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Posts to the market scheduled-task instance search path and parses the reply as
     * MarkSearchList.
     */
    public Observable<FetcherResponse<MarkSearchList>> markSearch(RequestBody body) {
        return ((PatientNetService) this.createService())
                .markSearch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Returns the same type as getByVisitNumber through an identical chain, so a subscriber
     * written for one also works for the other.
     */
    public Observable<FetcherResponse<GetByVisitNumberInfo>> getDetail(RequestBody body) {
        return ((PatientNetService) this.createService())
                .getDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
