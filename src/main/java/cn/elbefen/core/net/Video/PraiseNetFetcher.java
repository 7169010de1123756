/*
 * Wraps the praise-related calls of VideoNetService in ready-to-use Observables. Each method
 * obtains the service from FetcherBase.createService, runs the request on the RxJava io scheduler,
 * delivers results on the Android main thread, and replaces errors with the Observable
 * HttpResponseFunc returns.
 */
package cn.elbefen.core.net.Video;

import cn.elbefen.core.module.video.VideoPraiseCount;
import cn.elbefen.core.module.video.VideoPraiseList;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PraiseNetFetcher extends FetcherBase{

    /**
     * Passes VideoNetService.class to FetcherBase; the casts in every method rely on createService
     * returning an instance of that class.
     */
    public PraiseNetFetcher() {
        super(VideoNetService.class);
    }

    public Observable<FetcherResponse<VideoPraiseList>> getPraiseList(RequestBody requestBody) {
        // Because observeOn comes before onErrorResumeNext, a failure reaches HttpResponseFunc on
        // the main thread, and its returned Observable continues the stream there.
        return ((VideoNetService) this.createService()).getPraiseList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    public Observable<FetcherResponse<VideoPraiseCount>> getPraiseCount(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).getPraiseCount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<VideoPraiseCount>> claerPraiseMessage(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).clearPraiseMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * deleteVideo and getRecipeAuditList below both parse their replies as VideoPraiseCount, the
     * same model used by getPraiseCount.
     */
    public Observable<FetcherResponse<VideoPraiseCount>> deleteVideo(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).deleteVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<VideoPraiseCount>> getRecipeAuditList(RequestBody requestBody) {
        return ((VideoNetService) this.createService()).getRecipeAuditList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
