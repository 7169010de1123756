/*
 * Gives callers RxJava access to every SearchDoctorService endpoint on the host from
 * NetConst.getBaseIHApiMeetingUrl(). The endpoints cover doctor search, packaged consultation
 * info, a reminder setting lookup, IM team lookup and member changes, nickname updates, and
 * supervise-order reads and writes. Each public method casts createService() to
 * SearchDoctorService and calls the matching method with its argument unchanged. It then applies
 * the same three operators: the request runs on the io scheduler, results arrive on the Android
 * main thread, and any error goes to a new HttpResponseFunc whose Observable continues the stream.
 * No fields are kept, so calls do not depend on one another.
 */
package cn.elbefen.core.net.message;

import cn.elbefen.core.module.IM.TeamName;
import cn.elbefen.core.module.IM.VideoLengthEntity;
import cn.elbefen.core.module.home.ordermanage.OrderMange;
import cn.elbefen.core.module.message.DoctorCardList;
import cn.elbefen.core.module.message.MobilePackInfo;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class SearchDoctorFetcher extends FetcherBase {

    public SearchDoctorFetcher() {
        // The interface class passed here must match the cast every method applies to
        // createService(), or each call fails with a ClassCastException.
        super(SearchDoctorService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiMeetingUrl();
    }

    /**
     * 根据医生的id或者姓名手机号去搜索
     */
    public Observable<FetcherResponse<DoctorCardList>> searchTitanDoctor(RequestBody requestInfo) {
        // The RequestBody is forwarded as is; the interface's JSON Content-Type header relabels
        // it.
        return ((SearchDoctorService) createService()).searchTitanDoctor(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 问诊单-纯图文问诊的打包信息
     */
    public Observable<FetcherResponse<MobilePackInfo>> getMobileBackInfo(String counselId) {
        // counselId becomes the counselId query parameter of a GET; a null value is dropped from
        // the URL.
        return ((SearchDoctorService) createService()).getMobileBackInfo(counselId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 图文问诊 查询问诊单是否应该设置提醒
     */
    public Observable<FetcherResponse<VideoLengthEntity>> getVideoVisitTimeRemindSet(RequestBody requestInfo) {
        // Returns a VideoLengthEntity, unlike the Object-typed member calls further down.
        return ((SearchDoctorService) createService()).getVideoVisitTimeRemindSet(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 获得IM群组相关信息
     */
    public Observable<FetcherResponse<TeamName>> getById(String teamid) {
        // teamid is sent under the query key id, not teamid.
        return ((SearchDoctorService) createService()).getById(teamid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 添加群成员
     */
    public Observable<FetcherResponse<Object>> addTeamOutsideMember(RequestBody requestInfo) {
        // This call and the next three return FetcherResponse<Object>, leaving any payload
        // untyped.
        return ((SearchDoctorService)createService()).addTeamOutsideMember(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 移除群成员
     */
    public Observable<FetcherResponse<Object>> deleteTeamOutsideMember(RequestBody requestInfo) {
        // Same pattern as addTeamOutsideMember, against the outsideMember/deleteTeamOutsideMember
        // path.
        return ((SearchDoctorService)createService()).deleteTeamOutsideMember(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 更换群主
     */
    public Observable<FetcherResponse<Object>> transferCaptainRight(RequestBody requestInfo) {
        // Forwards to outsideMember/transferCaptainRight; the body must describe the team and the
        // new owner in whatever form the server expects.
        return ((SearchDoctorService)createService()).transferCaptainRight(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     *修改群备注名
     */
    public Observable<FetcherResponse<Object>> setMemberNickName(RequestBody requestInfo){
        // Targets member/setMemberNickName rather than the outsideMember/ paths used by the calls
        // above.
        return ((SearchDoctorService)createService()).setMemberNickName(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     *获取是否包含监督单
     */
    public Observable<FetcherResponse<List<OrderMange>>> getSuperviseOrder(RequestBody requestInfo){
        // Typed as a List of OrderMange, so an empty list and a null data field are different
        // outcomes for the caller.
        return ((SearchDoctorService)createService()).getSuperviseOrder(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 创建或更新监督单
     */
    public Observable<FetcherResponse<List<OrderMange>>> createOrUpdateSuperviseOrder(RequestBody requestInfo){
        // The write call is typed to return the same List<OrderMange> as the read call above.
        return ((SearchDoctorService)createService()).createOrUpdateSuperviseOrder(requestInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
