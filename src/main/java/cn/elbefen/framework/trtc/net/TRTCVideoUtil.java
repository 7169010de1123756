/*
 * Static entry points for the live-state calls. Each serializes its request with Gson into a JSON
 * RequestBody, gets an observable from a new ChangeLiveStateFetcher, and subscribes through
 * deliver, which maps the envelope onto IBaseCallBack. Callbacks run on the main thread because
 * the fetcher observes there.
 */
package cn.elbefen.framework.trtc.net;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.framework.entity.RefuseListRequest;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 通话状态上报与拒绝原因查询：请求转成 json，信封 code 为 0 时回调 onSuccess，否则 onError。
 */
public class TRTCVideoUtil {

    private static RequestBody toBody(Object request) {
        String json = new Gson().toJson(request);
        // Sets the JSON media type on the body itself. The service annotations also send a
        // matching Content-Type header.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 单人通话状态变化上报
     */
    public static void changeTRTCLiveState(ChangeLiveStateRequest request, IBaseCallBack callBack) {
        deliver(new ChangeLiveStateFetcher().changeTRTCLiveState(toBody(request)), callBack);
    }

    /**
     * 多人通话状态变化上报（进入、挂断、拒绝、取消）
     */
    public static void multiPersonDisconnectedLive(ChangeLiveStateRequest request, IBaseCallBack callBack) {
        deliver(new ChangeLiveStateFetcher().multiPersonDisconnectedLive(toBody(request)), callBack);
    }

    /**
     * 拒绝原因列表
     */
    public static void getValueListBySetCode(IBaseCallBack callBack) {
        // The request body is whatever a default-constructed RefuseListRequest serializes to.
        deliver(new ChangeLiveStateFetcher().getValueListBySetCode(toBody(new RefuseListRequest())), callBack);
    }

    /**
     * The Disposable is not kept, so once subscribed a request runs to completion and its callback
     * fires even if the caller has gone.
     */
    private static <T> void deliver(Observable<FetcherResponse<T>> observable, final IBaseCallBack callBack) {
        observable.subscribe(new Observer<FetcherResponse<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FetcherResponse<T> result) {
                if (callBack == null) return;
                if (result != null && result.code == 0) {
                    callBack.onSuccess(result.data);
                } else {
                    // A null envelope reports code -1 with an empty message. Otherwise the
                    // server's errmsg and code are passed on. The third argument is always "".
                    callBack.onError(result == null ? "" : result.errmsg, result == null ? -1 : result.code, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    // Transport and mapping errors also use code -1, the same code as a null
                    // envelope.
                    callBack.onError(e.getMessage(), -1, "");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
