/*
 * Retrofit interface for the scheduled-task endpoints that IhcListhomeFetcher wraps. POST methods
 * take a prebuilt RequestBody, and GET methods pass their ids as query parameters. Every method
 * declares a JSON Content-Type header and returns an Observable of FetcherResponse typed to what
 * that endpoint's reply is converted into.
 */
package cn.elbefen.core.net.Ihc;

import cn.elbefen.core.module.home.ThcList;
import cn.elbefen.core.module.member.PersionCount;
import cn.elbefen.core.module.mine.IhcList;
import cn.elbefen.core.module.mine.MineIhcListDetail;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative, so Retrofit resolves them against the base URL of the instance that
 * implements this interface. The static Content-Type header is also added to the GET requests,
 * even though they carry no body.
 */
public interface IhcListhomeService {


    /**
     * 搜索任务
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("planInstanceTask/searchTask")
    Observable<FetcherResponse<ThcList>> searchTask(@Body RequestBody body);

    /**
     * 获取套餐
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("planOrder/getPlanOrderByDoctorId")
    Observable<FetcherResponse<IhcList>> getSetMealParticipantsByDoctorId(@Query("doctorId") String doctorId);

    /**
     * 根据计划ID搜索患者
     *
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("planOrder/searchPatientsByPlanId")
    Observable<FetcherResponse<MineIhcListDetail>> searchPatientsByPlanId(@Body RequestBody body);

    /**
     * @param doctorId
     * @param planId
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("planOrder/getAvgTimeByMonth")
    Observable<FetcherResponse<Object>> getAvgTimeByMonth(@Query("doctorId") String doctorId, @Query("planId") String planId);

    /**
     * @param id
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("planTemplate/getById")
    Observable<FetcherResponse<PersionCount>> getOrderById(@Query("id") String id);

    /**
     * 根据订单ID集合获取订单成功数和场景购买套餐人数
     *
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("planOrderCount/countByOrderId")
    Observable<FetcherResponse<Object>> countByOrderId(@Body RequestBody body);
}
