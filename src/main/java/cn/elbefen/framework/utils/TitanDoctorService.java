/*
 * Retrofit declarations of the server calls used by the fetchers in this package. Paths are
 * relative, so each resolves against the base URL of the fetcher that creates the service:
 * getBaseIHApiUrl for the staff-record and voice calls, and getBaseThcIHApiUrl for the identity
 * calls.
 */
package cn.elbefen.framework.utils;

import cn.elbefen.declare.data.FetcherFaceResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.framework.entity.Face;
import cn.elbefen.framework.entity.FaceSucdess;
import cn.elbefen.framework.entity.RespDoctorInfoList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TitanDoctorService {

    @Headers({
            "Content-Type: application/json;charset=UTF-8",
    })
    @POST("platformCore/v1.1/staffRecord/getStaffRecordVoInfoForService")
    Observable<FetcherResponse<RespDoctorInfoList>> getStaffRecordVoInfoForService(@Body RequestBody body);


    /**
     * 语音录入内容保存
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
    })
    @POST("global-api/global-platform-extend/voice/saveVoiceToTextRecord")
    Observable<FetcherResponse<Object>> saveVoiceToTextRecord(@Body RequestBody body);



    /**
     * The identity calls also send an x-channel header along with the JSON content type.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "x-channel:IH-PLATFORM-DOCTOR"
    })
    @POST("identity/willing")
    Observable<FetcherResponse<Face>> getFace(@Body RequestBody body);


    /**
     * A GET whose bizId goes into the query string, e.g. bizId "b1" requests
     * identity/queryWillingStatus?bizId=b1.
     */
    @GET("identity/queryWillingStatus")
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "x-channel:IH-PLATFORM-DOCTOR"

    })

    Observable<FetcherFaceResponse<FaceSucdess>> getFaceStatus(@Query("bizId") String bizId);

}
