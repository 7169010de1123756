/*
 * Declares the titan-doctor/patientUnreadTime POST; with no Content-Type header, the RequestBody
 * is sent with its own media type.
 */
package cn.elbefen.core.net.api;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * 患者最后一次发言时间
     */
    @POST("titan-doctor/patientUnreadTime")
    Observable<FetcherResponse<String>> patientUnreadTime(@Body RequestBody requestInfo);

}
