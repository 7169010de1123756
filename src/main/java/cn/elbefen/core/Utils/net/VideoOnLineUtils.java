/*
 * Static helpers for live-broadcast calls: they read a doctor's live room configuration, list and
 * fetch live records, start and end a live session, and fetch a QR login URL and an app ID. Each
 * method asks VideoNetFetcher for one reply and unwraps it as VideoNetUtil does: code 0 with
 * non-null data goes to onSuccess, any other reply goes to onError with errmsg, and a stream error
 * goes to onError with an empty message. Unlike VideoNetUtil, every use of the callback is
 * null-checked, so a null callback only drops the result. getDoctorConfig and getWeChatUrl read
 * doctorId and tenantId from the logged-in user. getFinishLive sends the same end request as
 * getEndLive but reads no reply.
 */
package cn.elbefen.core.Utils.net;

import android.util.Log;

import cn.elbefen.core.module.adapter.LiveStart;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.module.adapter.VideoHistoryList;
import cn.elbefen.core.module.video.Code;
import cn.elbefen.core.net.Request.VideoCodeRequest;
import cn.elbefen.core.net.Request.VideoOnLineHistoryListRequest;
import cn.elbefen.core.net.Request.VideoOnLineRequest;
import cn.elbefen.core.net.Video.VideoNetFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoOnLineUtils {
    // 获取医生直播间配置
    public static void getDoctorConfig(final IBaseCallBack baseCallBack) {
        // getUserInfo is called once for each id and cast to UserInfo each time; it must return a
        // UserInfo, because a null result or another type throws before any request is sent.
        String doctorId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        String tenantId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        // The id is logged before the request is built, so it appears in the debug log even if the
        // request later fails.
        Log.d("doctorId",doctorId);
        // Only these two ids go into the body, and the request is built here rather than passed in
        // by the caller.
        VideoOnLineRequest videoOnLineRequest = new VideoOnLineRequest(doctorId,tenantId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(videoOnLineRequest));
        // On success the data is a VideoHistory, the same type that getLiveInformation and
        // getLiveRecoreByID deliver.
        new VideoNetFetcher().getDoctorConfig(body).subscribe(new Observer<FetcherResponse<VideoHistory>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoHistory> authorListFetcherResponse) {
                // Success needs a reply, code 0 and non-null data; for example, code 0 with null
                // data is reported as an error.
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    // A null callback is allowed here, and in that case the reply is consumed and
                    // dropped.
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        // The first two onError arguments are fixed as an empty string and 0, so
                        // only the server's errmsg tells failures apart.
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is not passed on, so the callback sees a stream failure only as an
                // empty message.
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    // 直播历史记录列表
    public static void getLiveRecordList(VideoOnLineHistoryListRequest videoOnLineRequest,final IBaseCallBack baseCallBack) {
        // The caller-built request is serialized as it is, with its field names becoming the JSON
        // keys.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(videoOnLineRequest));
        // On success the data is a VideoHistoryList.
        new VideoNetFetcher().getLiveRecordList(body).subscribe(new Observer<FetcherResponse<VideoHistoryList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoHistoryList> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    // 开始直播
    public static void getStartLive(String ID,final IBaseCallBack baseCallBack) {

        // The ID goes straight to the fetcher instead of into a JSON body, so how it is placed in
        // the request is decided by VideoNetFetcher.
        new VideoNetFetcher().getStartLive(ID).subscribe(new Observer<FetcherResponse<LiveStart>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<LiveStart> authorListFetcherResponse) {
                // Same success test as the other methods, and the callback receives a LiveStart.
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    // 结束直播
    public static void getEndLive(String ID,final IBaseCallBack baseCallBack) {

        // Ending a live session also yields a LiveStart on success, the same type as getStartLive.
        new VideoNetFetcher().getEndLive(ID).subscribe(new Observer<FetcherResponse<LiveStart>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<LiveStart> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    // 从直播接口获取正在直播的详细信息
    public static void getLiveInformation(String ID,final IBaseCallBack baseCallBack) {

        // The ID is handed to the fetcher as it is, and on success the callback receives a
        // VideoHistory.
        new VideoNetFetcher().getLiveInformation(ID).subscribe(new Observer<FetcherResponse<VideoHistory>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoHistory> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls the same getEndLive fetcher request as getEndLive but takes no callback, so the caller
     * gets no sign of success or failure.
     */
    public static void getFinishLive(String ID) {
        new VideoNetFetcher().getEndLive(ID).subscribe(new Observer<FetcherResponse<LiveStart>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // The reply is not inspected, whatever its code or data.
            @Override
            public void onNext(FetcherResponse<LiveStart> authorListFetcherResponse) {

            }

            // Errors are swallowed here, and nothing is logged or reported.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    // 根据ID获取直播记录
    public static void getLiveRecoreByID(String ID,final IBaseCallBack baseCallBack) {
        // The record ID is passed straight to the fetcher, and a matching record arrives as a
        // VideoHistory.
        new VideoNetFetcher().getLiveRecoreByID(ID).subscribe(new Observer<FetcherResponse<VideoHistory>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoHistory> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //微信二维码和自动登陆接口
    public static void getWeChatUrl(String erweiUrl, String state,final IBaseCallBack baseCallBack) {
        // Both ids come from the logged-in user as in getDoctorConfig, so the same UserInfo
        // requirement applies.
        String doctorId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        String tenantId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        // The constructor receives the caller's URL, then the two user ids, then the caller's
        // state, so only erweiUrl and state come from the caller.
        VideoCodeRequest videoCodeRequest = new VideoCodeRequest(erweiUrl,doctorId,tenantId,state);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(videoCodeRequest));
        // On success the data is a Code object, which is passed on unchanged.
        new VideoNetFetcher().getWeChatUrl(body).subscribe(new Observer<FetcherResponse<Code>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Code> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //获取WeChatID
    public static void getAppID(final IBaseCallBack baseCallBack) {
        // The reply type is FetcherResponse<String>, so on success the callback receives the raw
        // string from the reply rather than a wrapper object.
        new VideoNetFetcher().getAppID().subscribe(new Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<String> authorListFetcherResponse) {
                // The non-null data check still applies, so a reply with code 0 but no string goes
                // to onError.
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    if (baseCallBack != null){
                        baseCallBack.onSuccess(authorListFetcherResponse.data);
                    }
                } else {
                    if (baseCallBack != null) {
                        baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
