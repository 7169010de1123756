/*
 * Declares a single GET, getFileUrl, taking no arguments and returning a String inside
 * FetcherResponse.
 */
package cn.elbefen.core.net.appcorrelation;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AppCorrelationService {
    /*
     *获取oss文件访问路径
     */
    @GET("getFileUrl")
    Observable<FetcherResponse<String>> getFileUrl();
}
