/*
 * Retrofit interface with one POST to apollo/getValueNoToken. It sends a caller-built JSON
 * RequestBody and emits the reply as a FetcherResponse carrying a String payload.
 */
package cn.elbefen.core.net.Ihc;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IhcGloablService {


    /**
     * 获取渠道
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("apollo/getValueNoToken")
    Observable<FetcherResponse<String>> getValueNoToken(@Body RequestBody body);
}
