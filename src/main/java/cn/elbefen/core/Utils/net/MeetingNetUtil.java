/*
 * Wraps meeting-related fetcher calls in callback methods. Each builds a new MeetingNetFetcher,
 * subscribes an RxJava Observer and routes the result to an IBaseCallBack. Neither method reads a
 * stored token. The two differ in how they judge success and report failures.
 */
package cn.elbefen.core.Utils.net;

import cn.elbefen.core.module.meeting.HstMeetingInfo;
import cn.elbefen.core.module.meeting.MeetingtRequest;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MeetingNetUtil {

    /**
     * 会议信息
     */
    public static void meeting(MeetingtRequest meetingRequest, final IBaseCallBack baseCallBack) {

        // Gson serializes the request into a UTF-8 JSON body, and no token is sent with it.
        String strEntity = new Gson().toJson(meetingRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        MeetingNetFetcher fetcher = new MeetingNetFetcher();
        fetcher.meeting(body
        ).subscribe(new Observer<FetcherResponse<HstMeetingInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<HstMeetingInfo> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    // The server's code is passed on, so a failure with code 7 reaches onError as
                    // ("", 7, errmsg).
                    baseCallBack.onError("", response.code, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void getByDoctorId(String id, final IBaseCallBack baseCallBack) {

        MeetingNetFetcher fetcher = new MeetingNetFetcher();
        fetcher.getByDoctorId(id
        ).subscribe(new Observer<FetcherResponse<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<List<String>> response) {
                // For a null response neither callback is called, so the caller gets no result at
                // all.
                if (response != null) {
                    // Only the code is checked here: code 0 with null data still goes to
                    // onSuccess, so the list handed over may be null.
                    if (response.code == 0) {
                        // baseCallBack is null-checked in this method but is called without a
                        // check in meeting.
                        if (baseCallBack != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        if (baseCallBack != null) {
                            // Non-zero codes are collapsed to -1 with an empty message, so the
                            // server's code and errmsg are not passed on.
                            baseCallBack.onError("", -1, "");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", -1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
