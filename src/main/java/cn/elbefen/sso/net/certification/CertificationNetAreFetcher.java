/*
 * Wraps the hospital search and area lookup of CertificationAreNetService in RxJava Observables
 * aimed at NetConst.getBaseIHApi(). Each method gets a service from the inherited createService(),
 * runs the request on the io scheduler, delivers results on the Android main thread, and on
 * failure switches to the Observable that HttpResponseFunc supplies.
 */
package cn.elbefen.sso.net.certification;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.bean.AdressBean;
import cn.elbefen.sso.bean.HosptalBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CertificationNetAreFetcher extends FetcherBase {

    private static final String TAG = "CertificationNetAreFetcher";


    public CertificationNetAreFetcher() {
        // The casts below assume createService() builds an instance of the interface class passed
        // here.
        super(CertificationAreNetService.class);
    }

    public Observable<FetcherResponse<List<AdressBean>>> getAre(){
        // The Retrofit Observable is cold, so the GET goes out only when something subscribes,
        // once for each subscriber.
        return ((CertificationAreNetService) createService()).getAre()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * 模糊查询医院
     * @param body
     * @return
     */
    public Observable<FetcherResponse<HosptalBean>> getHosptal(RequestBody body){
        return ((CertificationAreNetService) createService()).getHosptal(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    @Override
    protected String getBaseUrl() {
        // This host differs from the getBaseIHApiUrl() used by the other fetchers in this package.
        return NetConst.getBaseIHApi();
    }
}
