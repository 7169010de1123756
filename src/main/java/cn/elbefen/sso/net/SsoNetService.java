/*
 * Declares the Retrofit endpoints for login, logout, tenant lookup, global switches, update
 * checks, SMS, account recovery, agreement material and video upload signatures. The POST methods
 * with a body send a caller-built RequestBody unchanged, with a JSON content type header; GET
 * methods carry their arguments as query parameters, and userLogOutNew sends neither body nor
 * header. The response wrapper differs by endpoint family, FetcherResponse, FetcherHostResponse or
 * FetcherHostIDResponse, so callers must match the wrapper of the method they call. The host comes
 * from whichever fetcher builds the service.
 */
package cn.elbefen.sso.net;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherHostResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.model.HostNameResult;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.model.Logo;
import cn.elbefen.sso.model.UpdateResult;
import cn.elbefen.sso.model.VideoUploadBeforeInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns a cold Observable, so Retrofit sends the request only when it is subscribed.
 */
public interface SsoNetService {
    //登录
    @POST("titan-doctor/doctorLogin/v1.1/login")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<UserInfo>> login(@Body RequestBody requestBody);

    /**
     * Same request and response types as login; only the endpoint version differs.
     */
    @POST("titan-doctor/doctorLogin/v2.0/login")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<UserInfo>> loginV2(@Body RequestBody requestBody);

    //退出登录
    @POST("titan-doctor/doctorLogin/v1.0/logout")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<String>> logout();

    //根据租户名称查询地址
    @POST("global-platform/internal/tenant/listTenantInfoByName")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherHostResponse<HostNameResult>> getTenantInfoByName(@Body RequestBody requestBody);

    //获取外部域名
    @GET("global-platform/internal/tenant/getTenantDnInternet")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherHostIDResponse<Object>> getTenantDnInternet(@Query("tenantId") int tenantId);

    //根据租户id查询地址
    @GET("global-platform/internal/tenant/getTenantInfoById")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherHostIDResponse<HostNameResult>> getTenantInfoById(@Query("tenantId") String tenantId);

    /**
     * Unlike the other paths this one has no service prefix, so it resolves directly under the
     * base URL; key and tenantId both go into the query string, and Retrofit omits a parameter
     * whose value is null.
     */
    @GET("getGlobalKeyValueInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<HstSwitchInfo>> getGlobalKeyValueInfo(@Query("key") String key, @Query("tenantId") String tenantId);

    //获取新版本和下载连接
    @POST("global-platform/doctorAppConfig/tenantInstallationPackage/getAppVersionAndUrl")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherHostIDResponse<UpdateResult>> getUpdateVersion(@Body RequestBody requestBody);

    //推送短信到医生端
    @POST("titan-doctor/v1.0/message/sendToDoctor")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<Object>> sendToDoctor(@Body RequestBody requestBody);

    //检查手机号是否有对应医生
    @POST("titan-doctor/docAccount/v1.1/checkDocAccountMobile")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<String>> checkDocAccountMobile(@Body RequestBody requestBody);

    //重置密码
    @POST("titan-doctor/docAccount/v1.1/resetDocAccountPwd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<String>> resetDocAccountPwd(@Body RequestBody requestBody);

    //获取Logo
    @POST("titan-doctor/cms/v1.1/getDoctorAgreementMaterialConfig")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<Logo>> getLogo(@Body RequestBody requestBody);

    //协议
    @POST("titan-cms/config/getAppAgreementConfig")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<Logo>> getAppAgreementConfig(@Body RequestBody requestBody);

    //退出登录
    @POST("thc-platform-core/unify/userLogOut")
    Observable<FetcherHostIDResponse<String>> userLogOutNew();

    //获取视频上传签名
    @POST("titan-doctor/doctor/imVideoSignature")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<VideoUploadBeforeInfo>> getVideoSignature(@Body RequestBody requestBody);

}
