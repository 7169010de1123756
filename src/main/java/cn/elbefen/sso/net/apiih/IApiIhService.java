/*
 * Declares the Retrofit endpoints behind ApiIhFetcher; each yields a FetcherHostIDResponse
 * wrapping the bean named in its return type. Paths have no leading slash, so Retrofit appends
 * them to the path of whatever base URL the service is built with. Two prefixes, thc-platform-core
 * and titan-doctor, share that host. Most calls POST a prebuilt RequestBody unchanged.
 * getSignByDoctorId instead puts its argument in the doctorId query string, and filesPush sends
 * one multipart part.
 */
package cn.elbefen.sso.net.apiih;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.bean.RegisterCodeBean;
import cn.elbefen.sso.bean.UserLoginNewBean;
import cn.elbefen.sso.bean.UserSigBean;
import cn.elbefen.sso.model.RespFilesPush;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * A method added here gets the IO and main-thread scheduling and the HttpResponseFunc error
 * handling only through a matching wrapper in ApiIhFetcher.
 */
public interface IApiIhService {
    /**
     * 用户登录
     * @param body
     * @return
     */
    @POST("thc-platform-core/unify/userLoginNew")
    Observable<FetcherHostIDResponse<UserLoginNewBean>> userLoginNew(@Body RequestBody body);

    /**
     * 获取用户信息
     * @param body
     * @return
     */
    @POST("thc-platform-core/unify/getCurrentUser")
    Observable<FetcherHostIDResponse<UserInfo>> userInfoNew(@Body RequestBody body);

    /**
     * 切换机构签发新token
     * @param body
     * @return
     */
    @POST("thc-platform-core/unify/switchOrgToReplaceToken")
    Observable<FetcherHostIDResponse<Object>> switchOrgToReplaceToken(@Body RequestBody body);
    /**
     * 发送短信验证码
     * @param body
     * @return
     */
    @POST("thc-platform-core/unify/sendVerificationMsg")
    Observable<FetcherHostIDResponse<Object>> sendVerificationMsg(@Body RequestBody body);

    /**
     * 获取验证码
     * @param body
     * @return
     */
    @POST("thc-platform-core/unify/getVerificationMsg")
    Observable<FetcherHostIDResponse<Object>> getVerificationMsg(@Body RequestBody body);

    /**
     * 根据医生ID获取IM签名
     * @param doctorId
     * @return
     */
    @GET("titan-doctor/imRelation/getSignByDoctorId")
    Observable<FetcherHostIDResponse<UserSigBean>> getSignByDoctorId(@Query("doctorId") String doctorId);

    /**
     * 注册发送验证码
     * @param body
     * @return
     */
    @POST("titan-doctor/docAccount/sendVerificationMsg")
    Observable<FetcherHostIDResponse<RegisterCodeBean>> registerSendCode(@Body RequestBody body);

    /**
     * multipart上传文件
     * @param files
     * @return
     */
    @Multipart
    @POST("thc-platform-core/s3/upload")
    Observable<FetcherHostIDResponse<RespFilesPush>> filesPush(@Part MultipartBody.Part files);
}
