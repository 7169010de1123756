/*
 * Retrofit interface for two calls: a POST that searches hospitals with a body the caller builds,
 * and a GET that returns the whole area list.
 */
package cn.elbefen.sso.net.certification;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.sso.bean.AdressBean;
import cn.elbefen.sso.bean.HosptalBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Only relative paths live here, so the host comes from the base URL of the fetcher that builds
 * this service.
 */
public interface CertificationAreNetService {


    /**
     * 获取医院
     * @param body
     * @return
     */
    @POST("titan-doctor/hospital/searchHospitalByRes")
    Observable<FetcherResponse<HosptalBean>> getHosptal(@Body RequestBody body);


    /**
     * 获取地区
     * @return
     */
    @GET("thc-platform-core/area/getAllAreaCodes")
    Observable<FetcherResponse<List<AdressBean>>> getAre();

}
