/*
 * Retrofit interface for the change-tenant call: the caller's request body is posted unchanged
 * with a JSON content type header.
 */
package cn.elbefen.sso.net;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.sso.model.ChangeTenantInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ChangeTenantNetService {
    @POST("titan-doctor/doctorLogin/v2.0/changeTenant")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<ChangeTenantInfo>> changeTenant(@Body RequestBody requestBody);
}
