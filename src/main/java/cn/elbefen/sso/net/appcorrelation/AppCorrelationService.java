/*
 * Declares one parameterless GET, getFileUrl, relative to the base URL, whose payload is a string.
 */
package cn.elbefen.sso.net.appcorrelation;

import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AppCorrelationService {

    /**
     * 获取文件路径
     * @return
     */
    @GET("getFileUrl")
    Observable<FetcherResponse<String>> getFileUrl();


}
