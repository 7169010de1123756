/*
 * Declares ten Retrofit endpoints whose relative paths fall under titanDoctor/, counsel/, config/,
 * team/, outsideMember/ and member/. Eight are POSTs taking a caller-built RequestBody. Two are
 * GETs taking one string query value: counselId for counsel/getMobileBackInfo, and id for
 * team/getById. Results are wrapped in FetcherResponse, some with model types, some with a List of
 * OrderMange, and the member-change calls with a bare Object.
 */
package cn.elbefen.core.net.message;

import cn.elbefen.core.module.IM.TeamName;
import cn.elbefen.core.module.IM.VideoLengthEntity;
import cn.elbefen.core.module.home.ordermanage.OrderMange;
import cn.elbefen.core.module.message.DoctorCardList;
import cn.elbefen.core.module.message.MobilePackInfo;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method carries the JSON Content-Type header. On the POSTs, Retrofit uses it to replace the
 * RequestBody's own media type. On the two GETs, which have no body, it is added as a plain
 * request header. A null query argument is omitted from the URL rather than sent empty.
 */
public interface SearchDoctorService {

    /**
     * 根据医生的id或者姓名手机号去搜索
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("titanDoctor/searchTitanDoctor")
    Observable<FetcherResponse<DoctorCardList>> searchTitanDoctor(@Body RequestBody requestInfo);

    /**
     * 问诊单-纯图文问诊的打包信息
     */
    @GET("counsel/getMobileBackInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<MobilePackInfo>> getMobileBackInfo(@Query("counselId") String counselId);

    /**
     * 图文问诊 查询问诊单是否应该设置提醒
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("config/getVideoVisitTimeRemindSet")
    Observable<FetcherResponse<VideoLengthEntity>> getVideoVisitTimeRemindSet(@Body RequestBody requestInfo);

    /**
     * 获得IM群组相关信息
     */
    @GET("team/getById")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<TeamName>> getById(@Query("id") String teamid);

    /**
     * 添加群成员
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("outsideMember/addTeamOutsideMember")
    Observable<FetcherResponse<Object>> addTeamOutsideMember(@Body RequestBody requestInfo);

    /**
     * 移除群成员
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("outsideMember/deleteTeamOutsideMember")
    Observable<FetcherResponse<Object>> deleteTeamOutsideMember(@Body RequestBody requestInfo);

    /**
     * 更换群主
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("outsideMember/transferCaptainRight")
    Observable<FetcherResponse<Object>> transferCaptainRight(@Body RequestBody requestInfo);

    /**
     *  修改群备注名
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("member/setMemberNickName")
    Observable<FetcherResponse<Object>> setMemberNickName(@Body RequestBody requestInfo);

    /**
     *获取是否包含监督单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("config/getSuperviseOrder")
    Observable<FetcherResponse<List<OrderMange>>> getSuperviseOrder(@Body RequestBody requestInfo);

    /**
     * 创建或更新监督单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("config/createOrUpdateSuperviseOrder")
    Observable<FetcherResponse<List<OrderMange>>> createOrUpdateSuperviseOrder(@Body RequestBody requestInfo);

}
