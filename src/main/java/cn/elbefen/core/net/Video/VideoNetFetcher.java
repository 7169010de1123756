/*
 * Exposes VideoNetService requests for short videos and live broadcasts as Observables set up for
 * UI use. Every method fetches the service through FetcherBase.createService, subscribes on the io
 * scheduler, observes on the Android main thread and routes errors through HttpResponseFunc. Some
 * requests take a caller-built JSON RequestBody, others a liveId string or nothing, and each
 * passes its argument through unchanged. No method reads or writes a field declared here.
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
import cn.elbefen.core.module.video.VideoUploadBeforeInfo;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class VideoNetFetcher extends FetcherBase {

    private static final String TAG = "VideoNetFetcher";

    /**
     * Registers VideoNetService.class with FetcherBase, which is what makes the (VideoNetService)
     * cast in each method hold.
     */
    public VideoNetFetcher() {
        super(VideoNetService.class);
    }

    // 判断是否可以上传或者编辑

    public Observable<FetcherResponse<VideoUploadBeforeInfo>> uploadBefore(RequestBody requestBody) {
        // The order of steps matters. subscribeOn puts the network call on io, observeOn moves
        // emissions to the main thread, and onErrorResumeNext comes last so HttpResponseFunc also
        // handles errors raised after the thread switch.
        return ((VideoNetService) this.createService()).uploadBefore(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * authorList, thumbsUpOrNot, shareVideoNumRecord and getStatusOfVideo follow the same chain;
     * the last three all parse replies as VideoApiRequestInfo.
     */
    public Observable<FetcherResponse<VideoAuthorList>> authorList(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).authorList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<VideoApiRequestInfo>> thumbsUpOrNot(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).thumbsUpOrNot(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<VideoApiRequestInfo>> shareVideoNumRecord(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).shareVideoNumRecord(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<VideoApiRequestInfo>> getStatusOfVideo(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).getStatusOfVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }








    /**
     * 获取短视频权限信息
     */
    public Observable<FetcherResponse<ShortVideoAllowInfo>> getShortVideoAllow() {
        return ((VideoNetService) this.createService()).getShortVideoAllow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Takes no arguments and parses the reply into ClassIDInfoList.
     */
    public Observable<FetcherResponse<ClassIDInfoList>> getClassList() {
        return ((VideoNetService) this.createService()).getClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * The parameter named object is a RequestBody passed straight through. The reply reuses
     * VideoHistory, the same model as getLiveRecoreByID and getLiveInformation.
     */
    public Observable<FetcherResponse<VideoHistory>> getDoctorConfig(RequestBody object) {
        return ((VideoNetService) this.createService()).getDoctorConfig(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    // 开始直播
    public Observable<FetcherResponse<LiveStart>> getStartLive(String liveId) {
        // liveId goes to the service unchanged; VideoNetService's annotations decide how it is
        // encoded into the request.
        return ((VideoNetService) this.createService()).getStartLive(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    // 结束直播
    public Observable<FetcherResponse<LiveStart>> getEndLive(String liveId) {
        // Same chain and the same LiveStart reply type as getStartLive, so one consumer can handle
        // both the start and end of a broadcast.
        return ((VideoNetService) this.createService()).getEndLive(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * The RequestBody parameter is named category but is forwarded whole. The list arrives as
     * VideoHistoryList, while single records come back as VideoHistory.
     */
    public Observable<FetcherResponse<VideoHistoryList>> getLiveRecordList(RequestBody category) {
        return ((VideoNetService) this.createService()).getLiveRecordList(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * Fetches one record for the given liveId, parsed into the same VideoHistory model as
     * getLiveInformation.
     */
    public Observable<FetcherResponse<VideoHistory>> getLiveRecoreByID(String liveId) {
        return ((VideoNetService) this.createService()).getLiveRecoreByID(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }



    /**
     * Forwards the caller's body to the service's getWeChatUrl and parses the reply into Code.
     */
    public Observable<FetcherResponse<Code>> getWeChatUrl(RequestBody body) {
        return ((VideoNetService) this.createService()).getWeChatUrl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Takes no arguments; the reply data is a plain String inside FetcherResponse.
     */
    public Observable<FetcherResponse<String>> getAppID() {
        return ((VideoNetService) this.createService()).getAppID()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Keyed by liveId like getStartLive and getEndLive, with the same io-to-main chain and error
     * handling.
     */
    public Observable<FetcherResponse<VideoHistory>> getLiveInformation(String liveId) {
        return ((VideoNetService) this.createService()).getLiveInformation(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
