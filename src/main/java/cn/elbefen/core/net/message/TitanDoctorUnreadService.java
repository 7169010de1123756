/*
 * Declares three POST endpoints (patientUnreadTime, doctor/weChatMessage/send and
 * cms/v1.1/recommendDoctorCard), each with an untyped Object payload.
 */
package cn.elbefen.core.net.message;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * All three set the JSON Content-Type header, so Retrofit relabels whatever RequestBody is passed
 * as application/json;charset=UTF-8.
 */
public interface TitanDoctorUnreadService {


    /**
     * 查询医生未回复消息的外部会话
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("patientUnreadTime")
    Observable<FetcherResponse<Object>> getUnreadPatient(@Body RequestBody requestInfo);

    /**
     * 发送消息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("doctor/weChatMessage/send")
    Observable<FetcherResponse<Object>> send(@Body RequestBody requestInfo);

    /**
     * 推荐名片
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cms/v1.1/recommendDoctorCard")
    Observable<FetcherResponse<Object>> recommendDoctorCard(@Body RequestBody requestInfo);


}
