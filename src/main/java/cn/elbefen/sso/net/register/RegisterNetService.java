/*
 * Declares the registration endpoints: three JSON POSTs taking a prebuilt RequestBody and one GET,
 * each answered as a FetcherResponse typed to its payload.
 */
package cn.elbefen.sso.net.register;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.sso.model.CancelAccountBean;
import cn.elbefen.sso.model.RespSetMessage;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterNetService {

    @POST("docAccount/v1.1/createAccount")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<String>> register(@Body RequestBody body);

    @POST("v1.0/message/sendToDoctor")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<RespSetMessage>> setMessage(@Body RequestBody body);

    @POST("docAccount/v1.1/createAccountCheckCode")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Object>> createAccountCheckCode(@Body RequestBody body);

    /**
     * A GET with no body, so it sets no Content-Type header; key goes into the query string as
     * ?key=..., and Retrofit leaves the parameter out when key is null.
     */
    @GET("getGlobalKeyValueInfo")
    Observable<FetcherResponse<CancelAccountBean>> getGlobalKeyValueInfo(@Query("key") String key);

}
