/*
 * Retrofit interface for three JSON POST endpoints. Each returns an Observable of a
 * FetcherResponse envelope, with paths relative to the base URL chosen in ChangeLiveStateFetcher.
 */
package cn.elbefen.framework.trtc.net;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.framework.entity.RefuseList;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 通话状态上报与字典值查询
 */
public interface ChangeLiveStateService {

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/changeLiveState")
    Observable<FetcherResponse<Object>> changeTRTCLiveState(@Body RequestBody body);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/multiPersonDisconnectedLive")
    Observable<FetcherResponse<Object>> multiPersonDisconnectedLive(@Body RequestBody body);

    /**
     * Unlike the two doctor endpoints, this one returns a typed RefuseList rather than Object.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("platformCore/v1.1/valueSet/getValueListBySetCode")
    Observable<FetcherResponse<RefuseList>> getValueListBySetCode(@Body RequestBody body);
}
