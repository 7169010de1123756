/*
 * Declares the doctor-side HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method maps to one request. The reply is parsed into a FetcherResponse
 * that wraps the model named in the type argument, and is handed back as an RxJava Observable. For
 * @Body methods, callers build the JSON themselves as an okhttp RequestBody. @Query arguments are
 * appended to the URL, and the single @Path argument is substituted into it. The relative paths
 * resolve against whatever base URL the Retrofit instance was built with.
 */
package cn.elbefen.core.net.TitanDoctor;

import cn.elbefen.core.bean.DrugQxBean;
import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.module.IM.CheckTalkInfo;
import cn.elbefen.core.module.IM.TeamZT;
import cn.elbefen.core.module.PageCardList;
import cn.elbefen.core.module.RepresentDocStatus;
import cn.elbefen.core.module.RepresentDoctors;
import cn.elbefen.core.module.UpdateCardList;
import cn.elbefen.core.module.UserMessage;
import cn.elbefen.core.module.VisitRecordCardList;
import cn.elbefen.core.module.home.HospitalRegistrationDataList;
import cn.elbefen.core.module.home.LatestOnlinePatientsInfoList;
import cn.elbefen.core.module.invitation.DocInvitationDocHisInfoList;
import cn.elbefen.core.module.invitation.DocInvitationInfo;
import cn.elbefen.core.module.invitation.DocInvitationPatientHisInfoList;
import cn.elbefen.core.module.mine.CloseSessionDate;
import cn.elbefen.core.module.mine.RespDoctorCustomPrice;
import cn.elbefen.core.module.mine.RespDoctorInfoList;
import cn.elbefen.core.module.mine.RespSetDoctorPrice;
import cn.elbefen.core.module.patient.PatientVisitRecordInfoList;
import cn.elbefen.core.module.preConsultation.PreConsultationInfo;
import cn.elbefen.core.module.search.PatientBrieflyInfo;
import cn.elbefen.core.module.search.SearchDataList;
import cn.elbefen.core.module.setting.DoctorMySetInfo;
import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TitanDoctorService {

    /**
     * 获取预问诊列表
     */
    @GET("cms/v1.1/getPreConsultationList")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<List<PreConsultationInfo>>> getPreConsultationList(@Query("category") String category, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("status") String status, @Query("deptId") String deptId, @Query("visitType") int visitType);

    /**
     * 获取预问诊详情
     */
    @POST("cms/v1.1/getPreConsultationDetail")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<PreConsultationInfo>> getPreConsultationDetail(@Query("id") String id);

    /**
     * 获取复合检索信息
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("platformCore/v1.1/staffRecord/getStaffRecordVoInfoForService")
    Observable<FetcherResponse<RespDoctorInfoList>> getStaffRecordVoInfoForService(@Body RequestBody requestBody);

    /**
     * 服务包
     * @param doctorId
     * @param type
     * @param patientId
     */
    @GET("cms/v1.1/getServiceItem")
    Observable<FetcherResponse<RespDoctorCustomPrice>> getCustomPriceList(@Query("doctorId") String doctorId,
                                                                          @Query("type") int type,
                                                                          @Query("patientId") String patientId);

    /**
     * 设置医生服务包
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("cms/v2.0/setDoctorByApp")
    Observable<FetcherResponse<RespSetDoctorPrice>> setDoctorPrice(@Body RequestBody requestBody);

    /**
     * 设置患者服务包
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("cms/v2.0/setPatientByApp")
    Observable<FetcherResponse<RespSetDoctorPrice>> setPatientPrice(@Body RequestBody requestBody);

    /**
     * 医生助理检索
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("docAccount/v1.1/searchDocAccountTenants")
    Observable<FetcherResponse<DocAccountTenantsInfo>> searchDocAccountTenants(@Body RequestBody requestBody);

    /**
     * 邀请医生会诊
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/inviateMember")
    Observable<FetcherResponse<CreateLiveSessionResult>> inviateMember(@Body RequestBody requestBody);

    /**
     * 向特定医生发送会诊指令，邀请会诊
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/sendToMember")
    Observable<FetcherResponse<String>> imSendToMember(@Body RequestBody requestBody);

    /**
     * 群聊会话的 usersig
     * @param userImId
     */
    @GET("doctor/getImMultiPersonSig")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<String>> getGroupSessionSign(@Query("userImId") String userImId);

    /**
     * 创建多人会诊组
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/createMultiplePersonLiveSession")
    Observable<FetcherResponse<CreateLiveSessionResult>> createMultiplePersonGroup(@Body RequestBody requestBody);

    /**
     * im  校验群聊状态
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/checkMultiPersonSessionRoomState")
    Observable<FetcherResponse<Object>> checkMultiPersonSessionRoomState(@Body RequestBody requestBody);

    /**
     * POST with no parameters, so Retrofit sends an empty body, still labelled with the JSON
     * Content-Type header, and reads back CloseSessionDate.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/getCloseSession")
    Observable<FetcherResponse<CloseSessionDate>> getCloseSessionInfo();

    /**
     * The reply data is typed Object, so its shape depends on the converter and callers must
     * inspect it themselves.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/sendRemindPatientMsg")
    Observable<FetcherResponse<Object>> sendRemindPatientMsg(@Body RequestBody requestBody);

    /**
     * Posts the caller's JSON body to doctor/checkTalk and parses the reply into CheckTalkInfo.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/checkTalk")
    Observable<FetcherResponse<CheckTalkInfo>> checkTalk(@Body RequestBody requestBody);

    /**
     * Creates a live session from the JSON body. The reply type CreateLiveSessionResult is the
     * same one returned by inviateMember and createMultiplePersonGroup, so one handler can parse
     * all three.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctor/createLiveSession")
    Observable<FetcherResponse<CreateLiveSessionResult>> createLiveSession(@Body RequestBody requestBody);

    @POST("home/v1.1/pendingPatients")
    Observable<FetcherResponse<LatestOnlinePatientsInfoList>> getLatestOnlinePatients();

    /**
     * Takes a JSON RequestBody and returns DocInvitationInfo, the same model getInvitationMember
     * yields from its GET.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("docAccount/v1.1/getDocInvitationDoc")
    Observable<FetcherResponse<DocInvitationInfo>> getDocInvitationDoc(@Body RequestBody requestBody);

    /**
     * History counterpart of getDocInvitationDoc under the same docAccount/v1.1 prefix, returning
     * a DocInvitationDocHisInfoList.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("docAccount/v1.1/getDocInvitationDocHis")
    Observable<FetcherResponse<DocInvitationDocHisInfoList>> getDocInvitationDocHis(@Body RequestBody requestBody);

    /**
     * Patient invitation history is served from doctorInvite/list rather than the docAccount
     * prefix used by the two doctor invitation calls above.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("doctorInvite/list")
    Observable<FetcherResponse<DocInvitationPatientHisInfoList>> getDocInvitationPatientHis(@Body RequestBody requestBody);

    /**
     * Visit records for the triage queue. Pairs with getVisitRecordByVisitNumbers, which asks the
     * same queue/v1.0/doctor/triage prefix for specific visit numbers.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("queue/v1.0/doctor/triage/getPatientVisitRecord")
    Observable<FetcherResponse<PatientVisitRecordInfoList>> getPatientVisitRecord(@Body RequestBody requestBody);

    /**
     * Returns VisitRecordCardList rather than the PatientVisitRecordInfoList of the list call, so
     * callers get a different model when looking up by visit number.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("queue/v1.0/doctor/triage/getVisitRecordByVisitNumbers")
    Observable<FetcherResponse<VisitRecordCardList>> getVisitRecordByVisitNumbers(@Body RequestBody requestBody);

    /**
     * Unvisited patients come back as a PageCardList, while getUnVisitByVisitNumbers below returns
     * UpdateCardList.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("queue/v1.0/doctor/triage/getUnVisitPatient")
    Observable<FetcherResponse<PageCardList>> getUnVisitPatientList(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("queue/v1.0/doctor/triage/getUnVisitByVisitNumbers")
    Observable<FetcherResponse<UpdateCardList>> getUnVisitByVisitNumbers(@Body RequestBody requestBody);



    /**
     * Sends a POST to cms/assisted/finishIm with the caller's JSON body; the reply data is typed
     * Object.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("cms/assisted/finishIm")
    Observable<FetcherResponse<Object>> getComplete(@Body RequestBody requestBody);

    /**
     * Per-day registration list under the arrange/v1.0 appointment path. Any day or doctor filter
     * must be in the caller's JSON body, since this method adds nothing.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("arrange/v1.0/appt/registration/queryListPerDayByDoctor")
    Observable<FetcherResponse<HospitalRegistrationDataList>> getPatientListPerDayByDoctor(@Body RequestBody requestBody);

    /**
     * 获取推广二维码地址
     */
    @GET("doctorInvite/getPublicQrCodeUrl")
    Observable<FetcherResponse<String>> getPublicQrCodeUrl();

    /**
     * 搜索联系过医生列表
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("docAccount/searchCommunicateList")
    Observable<FetcherResponse<RepresentDocStatus>> searchCommunicateList(@Body RequestBody requestBody);

    /**
     * 搜索联系过代表医生列表
     * @param requestBody
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("docAccount/searchCommunicateDocList")
    Observable<FetcherResponse<RepresentDoctors>> searchCommunicateDocList(@Body RequestBody requestBody);

    /**
     * GET with no arguments. The Content-Type header is still sent even though this GET has no
     * body, and the reply reuses DocInvitationInfo.
     */
    @GET("doctor-invite-code/invite-member-info")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<DocInvitationInfo>> getInvitationMember();

    /**
     * 组群获取teamId
     * @param id
     */
    @GET("cms/team/getTeamIdByGroupId")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<TeamZT>> getTeamIdByGroupId(@Query("id") String id);


    /**
     * 搜索
     * @param requestBody
     */
    @POST("c-union/v1.0/union/doctor/member/searchFuzzyTitan")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<SearchDataList>> searchData(@Body RequestBody requestBody);

    /**
     * 获取患者简要信息
     * @param id
     */
    @GET("c-union/v1.0/union/doctor/patient/getLessById")
    Observable<FetcherResponse<PatientBrieflyInfo>> getLessById(@Query("id") String id);

    /**
     * 多问卷答案数
     * @param requestBody
     */
    @POST("survey/v1.0/getAnswerNumBySurveyId")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Object>> getAnswerNumBySurveyId(@Body RequestBody requestBody);


    /**
     * im会线上连接申请
     * @param requestBody
     */
    @POST("doctor/hitchDiagnosisSession")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<String>> hitchDiagnosisSession(@Body RequestBody requestBody);


    @GET("cms/v1.1/getPreConsultationAllow")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Object>> getPreConsultationAllow(@Query("deptId")String deptId);


    /**
     * The role string goes in the query, and the reply data is a bare List of DrugQxBean rather
     * than a wrapper model.
     */
    @GET("drugstore/getMyDrugStore")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<List<DrugQxBean>>> getMyDrugStore(@Query("role")String role);

    /**
     * Pairs with queryDoctorMySet: this posts to doctorMySet/saveDoctorMySet, and the other reads
     * from the same prefix as DoctorMySetInfo.
     */
    @POST("doctorMySet/saveDoctorMySet")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<String>> saveDoctorMySet(@Body RequestBody requestBody);

    /**
     * POST without parameters, so Retrofit sends an empty body labelled as JSON.
     */
    @POST("doctorMySet/queryDoctorMySet")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<DoctorMySetInfo>> queryDoctorMySet();


    /**
     * type is passed as a query value, and the reply data is a String.
     */
    @GET("cms/v1.1/getGoodsAllow")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<String>> getGoodsAllow(@Query("type")String type);

    /**
     * Posts the JSON body to cms/v1.1/recommendedProducts; the reply data is left as Object.
     */
    @POST("cms/v1.1/recommendedProducts")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Object>> recommendedProducts(@Body RequestBody requestBody);

    /**
     * 群聊会话的 获取头像和昵称
     * @param groupId
     */
    @GET("doctor/getGroupMember2/{groupId}")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Map<String, UserMessage>>> getGroupMember2(@Path("groupId") String groupId);

    /**
     * The reply data is a String-to-String Map, so callers must look up each key by name and
     * handle a key being absent.
     */
    @GET("followUp/v1.0/getThcToken")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<FetcherResponse<Map<String, String>>> getThcToken();
}
