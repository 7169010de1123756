/*
 * Wraps endpoints of the TitanDoctorService Retrofit interface as RxJava Observables that screens
 * can subscribe to. The constructor registers the service class with FetcherBase and getBaseUrl
 * supplies the host. Each request method then casts createService() to TitanDoctorService, calls
 * the endpoint of the same or a related name, and applies one fixed chain. That chain runs the
 * call on the IO scheduler, delivers results on the Android main thread, and hands any error to a
 * new HttpResponseFunc, whose Observable replaces the failed stream. Apart from what FetcherBase
 * holds, the class keeps no state, and none of its methods must be called before another.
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
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Query;

/**
 * One fetcher per service interface: every request method here follows the same cast, call, and
 * scheduling pattern, so a new endpoint is added by copying one method and pointing it at the new
 * service call.
 */
public class TitanDoctorFetcher extends FetcherBase {
    private static final String TAG = "TitanDoctorFetcher";
    /**
     * Passes TitanDoctorService.class up so FetcherBase knows which Retrofit interface
     * createService() should build; the cast in every method below holds only because this class
     * is registered here.
     */
    public TitanDoctorFetcher() {
        super(TitanDoctorService.class);
    }
    /**
     * Sends the caller-built body unchanged; the Observable is cold, so no request is made until
     * someone subscribes, and the subscriber receives the result on the main thread.
     */
    public Observable<FetcherResponse<CreateLiveSessionResult>> createLiveSession(RequestBody parms){
        // subscribeOn must stay so the blocking network call runs on the IO scheduler; observeOn
        // then switches delivery to the main thread, so subscribers may touch views directly.
        return ((TitanDoctorService)createService()).createLiveSession(parms)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }
    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

