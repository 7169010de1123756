/*
 * Exposes the meeting-side API calls as subscribable streams: consultation rooms, inquiry lists,
 * group and team lookups, doctor configuration, prescription binding and quick
 * question-and-answer. They run against NetConst.getBaseIHApiMeetingUrl(). Each method gets a
 * MeetingNetService proxy from createService(), calls the same-named endpoint, runs it on the io
 * scheduler, delivers on the main thread and sends errors to HttpResponseFunc. Some methods take a
 * prebuilt JSON RequestBody. The others take one string, which the service places in the URL path
 * or in the query string.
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
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class MeetingNetFetcher extends FetcherBase{

    private static final String TAG = "MeetingNetFetcher";

    public MeetingNetFetcher() {
        // Every method casts createService() to MeetingNetService, so that cast depends on the
        // class passed here.
        super(MeetingNetService.class);
    }

    @Override
    protected String getBaseUrl() {
        // Meeting calls resolve against the meeting API base instead of the login base that
        // MembernetFetcher uses.
        return NetConst.getBaseIHApiMeetingUrl();
    }

    /**
     * 查询诊室信息
     */
    public Observable<FetcherResponse<HstMeetingInfo>> meeting(RequestBody meetingRquest) {
        // subscribeOn only chooses where the request runs. observeOn placed before
        // onErrorResumeNext puts both the results and HttpResponseFunc's fallback on the main
        // thread.
        return ((MeetingNetService)createService()).meeting(meetingRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 查询用户下的所有视频问诊单
     */
    public Observable<FetcherResponse<InquiryEntity>> getVideoInquiryList(@Body RequestBody meetingRquest) {
        // @Body on this parameter has no effect in a plain class; only the annotation on
        // MeetingNetService shapes the request.
        return ((MeetingNetService)createService()).getVideoInquiryList(meetingRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 查询用户下的所有超时拨打问诊单
     */
    public Observable<FetcherResponse<InquiryEntity>> searchOverTimeOrderList(@Body RequestBody meetingRquest) {
        // Returns the same InquiryEntity shape as getVideoInquiryList, but posts to the
        // titan-cms-speed group.
        return ((MeetingNetService)createService()).searchOverTimeOrderList(meetingRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * 通过咨询单获取群组id
     */
    public Observable<FetcherResponse<GroupIdInquiry>> getGroupId(String visitNumber) {
        // The visit number becomes a path segment. For example, "A/1" is percent-encoded to
        // admin/getGroupId/A%2F1, and Retrofit rejects a null value.
        return ((MeetingNetService)createService()).getGroupId(visitNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 根据群组id获取群组信息
     */
    public Observable<FetcherResponse<TeamPlan>> getTeamPlan(String id) {
        // The id travels as the id query parameter, and a null id makes Retrofit leave the
        // parameter out instead of failing.
        return ((MeetingNetService)createService()).getTeamPlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     *  根据群组id获取群组详细信息-患者群
     */
    public Observable<FetcherResponse<TeamPlan>> getTeamMemberExtendInfoByGroupId(String id) {
        // Uses the same query shape and TeamPlan type as getTeamPlan, but calls a different plan
        // endpoint.
        return ((MeetingNetService)createService()).getTeamMemberExtendInfoByGroupId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<List<String>>> getByDoctorId(String doctorId) {
        // doctorId goes in the query string here, unlike getServiceItem, which puts it in the
        // path.
        return ((MeetingNetService)createService()).getByDoctorId(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<HomeShow>> getDoctorConfig(@Body RequestBody body) {
        return ((MeetingNetService)createService()).getDoctorConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<List<HomeMineInfo>>> getServiceItem(String doctorId) {
        // doctorId is a path segment under admin/v1.1, so a null doctorId is rejected and any
        // slashes in it are encoded.
        return ((MeetingNetService)createService()).getServiceItem(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<String>> checkDoctorPrescription(String doctorId) {
        // The String payload is passed through unchanged; the subscriber decides what it means.
        return ((MeetingNetService)createService()).checkDoctorPrescription(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<OpenRecipeSp>> getBind(@Body RequestBody  body) {
        // getBind and bind post under the same titan-cms-bind-group prefix and share the
        // OpenRecipeSp result type.
        return ((MeetingNetService)createService()).getBind(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<OpenRecipeSp>> bind(@Body RequestBody  body) {
        return ((MeetingNetService)createService()).bind(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<QuickDetail>> race_detail(@Body RequestBody  body) {
        // race_detail and race_answer both return QuickDetail, so only the endpoint tells them
        // apart.
        return ((MeetingNetService)createService()).race_detail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<QuickDetail>> race_answer(@Body RequestBody body) {
        return ((MeetingNetService)createService()).race_answer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<Object>> getTitanOrg(@Body RequestBody body) {
        // The Object payload means no typed result is parsed beyond the FetcherResponse wrapper.
        return ((MeetingNetService)createService()).getTitanOrg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }



}
