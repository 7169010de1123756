/*
 * Retrofit interface declaring the patient-side endpoints that PatientNetFetcher wraps. Each
 * method sends a JSON UTF-8 Content-Type header and returns an RxJava Observable of
 * FetcherResponse around a model type. All but getGlobalKeyValueInfo are POSTs that send their
 * RequestBody unchanged; that one is a GET with the key as a query parameter. Paths have no
 * leading slash, so Retrofit resolves them relative to the base URL the instance is built with.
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

import com.android.calendarlibrary.models.HomeCalendarCountInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PatientNetService {

    @POST("medicalRecord/v1.0/doctor/medicalRecord/getByCodeAndVisitId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<PatientVisitIdInfo>> getByCodeAndVisitId(@Body RequestBody body);

    /**
     * This path starts with its version segment and has no service prefix before it, unlike the
     * other POST paths here.
     */
    @POST("v1.1/queryMainDiagnoses")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<QueryMainDiagnosesInfoList>> queryMainDiagnoses(@Body RequestBody body);

    @POST("counsel/v1.1/getPatientListByDoc")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<TeletextCardInfoList>> getPatientListByDoc(@Body RequestBody body);

    @POST("counsel/v1.1/getGraphicInquiriesList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<TeletextCardInfoList>> getGraphicInquiriesList(@Body RequestBody body);

    @POST("arrange/v1.0/appointment/getByVisitNumber")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<GetByVisitNumberInfo>> getByVisitNumber(@Body RequestBody body);


    /**
     * The statistics, statisticsByDate and appointment detail paths all share the v4.11.1 segment
     * under arrange.
     */
    @POST("arrange/v4.11.1/arrange/statistics")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<HomeVideoCountInfo>> getHomeVideoCount(@Body RequestBody body);


    @POST("arrange/v4.11.1/arrange/statisticsByDate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<List<HomeCalendarCountInfo>>> getHomeNeedCount(@Body RequestBody body);

    @POST("arrange/v4.11.1/appointment/detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<GetByVisitNumberInfo>> getDetail(@Body RequestBody body);

    /**
     * Retrofit URL-encodes the key and appends it as the key query parameter; a null key leaves
     * the parameter out.
     */
    @GET("getGlobalKeyValueInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<HstSwitchInfo>> getGlobalKeyValueInfo(@Query("key") String key);

    @POST("market/v4.1/scheduledtask/instance/search")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<MarkSearchList>> markSearch(@Body RequestBody body);

}
