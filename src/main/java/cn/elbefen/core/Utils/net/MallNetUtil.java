/*
 * Wraps mall network calls in callback-style methods. Each public static method builds a fresh
 * MallNetFetcher, starts its request by subscribing an RxJava Observer, and forwards the outcome
 * to the caller's IBaseCallBack. Every method except defaultToken reads the value stored under the
 * "token" key in SYConfStorage at call time and passes it along. The two list methods first
 * serialize their request object to a JSON body with Gson. A result counts as success only when
 * the response code is 0 and data is non-null; any other response, and any stream error, goes to
 * onError with an empty first argument.
 */
package cn.elbefen.core.Utils.net;

import cn.elbefen.core.module.mall.CollectInfo;
import cn.elbefen.core.module.mall.MallDetailInfo;
import cn.elbefen.core.module.mall.RecommendMallInfoList;
import cn.elbefen.core.net.Mall.MallNetFetcher;
import cn.elbefen.core.net.Request.MallListRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.data.SYConfStorage;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MallNetUtil {

    /**
     * 获取default token
     */
    public static void defaultToken(final IBaseCallBack baseCallBack) {
        // defaultToken is the only method here that sends no stored token. The String it receives
        // is handed to onSuccess and is not written to SYConfStorage by this code.
        MallNetFetcher fetcher = new MallNetFetcher();
        fetcher.defaultToken(
        ).subscribe(new Observer<FetcherResponse<String>>() {
            // The Disposable is ignored, so callers get no handle to cancel the request. No
            // schedulers are set here, so callbacks run on whatever schedulers the fetcher's
            // Observable already uses.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<String> response) {
                // Both conditions are required: a response with code 0 but null data is still
                // treated as a failure.
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    // Server-side failures are reported with code 0 rather than response.code, so
                    // only errmsg carries the reason.
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the stream also arrive with code 0 and carry the throwable's
                // message, which can be null.
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 推荐商品信息
     */
    public static void recommendList(MallListRequest mallListRequest, final IBaseCallBack baseCallBack) {

        // The token is read at call time, so a token saved later does not affect a request already
        // sent. When nothing is stored, the empty default is sent instead.
        String token = SYConfStorage.getString("token", "");
        String strEntity = new Gson().toJson(mallListRequest);
        // Gson serializes the request object's fields, and the result is sent as a UTF-8 JSON
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        MallNetFetcher fetcher = new MallNetFetcher();
        fetcher.recommendList(body, token
        ).subscribe(new Observer<FetcherResponse<RecommendMallInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RecommendMallInfoList> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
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


    /**
     * 收藏商品信息
     */
    public static void favouriteList(MallListRequest mallListRequest, final IBaseCallBack baseCallBack) {

        String token = SYConfStorage.getString("token", "");
        String strEntity = new Gson().toJson(mallListRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        MallNetFetcher fetcher = new MallNetFetcher();
        // This uses the same request type and RecommendMallInfoList result type as recommendList;
        // only the fetcher call differs.
        fetcher.favouriteList(body, token
        ).subscribe(new Observer<FetcherResponse<RecommendMallInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RecommendMallInfoList> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    // Unlike recommendList, the server's own code is passed through. A response
                    // with code 5 reaches onError as ("", 5, errmsg), and a code-0 response with
                    // null data reaches it as ("", 0, errmsg).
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


    /**
     * Fetches details for one id using the stored token. The id is passed straight to the fetcher
     * rather than inside a JSON body.
     */
    public static void getMallDetail(String mallId, final IBaseCallBack baseCallBack) {

        String token = SYConfStorage.getString("token", "");
        MallNetFetcher fetcher = new MallNetFetcher();
        fetcher.getMallDetail(
                mallId,token
        ).subscribe(new Observer<FetcherResponse<MallDetailInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<MallDetailInfo> response) {
                if (response != null && response.code == 0 && response.data != null ) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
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
    /**
     * This takes the same id, token and MallDetailInfo result type as getMallDetail and differs
     * only in the fetcher call it makes.
     */
    public static void getSpuInfoById(String mallId, final IBaseCallBack baseCallBack) {

        String token = SYConfStorage.getString("token", "");
        MallNetFetcher fetcher = new MallNetFetcher();
        fetcher.getSpuInfoById(
                mallId,token
        ).subscribe(new Observer<FetcherResponse<MallDetailInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<MallDetailInfo> response) {
                if (response != null && response.code == 0 && response.data != null ) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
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


    /**
     * Sends only the spu id and the token. The response data is an untyped Object and is handed to
     * onSuccess as is.
     */
    public static void collect(String spuId, final IBaseCallBack baseCallBack) {
        String token = SYConfStorage.getString("token", "");
        MallNetFetcher fetcher = new MallNetFetcher();
        fetcher.collect(spuId,token
        ).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                // Even a response with code 0 is reported as an error if the server returns no
                // data.
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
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

    /**
     * This mirrors collect but uses the fetcher's cancel call, with the same success rule and the
     * same error codes.
     */
    public static void cancelCollect(String spuId, final IBaseCallBack baseCallBack) {
        String token = SYConfStorage.getString("token", "");
        MallNetFetcher fetcher = new MallNetFetcher();
        fetcher.cancelCollect(spuId,token
        ).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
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

    /**
     * Sends the spu id and token and hands the parsed CollectInfo to onSuccess under the same
     * code-0, non-null-data rule.
     */
    public static void checkIsCollectBySpuId(String spuId, final IBaseCallBack baseCallBack) {
        String token = SYConfStorage.getString("token", "");
        MallNetFetcher fetcher = new MallNetFetcher();
        fetcher.checkIsCollectBySpuId(spuId,token
        ).subscribe(new Observer<FetcherResponse<CollectInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<CollectInfo> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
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
}
