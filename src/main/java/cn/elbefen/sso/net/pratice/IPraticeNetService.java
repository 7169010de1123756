/*
 * Declares one JSON POST that switches the current institution (tenant): the caller supplies the
 * serialized body and receives a FetcherResponse carrying ChangeTenantInfo.
 */
package cn.elbefen.sso.net.pratice;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.sso.model.ChangeTenantInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IPraticeNetService {

    //切换机构接口
    @POST("titan-doctor/doctorLogin/v2.0/changeTenant")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<ChangeTenantInfo>> changeTenant(@Body RequestBody requestBody);
}
