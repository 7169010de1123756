/*
 * Declares the push register and remove calls as JSON POSTs; the paths have no leading slash, so
 * Retrofit resolves them against its base URL, and each reply is a FetcherResponse with an untyped
 * payload.
 */
package cn.elbefen.sso.net.messagePush;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MessagePushNetService {

    @POST("doctor/registerPush")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Object>> registerPush(@Body RequestBody requestBody);

    @POST("doctor/removePush")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Object>> removePush(@Body RequestBody requestBody);

}
