/*
 * Static helpers that send video requests through VideoNetFetcher and report the outcome to an
 * IBaseCallBack. Where there is a request object, Gson turns it into a JSON body and the matching
 * fetcher call sends it. Each reply is unwrapped the same way: code 0 with non-null data goes to
 * onSuccess with just the data, any other reply goes to onError with the server's errmsg, and an
 * error signalled by the stream goes to onError with an empty message. The class keeps no state,
 * and every call builds its own Gson and fetcher, so the methods can be called in any order.
 */
package cn.elbefen.core.Utils.net;

import android.content.Context;

import cn.elbefen.core.module.video.ClassIDInfoList;
import cn.elbefen.core.module.video.ShortVideoAllowInfo;
import cn.elbefen.core.module.video.VideoApiRequestInfo;
import cn.elbefen.core.module.video.VideoAuthorList;
import cn.elbefen.core.module.video.VideoUploadBeforeInfo;
import cn.elbefen.core.net.Request.AuthorVideoListRequest;
import cn.elbefen.core.net.Request.VideoApiRequest;
import cn.elbefen.core.net.Request.VideoUploadBeforeRequest;
import cn.elbefen.core.net.Video.VideoNetFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoNetUtil {

    //获取音/视频上传的凭证
    public static void uploadBefore(Context context, VideoUploadBeforeRequest videoUploadBeforeRequest, IBaseCallBack baseCallBack) {
        // The whole request object is serialized, so the field names of VideoUploadBeforeRequest
        // become the JSON keys the server receives, and the media type marks the body as UTF-8
        // JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(videoUploadBeforeRequest));
        // The method returns void, so its result reaches the caller only through baseCallBack,
        // from onNext or onError.
        new VideoNetFetcher().uploadBefore(body).subscribe(new Observer<FetcherResponse<VideoUploadBeforeInfo>>() {
            // The Disposable is not stored, so a request started here cannot be cancelled through
            // this class.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoUploadBeforeInfo> authorListFetcherResponse) {
                // Success needs all three checks to pass: for example, a reply with code 0 but
                // null data still takes the error branch.
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    baseCallBack.onSuccess(authorListFetcherResponse.data);
                } else {
                    // The first two onError arguments are always an empty string and 0 in this
                    // class, so callers can tell failures apart only by the message text.
                    baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped and the message is empty, so callers can tell a stream
                // failure from a server-reported failure only because errmsg is empty here.
                baseCallBack.onError("", 0, "");
            }

            // Completion is ignored, so the callback is reached only through onNext or onError.
            @Override
            public void onComplete() {

            }
        });

    }

    //作者信息获取 作者视频列表
    public static void authorList(Context context, AuthorVideoListRequest authorVideoListRequest, IBaseCallBack baseCallBack) {
        // Encoded like uploadBefore, and on success the callback receives a VideoAuthorList.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(authorVideoListRequest));
        new VideoNetFetcher().authorList(body).subscribe(new Observer<FetcherResponse<VideoAuthorList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoAuthorList> authorListFetcherResponse) {
                // Uses the same three-part success test as uploadBefore.
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    baseCallBack.onSuccess(authorListFetcherResponse.data);
                } else {
                    baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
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

    //视频点赞或取消点赞
    public static void thumbsUpOrNot(Context context, VideoApiRequest videoApiRequest, IBaseCallBack baseCallBack) {
        // Whether this is a like or an unlike is decided by the contents of videoApiRequest, not
        // by this method, and the same request type also feeds shareVideoNumRecord and
        // getStatusOfVideo.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(videoApiRequest));
        new VideoNetFetcher().thumbsUpOrNot(body).subscribe(new Observer<FetcherResponse<VideoApiRequestInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoApiRequestInfo> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    baseCallBack.onSuccess(authorListFetcherResponse.data);
                } else {
                    baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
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

    //视频分享次数统计接口
    public static void shareVideoNumRecord(Context context, VideoApiRequest videoApiRequest, IBaseCallBack baseCallBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(videoApiRequest));
        // The reply type is VideoApiRequestInfo, so the callback receives the same data class as
        // for likes and status queries.
        new VideoNetFetcher().shareVideoNumRecord(body).subscribe(new Observer<FetcherResponse<VideoApiRequestInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoApiRequestInfo> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    baseCallBack.onSuccess(authorListFetcherResponse.data);
                } else {
                    baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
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

    //获取视频收藏/点赞状态
    public static void getStatusOfVideo(Context context, VideoApiRequest videoApiRequest, IBaseCallBack baseCallBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(videoApiRequest));
        // The status data arrives as a VideoApiRequestInfo and is passed on without being read
        // here.
        new VideoNetFetcher().getStatusOfVideo(body).subscribe(new Observer<FetcherResponse<VideoApiRequestInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<VideoApiRequestInfo> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    baseCallBack.onSuccess(authorListFetcherResponse.data);
                } else {
                    baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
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

    //获取是否允许发短视频开关
    public static void getShortVideoAllow(IBaseCallBack baseCallBack) {
        // No body is built and no Context is taken, because the fetcher call has no arguments; on
        // success the data is a ShortVideoAllowInfo.
        new VideoNetFetcher().getShortVideoAllow().subscribe(new Observer<FetcherResponse<ShortVideoAllowInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<ShortVideoAllowInfo> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    baseCallBack.onSuccess(authorListFetcherResponse.data);
                } else {
                    baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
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

    //获取ClassID信息列表
    public static void getClassList(IBaseCallBack baseCallBack) {
        // Like getShortVideoAllow, this sends no body, and on success the callback receives a
        // ClassIDInfoList.
        new VideoNetFetcher().getClassList().subscribe(new Observer<FetcherResponse<ClassIDInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<ClassIDInfoList> authorListFetcherResponse) {
                if (authorListFetcherResponse != null && authorListFetcherResponse.code == 0 && authorListFetcherResponse.data != null) {
                    baseCallBack.onSuccess(authorListFetcherResponse.data);
                } else {
                    baseCallBack.onError("", 0, authorListFetcherResponse.errmsg);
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

}
