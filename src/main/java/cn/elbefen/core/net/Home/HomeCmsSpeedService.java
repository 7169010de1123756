/*
 * Declares a Retrofit GET endpoint that takes no parameters and returns a String payload wrapped
 * in FetcherResponse.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface HomeCmsSpeedService {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("titan-cms-speed/getOverTimeOrderCount") Observable<FetcherResponse<String>> timeOrderCount();
}
