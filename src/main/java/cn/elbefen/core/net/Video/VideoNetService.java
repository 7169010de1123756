/*
 * Declares the Retrofit endpoints for video upload checks, likes, review status, authors,
 * categories, live-stream records and several other calls. Each method returns an RxJava
 * Observable of a FetcherResponse wrapping that endpoint's own model type. Paths have no leading
 * slash, so Retrofit appends them to the base URL's path instead of resolving them from the host
 * root. Most paths sit under v4.1/video/ or v4.1/live/; the exceptions are
 * cms/v1.1/getShortVideoAllow and recipe/getRecipeAuditList. POST methods send a caller-built
 * RequestBody as the request body. GET methods either take no argument or send one string as a
 * query parameter. The interface holds no state and only works once Retrofit turns it into a
 * client.
 */
package cn.elbefen.core.net.Video;

import cn.elbefen.core.module.adapter.LiveStart;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.module.adapter.VideoHistoryList;
import cn.elbefen.core.module.video.ClassIDInfoList;
import cn.elbefen.core.module.video.Code;
import cn.elbefen.core.module.video.ShortVideoAllowInfo;
import cn.elbefen.core.module.video.VideoApiRequestInfo;
import cn.elbefen.core.module.video.VideoAuthorList;
import cn.elbefen.core.module.video.VideoPraiseCount;
import cn.elbefen.core.module.video.VideoPraiseList;
import cn.elbefen.core.module.video.VideoUploadBeforeInfo;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VideoNetService {
 /**
  *  上传视频前先请求的接口
  */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/uploadBefore")
  Observable<FetcherResponse<VideoUploadBeforeInfo>> uploadBefore(@Body RequestBody body);

  /**
   * 判断是否被赞的接口
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/thumbsUpOrNot")
  Observable<FetcherResponse<VideoApiRequestInfo>> thumbsUpOrNot(@Body RequestBody body);

  /**
   * 获取赞列表个数的接口
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/getAllThumbsBeingRead")
  Observable<FetcherResponse<VideoPraiseCount>> getPraiseCount(@Body RequestBody body);

  /**
   * 获取赞列表的接口
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/getThumbsList")
  Observable<FetcherResponse<VideoPraiseList>> getPraiseList(@Body RequestBody body);

  /**
   * 获取视频审核状态
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/getStatusOfVideo")
  Observable<FetcherResponse<VideoApiRequestInfo>> getStatusOfVideo(@Body RequestBody body);

  /**
   * 获取作者列表
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/authorList")
  Observable<FetcherResponse<VideoAuthorList>> authorList(@Body RequestBody body);

  /**
   * 获取分类列表
   */
  @GET("v4.1/video/classList")
  Observable<FetcherResponse<ClassIDInfoList>> getClassList();

  /**
   * 获取直播AppId
   */
  @GET("v4.1/live/getAppId")
  Observable<FetcherResponse<String>> getAppID();

  /**
   * 直播开始
   */
  @GET("v4.1/live/startLive")
  Observable<FetcherResponse<LiveStart>> getStartLive(@Query("id") String recordId);

  /**
   * 直播结束
   */
  @GET("v4.1/live/endLive")
  Observable<FetcherResponse<LiveStart>> getEndLive(@Query("id") String recordId);

  /** 获取直播记录
   */
  @POST("v4.1/live/getRecordForDoctorBeingLive")
  @Headers("Content-Type: application/json;charset=UTF-8")
  Observable<FetcherResponse<VideoHistory>> getDoctorConfig(@retrofit2.http.Body RequestBody body);

  /**
   * 直播记录详情
   */
  @GET("v4.1/live/getDurationAndNumberOfViewers")
  Observable<FetcherResponse<VideoHistory>> getLiveRecoreByID(@Query("id") String id);

  /**
   * 直播记录列表
   */
  @POST("v4.1/live/getLiveRecordListForDoctor")
  @Headers("Content-Type: application/json;charset=UTF-8")
  Observable<FetcherResponse<VideoHistoryList>> getLiveRecordList(@retrofit2.http.Body RequestBody body);

  /**
   * 获取直播二维码
   */
  @POST("v4.1/live/getWeChatUrl")
  @Headers("Content-Type: application/json;charset=UTF-8")
  Observable<FetcherResponse<Code>> getWeChatUrl(@retrofit2.http.Body RequestBody body);

  /**
   * 获取直播信息
   */
  @GET("v4.1/live/getLiveInformation")
  Observable<FetcherResponse<VideoHistory>> getLiveInformation(@Query("roomId") String id);

  /**
   * 获取是否开启短视频权限
   */
  @GET("cms/v1.1/getShortVideoAllow")
  Observable<FetcherResponse<ShortVideoAllowInfo>> getShortVideoAllow();

  /**
   * 分享到微信成功的接口
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/shareVideoNumRecord")
  Observable<FetcherResponse<VideoApiRequestInfo>> shareVideoNumRecord(@Body RequestBody body);

  /**
   * 清除已读的赞和审核的消息
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/deleteMessagesBeingRead")
  Observable<FetcherResponse<VideoPraiseCount>> clearPraiseMessage(@Body RequestBody body);

  /**
   * 删除
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("v4.1/video/delete")
  Observable<FetcherResponse<VideoPraiseCount>> deleteVideo(@Body RequestBody body);

  /**
   * 获取复诊单审方结果信息
   */
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("recipe/getRecipeAuditList")
  Observable<FetcherResponse<VideoPraiseCount>> getRecipeAuditList(@Body RequestBody body);

}
