/*
 * Declares the global-platform-extend/voice/getTenantAccountBalance POST, wrapped in
 * FetcherHostIDResponse rather than FetcherResponse; no Content-Type header overrides the body's
 * own.
 */
package cn.elbefen.core.net.apiglobal;

import cn.elbefen.declare.data.FetcherHostIDResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IApiGlobalService {

    /**
     * 查询平台账户余额
     */
    @POST("global-platform-extend/voice/getTenantAccountBalance")
    Observable<FetcherHostIDResponse<String>> getTenantAccountBalance(@Body RequestBody req);

}
