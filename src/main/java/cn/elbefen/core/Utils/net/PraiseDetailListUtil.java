/*
 * Handles a doctor's video praise messages, list counts, prescription-audit counts and video
 * deletion against remote services. Each method builds a JSON body with Gson, sends it through a
 * fetcher (PraiseNetFetcher, or HomeHosptailRecipeFetcher for one count), and forwards a single
 * value from the reply to a callback. Several methods take doctorId and tenantId from the
 * logged-in user held by ApplicationImpl instead of from their parameters. Stream errors are
 * reported with an empty message, so the Throwable's text never reaches callers.
 */
package cn.elbefen.core.Utils.net;

import cn.elbefen.core.inter.IOnClearPraiseCallBack;
import cn.elbefen.core.module.video.VideoPraiseCount;
import cn.elbefen.core.module.video.VideoPraiseList;
import cn.elbefen.core.net.Home.HomeHosptailRecipeFetcher;
import cn.elbefen.core.net.Home.HosptailRecipeRequest;
import cn.elbefen.core.net.Request.AuthorVideoListRequest;
import cn.elbefen.core.net.Request.VideoDeleteRequest;
import cn.elbefen.core.net.Request.VideoImageRequest;
import cn.elbefen.core.net.Request.VideoPraiseCountRequest;
import cn.elbefen.core.net.Request.WaitCheckPrecipeRequest;
import cn.elbefen.core.net.Video.PraiseNetFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static helpers with no fields. Each call creates its own Gson, fetcher and Observer.
 */
public class PraiseDetailListUtil {
    //获取点赞列表
    public static void getPraiseLiat(AuthorVideoListRequest request, final IBaseCallBack baseCallBack) {
        // Serializes the caller's AuthorVideoListRequest and delivers the whole VideoPraiseList on
        // success.
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);

        new PraiseNetFetcher().getPraiseList(body).subscribe(new Observer<FetcherResponse<VideoPraiseList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoPraiseList> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped and the callback receives "" as its message, so a
                // network failure cannot be told apart from another error by its text.
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取点赞数量
    public static void getPraiseCount(final IBaseCallBack baseCallBack) {
        // This requires a logged-in user whose object is a UserInfo. A null user or a different
        // type throws here, before any request is built.
        String doctorId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        String tenantId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        // The constructor takes doctorId first and tenantId second. VideoImageRequest in
        // getAllListCount takes tenantId first.
        VideoPraiseCountRequest request = new VideoPraiseCountRequest(doctorId, tenantId);
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);

        new PraiseNetFetcher().getPraiseCount(body).subscribe(new Observer<FetcherResponse<VideoPraiseCount>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoPraiseCount> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    // Only the beingReadMessageNum field reaches the callback, not the
                    // VideoPraiseCount object itself.
                    baseCallBack.onSuccess(response.data.beingReadMessageNum);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public static void getRecipeAuditList(final IBaseCallBack baseCallBack) {

        // The request is sent with whatever defaults a new WaitCheckPrecipeRequest has, since no
        // fields are set here.
        WaitCheckPrecipeRequest request = new WaitCheckPrecipeRequest();
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);

        new PraiseNetFetcher().getRecipeAuditList(body).subscribe(new Observer<FetcherResponse<VideoPraiseCount>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoPraiseCount> response) {
                // The reply code is not checked here: any reply with non-null data passes its
                // totalCount to onSuccess, even when code is non-zero.
                if (response != null && response.data != null) {
                    baseCallBack.onSuccess(response.data.totalCount);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the count from the FetcherHostIDResponse envelope (totalCount) rather than from its
     * data list, so the entries themselves are never read.
     */
    public static void getOverRecipeAuditList(final IBaseCallBack baseCallBack) {

        HosptailRecipeRequest request = new HosptailRecipeRequest();
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);

        new HomeHosptailRecipeFetcher().visitList(body).subscribe(new Observer<FetcherHostIDResponse<List<VideoPraiseCount>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherHostIDResponse<List<VideoPraiseCount>> response) {
                // A reply with code 0 counts as success and passes response.totalCount.
                if (response != null && response.code == 0) {
                    baseCallBack.onSuccess(response.totalCount);
                } else {
                    // Any reply with a non-zero code is reported with an empty message; the
                    // reply's own text is not forwarded.
                    baseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //清除点赞数据
    public static void clearPraiseMessage(final IOnClearPraiseCallBack ichatProductCallBack) {
        // Same logged-in-user precondition as getPraiseCount, and the same
        // VideoPraiseCountRequest, posted to the clear endpoint instead.
        String doctorId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        String tenantId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        VideoPraiseCountRequest request = new VideoPraiseCountRequest(doctorId, tenantId);
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);

        new PraiseNetFetcher().claerPraiseMessage(body).subscribe(new Observer<FetcherResponse<VideoPraiseCount>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoPraiseCount> response) {
                // The callback may be null. A result then has nowhere to go and is silently
                // ignored.
                if(ichatProductCallBack == null) return;
                if (response != null && response.code == 0) {
                    // The success branch is taken only when code is 0, so onSuccessClear always
                    // receives 0 and carries no other information.
                    ichatProductCallBack.onSuccessClear(response.code);
                } else {
                    ichatProductCallBack.onErrorClear("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(ichatProductCallBack == null) return;
                    ichatProductCallBack.onErrorClear("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //删除视频
    public static void deleteVideo(String productId, final IBaseCallBack iBaseCallBack) {

        // Wraps the product id in a VideoDeleteRequest. The id comes from the caller, not from the
        // logged-in user.
        VideoDeleteRequest request = new VideoDeleteRequest(productId);
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);

        new PraiseNetFetcher().deleteVideo(body).subscribe(new Observer<FetcherResponse<VideoPraiseCount>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoPraiseCount> response) {
                if(iBaseCallBack == null) return;
                if (response != null && response.code == 0) {
                    // As in clearPraiseMessage, the value passed on success is always 0.
                    iBaseCallBack.onSuccess(response.code);
                } else {
                    iBaseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseCallBack != null) {
                    iBaseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //获取全部的列表数目
    public static void getAllListCount(String startDate, String endDate, final IBaseCallBack iBaseCallBack) {
        // Reads doctorId and tenantId from the logged-in UserInfo, then adds the caller's date
        // range to the request.
        String doctorId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        String tenantId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        // tenantId comes before doctorId here, the reverse of the VideoPraiseCountRequest
        // constructor.
        VideoImageRequest request = new VideoImageRequest(tenantId, doctorId, startDate, endDate);
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);

        // Posts to the same getPraiseCount fetcher method as getPraiseCount, but with a
        // VideoImageRequest body. It reports totalCount where getPraiseCount reports
        // beingReadMessageNum.
        new PraiseNetFetcher().getPraiseCount(body).subscribe(new Observer<FetcherResponse<VideoPraiseCount>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoPraiseCount> response) {
                if(iBaseCallBack == null) return;
                if (response != null && response.code == 0 && response.data != null) {
                    // Success passes the total count of the list.
                    iBaseCallBack.onSuccess(response.data.totalCount);
                } else {
                    iBaseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iBaseCallBack != null) {
                    iBaseCallBack.onError("", 0, "");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
