/*
 * Declares the Retrofit endpoints behind MineRetroFetcher. Each method maps one relative path to
 * either a POST carrying a raw RequestBody or a GET with a doctorId query, and yields the parsed
 * FetcherResponse as an Observable.
 */
package cn.elbefen.core.net.Mine;

import cn.elbefen.core.module.meeting.DoctorInfo;
import cn.elbefen.core.module.mine.RespDoctorInfoList;
import cn.elbefen.core.module.mine.WorkSetttingModel;
import cn.elbefen.core.netmodel.my.result.TelephoneItem;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MineRetroService {
    /**
     * These paths have no leading slash, so Retrofit appends them to the base url's path instead
     * of replacing it.
     */
    @POST("platformCore/v1.1/out/staff/getStaffListByCondition")
    Observable<FetcherResponse<RespDoctorInfoList>>
    getStaffListByCondition(@Body RequestBody body);

    @POST("platformCore/staffRecord/findStaffListAndAccountByIds")
    Observable<FetcherResponse<List<DoctorInfo>>>
    findStaffListAndAccountByIds(@Body RequestBody body);

    @GET("admin/v1.1/getDoctorAcceptList")
    Observable<FetcherResponse<List<WorkSetttingModel>>> getDoctorAcceptList(@Query("doctorId") String doctorId);

    @POST("admin/v1.1/openDcotorAccept")
    Observable<FetcherResponse<Object>> openDcotorAccept(@Body RequestBody body);

    @POST("titanDoctor/getDoctorBookConfig")
    Observable<FetcherResponse<Object>> getDoctorBookConfig(@Body RequestBody body);

    @POST("titanDoctor/searchDoctorBookList")
    Observable<FetcherResponse<List<TelephoneItem>>> searchDoctorBookList(@Body RequestBody body);

    /**
     * The method name and path differ: this posts to the global config endpoint, and
     * MineRetroFetcher's getDoctorBook2Config calls it.
     */
    @POST("config/getGlobalConfig")
    Observable<FetcherResponse<Object>>
    getDoctorBook2Config(@Body RequestBody body);
}
