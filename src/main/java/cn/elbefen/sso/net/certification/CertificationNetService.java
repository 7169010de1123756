/*
 * Retrofit contract for the certification endpoints that CertificationNetFetcher calls. It
 * declares POSTs that take a JSON RequestBody for applying certification and reading account or
 * doctor certification data. It also declares parameterless GETs for departments, titles and the
 * IH switch, plus a GET that passes one key as a query parameter. Each return type is an RxJava
 * Observable of FetcherResponse.
 */
package cn.elbefen.sso.net.certification;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.sso.bean.LevelListBean;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.model.RespCertificationFiles;
import cn.elbefen.sso.model.RespCertificationFilesList;
import cn.elbefen.sso.model.RespGetIHAllow;

import com.youth.picker.entity.ProvinceModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CertificationNetService{


    /**
     *
     * 认证
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("docAccount/v1.1/applyCertDoctor")
    Observable<FetcherResponse<String>> certification(@Body RequestBody body);


    /**
     * 获取科室
     * @return
     */
    @GET("docAccount/getNationalSections")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<List<ProvinceModel>>> getKs();



    /**
     *  获取等级
     * @return
     */
    @GET("docAccount/v1.1/getTitleCodeTwo")
    Observable<FetcherResponse<List<LevelListBean>>> getLevel();


    /**
     * 获取用户认证信息
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("docAccount/v1.1/getDocAccountByApp")
    Observable<FetcherResponse<RespCertificationFiles>> getDocAccountByApp(@Body RequestBody body);

    /**
     * 获取医生认证信息
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("docAccount/v1.1/getCertDoctorByApp")
    Observable<FetcherResponse<RespCertificationFilesList>> getCertDoctorByApp(@Body RequestBody body);


    /**
     * 获取IH开关信息
     * @return
     */
    @GET("cms/v1.1/getIHAllow")
    Observable<FetcherResponse<RespGetIHAllow>> getIHAllow();


    /**
     * 按key获取全局配置信息
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("getGlobalKeyValueInfo")
    Observable<FetcherResponse<HstSwitchInfo>> getGlobalKeyValueInfo(@Query("key") String key);

}
