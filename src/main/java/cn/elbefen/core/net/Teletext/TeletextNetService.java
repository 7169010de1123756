/*
 * Retrofit declaration of the counsel endpoints that TeletextNetFetcher calls; each method returns
 * an Observable of FetcherResponse, and Retrofit implements the interface at runtime.
 */
package cn.elbefen.core.net.Teletext;

import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths are relative, so they resolve against the base URL of whichever Retrofit instance creates
 * the service. Most sit under counsel/v1.1, while the two IM calls use counsel/v4.11.1.
 */
public interface TeletextNetService {
    /**
     * 拒绝图文
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v1.1/reject")
    Observable<FetcherResponse<Object>> refuseTeletext(@Body RequestBody body);

    /**
     * 接受图文
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v1.1/accept")
    Observable<FetcherResponse<Object>> receiveTeletext(@Body RequestBody body);

    /**
     * 结束图文
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v1.1/finish")
    Observable<FetcherResponse<Object>> finishTeletext(@Body RequestBody body);

    /**
     *  图文详情
     */
    @GET("counsel/v1.1/counselDetail/{orderNo}")
    Observable<FetcherResponse<TeletextOrderInfo>> counselDetail(@Path("orderNo") String orderNo);

    /**
     *  医生图文列表信息
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v1.1/orderPageByDoc")
    Observable<FetcherResponse<TeletextCardInfoList>> orderPageByDoc(@Body RequestBody body);

    /**
     * Every POST here declares a JSON Content-Type header and sends the caller's RequestBody as
     * given, so callers must serialize the JSON themselves.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v1.1/orderPageByDocAndPatient")
    Observable<FetcherResponse<TeletextCardInfoList>> orderPageByDocAndPatient(@Body RequestBody body);

    /**
     * Returns a TeletextOrderInfo, the same model as the counselDetail GET, rather than the
     * untyped Object returned by reject, accept and finish.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v1.1/createByDoc")
    Observable<FetcherResponse<TeletextOrderInfo>> createByDoc(@Body RequestBody body);

    /**
     * 医生端进入图文问诊 IM
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v4.11.1/order/docEntryIM")
    Observable<FetcherResponse<GroupIdInquiry>> docEntryIM(@Body RequestBody body);

    /**
     * 重新开启图文问诊 IM
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("counsel/v4.11.1/reopenIm")
    Observable<FetcherResponse<GroupIdInquiry>> reOpenIm(@Body RequestBody body);
}
