/*
 * Wraps the video upload signature call of SsoNetService as an RxJava stream. The constructor
 * registers SsoNetService with FetcherBase, createService supplies an instance that is cast back
 * to that interface, and getBaseUrl points the calls at the login API host.
 */
package cn.elbefen.sso.net;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.VideoUploadBeforeInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class VideoNetFetcher extends FetcherBase {

    public VideoNetFetcher() {
        super(SsoNetService.class);
    }

    /**
     * Subscribing starts the request on the IO scheduler. Results come back on the Android main
     * thread, and errors go to HttpResponseFunc, which supplies the stream to continue with.
     */
    public Observable<FetcherResponse<VideoUploadBeforeInfo>> getVideoSignature(RequestBody body) {
        return ((SsoNetService) createService()).getVideoSignature(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }


    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiLoginUrl();
    }
}
