/*
 * Declares eight Retrofit endpoints under versioned paths: one POST with a caller-built body, two
 * GETs that each take a single query parameter, and five GETs with no parameters. Each endpoint
 * sends a JSON Content-Type header and wraps its payload in FetcherResponse, typed as Object where
 * no model is bound. The paths have no leading slash, so Retrofit appends them to the base URL's
 * path instead of replacing it.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.core.module.IM.MeetIm;
import cn.elbefen.core.module.home.MeetInfo;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.framework.entity.MeetUserId;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomePageMeetingNetService {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("app/auth/v5.9.1/currUser") Observable<FetcherResponse<MeetInfo>> currUser();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/auth/v5.9.1/loginByPhone") Observable<FetcherResponse<Object>>
    loginByPhone(@Body RequestBody bodyRequest);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("app/auth/v5.9.1/loginByToken") Observable<FetcherResponse<Object>>
    loginByToken();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("app/auth/v5.9.1/sendNote") Observable<FetcherResponse<Object>>
    sendNote(@Query("phone") String phone);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("app/auth/v5.9.1/getByToken") Observable<FetcherResponse<Object>>
    getByToken();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("app/auth/v5.9.1/unbind") Observable<FetcherResponse<Object>>
    unbind();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("common/im/v5.9.1/currUserIm") Observable<FetcherResponse<MeetIm>>
    currUserIm();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("common/user/v5.9.1/getByImAccount") Observable<FetcherResponse<MeetUserId>>
    getUserId(@Query("imAccount") String imAccount);

}
