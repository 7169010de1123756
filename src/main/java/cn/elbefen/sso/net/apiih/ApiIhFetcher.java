/*
 * Exposes each call of IApiIhService as an RxJava Observable: login, current user, organization
 * switch, SMS codes, IM signature, registration code and file upload. Every method uses the same
 * pattern. createService() from FetcherBase yields a service object, which is cast to
 * IApiIhService; the cast works only because the constructor hands that interface to the
 * superclass. The request runs on the IO scheduler, and results and errors are delivered on the
 * Android main thread. Errors then pass to HttpResponseFunc, which supplies the replacement
 * stream. getBaseUrl ties all these calls to the login API host.
 */
package cn.elbefen.sso.net.apiih;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.bean.RegisterCodeBean;
import cn.elbefen.sso.bean.UserLoginNewBean;
import cn.elbefen.sso.bean.UserSigBean;
import cn.elbefen.sso.model.RespFilesPush;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiIhFetcher extends FetcherBase{


    /**
     * The class given here must match the cast in every method below; passing a different
     * interface would make those casts fail at run time.
     */
    public ApiIhFetcher() {
        super(IApiIhService.class);
    }


    /**
     * observeOn comes before onErrorResumeNext, so HttpResponseFunc receives errors on the main
     * thread, not on the IO thread.
     */
    public Observable<FetcherHostIDResponse<UserLoginNewBean>> userLoginNew(RequestBody body){
        return ((IApiIhService) createService()).userLoginNew(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherHostIDResponse<UserInfo>> userInfoNew(RequestBody body) {
        return ((IApiIhService) createService()).userInfoNew(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherHostIDResponse<Object>> switchOrgToReplaceToken(RequestBody body){
        return ((IApiIhService) createService()).switchOrgToReplaceToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherHostIDResponse<Object>> sendVerificationMsg(RequestBody body){
        return ((IApiIhService) createService()).sendVerificationMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherHostIDResponse<Object>> getVerificationMsg(RequestBody body){
        return ((IApiIhService) createService()).getVerificationMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Despite the parameter name, this string is not a request body: IApiIhService sends it as the
     * doctorId query parameter of a GET.
     */
    public Observable<FetcherHostIDResponse<UserSigBean>> getSignByDoctorId(String body) {
        return ((IApiIhService) createService()).getSignByDoctorId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherHostIDResponse<RegisterCodeBean>> registerSendCode(RequestBody body){
        return ((IApiIhService) createService()).registerSendCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherHostIDResponse<RespFilesPush>> filesPush(MultipartBody.Part files){
        return ((IApiIhService) createService()).filesPush(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiLoginUrl();
    }
}