    /**
     * Same result type as createLiveSession, so callers can share handling of
     * CreateLiveSessionResult between the single and multi-person cases.
     */
    public Observable<FetcherResponse<CreateLiveSessionResult>> createMultiplePersonGroup(RequestBody parms){
        return ((TitanDoctorService)createService()).createMultiplePersonGroup(parms)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }
    /**
     * The team id is passed straight to the service call; the returned signature arrives as a
     * plain String inside FetcherResponse.
     */
    public Observable<FetcherResponse<String>> getGroupSessionSign(String teamId){
        return ((TitanDoctorService)createService()).getGroupSessionSign(teamId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }
    /**
     * The payload is typed as Object, so callers get no typed fields and must inspect or cast the
     * data themselves.
     */
    public Observable<FetcherResponse<Object>> checkMultiPersonSessionRoomState(@Body RequestBody requestBody){
        return ((TitanDoctorService)createService()).checkMultiPersonSessionRoomState(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }public Observable<FetcherResponse<CreateLiveSessionResult>> inviateMember(RequestBody parms){
        return ((TitanDoctorService)createService()).inviateMember(parms)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Returns a PageCardList, so any paging parameters must already be encoded in the request body
     * by the caller.
     */
    public Observable<FetcherResponse<PageCardList>> getUnVisitPatientList(RequestBody requestBody) {
        return ((TitanDoctorService)createService()).getUnVisitPatientList(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The visit numbers to look up travel inside the body; the result is an UpdateCardList rather
     * than a page, which suits refreshing cards already on screen.
     */
    public Observable<FetcherResponse<UpdateCardList>> getUnVisitByVisitNumbers(RequestBody requestBody) {
        return ((TitanDoctorService)createService()).getUnVisitByVisitNumbers(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Counterpart of getUnVisitByVisitNumbers that yields VisitRecordCardList; both expect the
     * caller to have serialized the visit numbers.
     */
    public Observable<FetcherResponse<VisitRecordCardList>> getVisitRecordByVisitNumbers(RequestBody requestBody) {
        return ((TitanDoctorService)createService()).getVisitRecordByVisitNumbers(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The body passes through as-is, so which day and doctor are queried depends only on how the
     * caller builds it.
     */
    public Observable<FetcherResponse<HospitalRegistrationDataList>> getPatientListPerDayByDoctor(RequestBody parms) {
        return ((TitanDoctorService)createService()).getPatientListPerDayByDoctor(parms)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }
    /**
     * Results come back as a SearchDataList; the search terms are whatever the caller placed in
     * the body.
     */
    public Observable<FetcherResponse<SearchDataList>> searchData(RequestBody resp) {
        return ((TitanDoctorService)createService()).searchData(resp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The server's answer is delivered as a bare String inside FetcherResponse, so any structure
     * in it must be parsed by the caller.
     */
    public Observable<FetcherResponse<String>> hitchDiagnosisSession(RequestBody requestBody) {
        return ((TitanDoctorService)createService()).hitchDiagnosisSession(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }public Observable<FetcherResponse<CloseSessionDate>> getCloseSessionInfo() {
        return ((TitanDoctorService)createService()).getCloseSessionInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }
    /**
     * Looks up a PatientBrieflyInfo by the given basic id, which is forwarded without checks, so
     * null or empty ids reach the service unchanged.
     */
    public Observable<FetcherResponse<PatientBrieflyInfo>> getLessById(String patientBasicsId) {
        return ((TitanDoctorService)createService()).getLessById(patientBasicsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Like the other wrappers, errors do not end the stream directly; they are passed to
     * HttpResponseFunc, whose returned Observable takes over.
     */
    public Observable<FetcherResponse<String>> imSendToMember(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).imSendToMember(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The tenant search criteria are taken wholly from the body; the response is a single
     * DocAccountTenantsInfo.
     */
    public Observable<FetcherResponse<DocAccountTenantsInfo>> searchDocAccountTenants(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).searchDocAccountTenants(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Named differently from the service method it calls: it delegates to getMyDrugStore,
     * forwarding role unchanged, and yields a list of DrugQxBean.
     */
    public Observable<FetcherResponse<List<DrugQxBean>>> getDrug(@Query("role") String role) {
        return ((TitanDoctorService)createService()).getMyDrugStore(role)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The response is a RespDoctorInfoList built from the body's query; nothing here filters or
     * transforms it.
     */
    public Observable<FetcherResponse<RespDoctorInfoList>> getStaffRecordVoInfoForService(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).getStaffRecordVoInfoForService(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Parameterless query whose result type is LatestOnlinePatientsInfoList; each subscription
     * issues a fresh request.
     */
    public Observable<FetcherResponse<LatestOnlinePatientsInfoList>> getLatestOnlinePatients() {
        return ((TitanDoctorService)createService()).getLatestOnlinePatients()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Doctor-side invitation history; pairs with getDocInvitationPatientHis, which uses the same
     * body style but returns patient entries.
     */
    public Observable<FetcherResponse<DocInvitationDocHisInfoList>> getDocInvitationDocHis(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).getDocInvitationDocHis(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Patient-side invitation history, returned as DocInvitationPatientHisInfoList.
     */
    public Observable<FetcherResponse<DocInvitationPatientHisInfoList>> getDocInvitationPatientHis(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).getDocInvitationPatientHis(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Returns the same DocInvitationInfo type as getInvitationMember, but this variant sends a
     * caller-built body.
     */
    public Observable<FetcherResponse<DocInvitationInfo>> getDocInvitationDoc(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).getDocInvitationDoc(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Body-less sibling of getDocInvitationDoc; both yield DocInvitationInfo.
     */
    public Observable<FetcherResponse<DocInvitationInfo>> getInvitationMember() {
        return ((TitanDoctorService)createService()).getInvitationMember()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The QR code address arrives as a String inside FetcherResponse; callers must load or render
     * it themselves.
     */
    public Observable<FetcherResponse<String>> getPublicQrCodeUrl() {
        return ((TitanDoctorService)createService()).getPublicQrCodeUrl()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());

    }

    /**
     * Patient visit records for whatever criteria the body holds, returned as
     * PatientVisitRecordInfoList.
     */
    public Observable<FetcherResponse<PatientVisitRecordInfoList>> getPatientVisitRecord(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).getPatientVisitRecord(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The parameter order here differs from the service call: this method takes doctorId,
     * priceType, requestSource, but forwards doctorId, requestSource, priceType, matching the
     * service signature.
     */
    public Observable<FetcherResponse<RespDoctorCustomPrice>> getCustomPriceList(String doctorId, String priceType, int requestSource) {
        // Keep this argument order when editing; swapping priceType and requestSource would not
        // compile only because one is a String and the other an int.
        return ((TitanDoctorService)createService()).getCustomPriceList(doctorId,requestSource,priceType )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Doctor and patient price updates share RespSetDoctorPrice as their response type.
     */
    public Observable<FetcherResponse<RespSetDoctorPrice>> setDoctorPrice(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).setDoctorPrice(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Patient-side counterpart of setDoctorPrice, sent to a separate service endpoint.
     */
    public Observable<FetcherResponse<RespSetDoctorPrice>> setPatientPrice(@Body RequestBody body){
        return ((TitanDoctorService)createService()).setPatientPrice(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * CheckTalkInfo describes the outcome; the body decides which conversation is checked.
     */
    public Observable<FetcherResponse<CheckTalkInfo>> checkTalk(@Body RequestBody body) {
        return ((TitanDoctorService)createService()).checkTalk(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The doctor id goes through untouched, and the answer is a bare String.
     */
    public Observable<FetcherResponse<String>> getGoodsAllow(String doctorId) {
        return ((TitanDoctorService)createService()).getGoodsAllow(doctorId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Reads the doctor's settings as DoctorMySetInfo; saveDoctorMySet writes them back.
     */
    public Observable<FetcherResponse<DoctorMySetInfo>> queryDoctorMySet() {
        return ((TitanDoctorService) createService()).queryDoctorMySet()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The response payload is untyped Object, so callers can rely only on the FetcherResponse
     * wrapper.
     */
    public Observable<FetcherResponse<Object>> recommendedProducts(@Body RequestBody body) {
        return ((TitanDoctorService) createService()).recommendedProducts(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Mirrors getGoodsAllow for pre-consultation, but the payload is typed Object rather than
     * String.
     */
    public Observable<FetcherResponse<Object>> getPreConsultationAllow(String doctorId) {
        return ((TitanDoctorService) createService()).getPreConsultationAllow(doctorId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Callers control only doctor, paging and keyword; the wrapper inserts two fixed values
     * between pageSize and keyword.
     */
    public Observable<FetcherResponse<List<PreConsultationInfo>>> getPreConsultationList(String doctorId, int pageNum, int pageSize, String keyword) {
        // The literal "2" and the int 2 are always sent, so every call from here uses the same
        // values for those two service parameters.
        return ((TitanDoctorService) createService()).getPreConsultationList(doctorId,pageNum,pageSize,"2",keyword,2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Survey answer count request; the survey id must be inside the body and the result is
     * untyped.
     */
    public Observable<FetcherResponse<Object>> getAnswerNumBySurveyId(@Body RequestBody body){
        return ((TitanDoctorService) createService()).getAnswerNumBySurveyId(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Returns the token data as a String-to-String map inside FetcherResponse; no parameters are
     * sent from here.
     */
    public Observable<FetcherResponse<Map<String, String>>> getThcToken() {
        return ((TitanDoctorService) createService()).getThcToken()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Write counterpart of queryDoctorMySet; the server's reply is a bare String.
     */
    public Observable<FetcherResponse<String>> saveDoctorMySet(@Body RequestBody body) {
        return ((TitanDoctorService) createService()).saveDoctorMySet(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The id is forwarded unchecked, and the detail arrives as a single PreConsultationInfo, the
     * element type of getPreConsultationList.
     */
    public Observable<FetcherResponse<PreConsultationInfo>> getPreConsultationDetail(String preConsultationId) {
        return ((TitanDoctorService) createService()).getPreConsultationDetail(preConsultationId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Reminder send request whose payload is untyped Object; only success or error of the
     * FetcherResponse is usable.
     */
    public Observable<FetcherResponse<Object>> sendRemindPatientMsg(@Body RequestBody body) {
        return ((TitanDoctorService) createService()).sendRemindPatientMsg(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Body-driven request with an untyped Object result, handled on the same schedulers as every
     * other wrapper.
     */
    public Observable<FetcherResponse<Object>> getComplete(@Body RequestBody body) {
        return ((TitanDoctorService) createService()).getComplete(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Maps a group id to a TeamZT result; pairs with getGroupMember2, which takes the same kind of
     * id.
     */
    public Observable<FetcherResponse<TeamZT>> getTeamIdByGroupId(String groupId) {
        return ((TitanDoctorService) createService()).getTeamIdByGroupId(groupId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The members arrive as a map keyed by String with UserMessage values, letting callers find a
     * member by key without scanning.
     */
    public Observable<FetcherResponse<Map<String, UserMessage>>> getGroupMember2(String groupId) {
        return ((TitanDoctorService) createService()).getGroupMember2(groupId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Returns a RepresentDocStatus for the body's criteria; searchCommunicateDocList is the
     * doctor-list variant.
     */
    public Observable<FetcherResponse<RepresentDocStatus>> searchCommunicateList(@Body RequestBody body) {
        return ((TitanDoctorService) createService()).searchCommunicateList(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Same body style as searchCommunicateList but yields RepresentDoctors.
     */
    public Observable<FetcherResponse<RepresentDoctors>> searchCommunicateDocList(@Body RequestBody body) {
        return ((TitanDoctorService) createService()).searchCommunicateDocList(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new HttpResponseFunc<>());
    }
}
