/*
 * Declares the Retrofit endpoints behind MeetingNetFetcher, resolved against the meeting base URL
 * that the fetcher supplies. POST methods send a caller-built RequestBody. GET methods take one
 * string, which Retrofit places in the path for getGroupId and getServiceItem and in the query
 * string for the rest. Every method returns a cold Observable of FetcherResponse around the typed
 * payload, so no request leaves until the fetcher's chain is subscribed. Some paths carry a
 * version segment such as admin/v2.0 or admin/v1.1, and others have none.
 */
package cn.elbefen.core.net.Metting;

import cn.elbefen.core.module.IM.TeamPlan;
import cn.elbefen.core.module.home.HomeShow;
import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.module.meeting.HstMeetingInfo;
import cn.elbefen.core.module.message.OpenRecipeSp;
import cn.elbefen.core.module.message.QuickDetail;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface  MeetingNetService {



    /**
     * 查询诊室信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("admin/v2.0/meeting")
    Observable<FetcherResponse<HstMeetingInfo>> meeting(@Body RequestBody requestBody);

    /**
     * 查询用户下的所有视频问诊单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("queryArrangeList")
    Observable<FetcherResponse<InquiryEntity>> getVideoInquiryList(@Body RequestBody arrangeRquest);

    /**
     * 查询用户下的所有超时拨打问诊单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("titan-cms-speed/searchOverTimeOrderList")
    Observable<FetcherResponse<InquiryEntity>> searchOverTimeOrderList(@Body RequestBody arrangeRquest);

    /**
     * 通过咨询单获取群组id
     */
    @GET("admin/getGroupId/{visitNumber}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<GroupIdInquiry>> getGroupId(@Path("visitNumber") String visitNumber);

    /**
     * 根据群组id获取群组信息
     */
    @GET("plan/getTeamMemberByGroupId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<TeamPlan>> getTeamPlan(@Query("id") String id);

    /**
     *  根据群组id获取群组详细信息-患者群
     */
    @GET("plan/getTeamMemberExtendInfoByGroupId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<TeamPlan>> getTeamMemberExtendInfoByGroupId(@Query("id") String id);

    /**
     * 医生id判断是否属于可以看管理医生
     */
    @GET("member/getByDoctorId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<List<String>>> getByDoctorId(@Query("doctorId") String doctorId);

    /**
     * 查询医生功能配置
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("config/getDoctorConfig")
    Observable<FetcherResponse<HomeShow>> getDoctorConfig(@Body RequestBody body);

    /**
     * 查询用户服务信息
     */
    @GET("admin/v1.1/getServiceItem/{doctorId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<List<HomeMineInfo>>> getServiceItem(@Path("doctorId") String doctorId);


    /**
     * 判断医生是否有处方
     */
    @GET("admin/v1.1/checkDoctorPrescription")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<String>> checkDoctorPrescription(@Query("doctorId") String doctorId);

    /**
     * 查询是否存在处方笺同时在开关医生名下
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("titan-cms-bind-group/getBind")
    Observable<FetcherResponse<OpenRecipeSp>> getBind(@Body RequestBody body);

    /**
     * 创建处方笺
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("titan-cms-bind-group/bind")
    Observable<FetcherResponse<OpenRecipeSp>> bind(@Body RequestBody body);

    /**
     * 快问快答问题详情
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("titan-cms-speed/race_detail")
    Observable<FetcherResponse<QuickDetail>> race_detail(@Body RequestBody body);

     /**
      * Shares race_detail's titan-cms-speed prefix and QuickDetail result; only the last path
      * segment differs.
      */
     @Headers("Content-Type: application/json;charset=UTF-8")
     @POST("titan-cms-speed/race_answer")
     Observable<FetcherResponse<QuickDetail>> race_answer(@Body RequestBody body);

    /**
     * The Object payload leaves the shape of the response body to whoever reads it.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("config/getTitanOrg")
    Observable<FetcherResponse<Object>> getTitanOrg(@Body RequestBody body);


}
