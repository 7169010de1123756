/*
 * Wraps the two doctor template queries of IApiTCmsService as RxJava Observables aimed at the
 * meeting API host returned by getBaseUrl. Each call creates a service through FetcherBase and
 * casts it to the interface registered in the constructor. It runs on the IO scheduler, delivers
 * on the Android main thread and hands errors to HttpResponseFunc.
 */
package cn.elbefen.sso.net.apitcms;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.bean.TemplateInfoBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ApiTCmsFetcher extends FetcherBase{

    public ApiTCmsFetcher() {
        super(IApiTCmsService.class);
    }

    /**
     * Each map entry becomes one query parameter of the GET; the map is passed through as given.
     */
    public Observable<FetcherResponse<List<AgencyRoleBean>>> getAllAgencyModule(HashMap<String, String> map){
        return ((IApiTCmsService) createService()).getAllAgencyModule(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<FetcherResponse<TemplateInfoBean>> getByTemplateId(HashMap<String, String> map) {  //获取模板信息
        return ((IApiTCmsService) createService()).getByTemplateId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiMeetingUrl();
    }
}
