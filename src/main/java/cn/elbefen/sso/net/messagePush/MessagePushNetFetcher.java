/*
 * Exposes the two push endpoints as Observables. Each method casts createService() to
 * MessagePushNetService, the interface handed to the FetcherBase constructor, and makes the call
 * with the caller's body. It subscribes on the IO scheduler, delivers on the Android main thread
 * and passes errors to HttpResponseFunc; getBaseUrl returns NetConst.getBaseIHApiUrl().
 */
package cn.elbefen.sso.net.messagePush;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class MessagePushNetFetcher extends FetcherBase {

    public MessagePushNetFetcher() {
        super(MessagePushNetService.class);
    }


    /**
     * The returned Observable does nothing until it is subscribed, so calling this method alone
     * sends no request.
     */
    public Observable<FetcherResponse<Object>> registerPush(RequestBody body) {
        return ((MessagePushNetService) createService()).registerPush(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<Object>> removePush(RequestBody body) {
        return ((MessagePushNetService) createService()).removePush(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

}
