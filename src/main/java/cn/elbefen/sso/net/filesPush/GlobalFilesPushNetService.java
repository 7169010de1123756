/*
 * Retrofit contract for two global-platform POSTs, each taking a caller-built JSON body and
 * returning FetcherHostIDResponse.
 */
package cn.elbefen.sso.net.filesPush;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.model.Myphone;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The two paths carry different prefixes, so each fetcher supplies a base URL that fits the method
 * it calls.
 */
public interface GlobalFilesPushNetService {


    /**
     * 设置AXB号码绑定
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("global-platform-extend/apn/axb/set")
    Observable<FetcherHostIDResponse<Myphone>> set(@Body RequestBody body);


    /**
     * 查询配置信息
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("global-platform/keyValueInfo/getKeyValueByKey")
    Observable<FetcherHostIDResponse<HstSwitchInfo>> getKeyValueInfos(@Body RequestBody body);

}
