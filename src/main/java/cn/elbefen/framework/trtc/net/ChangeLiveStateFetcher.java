/*
 * Exposes the three ChangeLiveStateService endpoints as Rx observables against
 * NetConst.getBaseIHApiUrl. Each method builds a service through the inherited createService,
 * subscribes the request on the io scheduler and delivers results on the Android main thread.
 * onErrorResumeNext hands any upstream error to HttpResponseFunc, whose observable replaces the
 * failed one. TRTCVideoUtil subscribes to these and unpacks the envelope.
 */
package cn.elbefen.framework.trtc.net;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.entity.RefuseList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 通话状态上报、字典值（拒绝原因、团队职能）查询
 */
public class ChangeLiveStateFetcher extends FetcherBase {

    public ChangeLiveStateFetcher() {
        // The service interface given to the base class here is what createService builds, so the
        // casts below depend on it.
        super(ChangeLiveStateService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

    public Observable<FetcherResponse<Object>> changeTRTCLiveState(RequestBody body) {
        // A new service proxy is created for every call; nothing is cached on the fetcher.
        ChangeLiveStateService service = (ChangeLiveStateService) createService();
        return service.changeTRTCLiveState(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<FetcherResponse<Object>>());
    }

    public Observable<FetcherResponse<Object>> multiPersonDisconnectedLive(RequestBody body) {
        ChangeLiveStateService service = (ChangeLiveStateService) createService();
        return service.multiPersonDisconnectedLive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<FetcherResponse<Object>>());
    }

    public Observable<FetcherResponse<RefuseList>> getValueListBySetCode(RequestBody body) {
        ChangeLiveStateService service = (ChangeLiveStateService) createService();
        return service.getValueListBySetCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<FetcherResponse<RefuseList>>());
    }
}
