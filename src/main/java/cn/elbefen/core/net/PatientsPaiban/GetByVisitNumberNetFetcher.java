/*
 * Wraps the single queryByPatientsList call in an observable that runs on the IO scheduler,
 * delivers on the main thread and maps errors through HttpResponseFunc, against a tenant-specific
 * base url.
 */
package cn.elbefen.core.net.PatientsPaiban;

import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class GetByVisitNumberNetFetcher extends FetcherBase {

    private static final String TAG = GetByVisitNumberNetFetcher.class.getSimpleName();

    public GetByVisitNumberNetFetcher() {
        super(GetByVisitNumberNetService.class);
    }

    public Observable<FetcherResponse<GetByVisitNumberInfo>> queryByPatientsList(RequestBody body) {
        return ((GetByVisitNumberNetService) createService())
                .queryByPatientsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }


    @Override
    protected String getBaseUrl() {
        // setUrl runs before the domain field is read, so the base is built from the value left in
        // TENANT_POOL_DOMAIN_NAME after that call.
        NetConst.setUrl();
        return "https://"+NetConst.TENANT_POOL_DOMAIN_NAME+"/api-ih/";
    }
}
