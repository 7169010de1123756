/*
 * Exposes each endpoint of HomePageMeetingNetService as an Observable built the same way. Each
 * method takes the service from createService(), subscribes the request on the RxJava IO scheduler
 * and observes results on the Android main thread. Errors go to a new HttpResponseFunc, whose
 * returned Observable replaces the failed stream. Retrofit Observables are cold, so nothing is
 * sent until a caller subscribes, and each subscription issues its own request. Paths resolve
 * against the base URL from getBaseIHApiTelemedicineUrl.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.core.module.IM.MeetIm;
import cn.elbefen.core.module.home.MeetInfo;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.entity.MeetUserId;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class HomePageMeetingNetFetcher extends FetcherBase {

    private static final String TAG = HomePageMeetingNetFetcher.class.getSimpleName();

    public HomePageMeetingNetFetcher() {
        // Each method casts createService() to HomePageMeetingNetService, so the class passed here
        // is expected to match that cast.
        super(HomePageMeetingNetService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiTelemedicineUrl();
    }

    /**
     * The order of calls matters. subscribeOn moves the network call to the IO pool wherever it
     * sits in the chain, but observeOn only moves the steps after it, so the error handler and the
     * subscriber run on the main thread.
     */
    public Observable<FetcherResponse<MeetInfo>> currUser(){
        return ((HomePageMeetingNetService) createService())
                .currUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * The caller chooses the JSON contents of the body, and it is passed on as given.
     */
    public Observable<FetcherResponse<Object>> loginByPhone(@Body RequestBody bodyRequest){
        return ((HomePageMeetingNetService) createService())
                .loginByPhone(bodyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
    public Observable<FetcherResponse<Object>> loginByToken(){
        return ((HomePageMeetingNetService) createService())
                .loginByToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
    /**
     * The phone number goes out as the phone query parameter, and Retrofit leaves out a query
     * parameter whose value is null.
     */
    public Observable<FetcherResponse<Object>> sendNote(String phone){
        return ((HomePageMeetingNetService) createService())
                .sendNote(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    public Observable<FetcherResponse<Object>> getByToken(){
        return ((HomePageMeetingNetService) createService())
                .getByToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
    public Observable<FetcherResponse<Object>> unbind(){
        return ((HomePageMeetingNetService) createService())
                .unbind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
    public Observable<FetcherResponse<MeetIm>> currUserIm(){
        return ((HomePageMeetingNetService) createService())
                .currUserIm()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
    /**
     * The imAccount string is sent as the imAccount query parameter, and the response is parsed
     * into a MeetUserId.
     */
    public Observable<FetcherResponse<MeetUserId>> getUserId(String imAccount){
        return ((HomePageMeetingNetService) createService())
                .getUserId(imAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
