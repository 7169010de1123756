/*
 * Exposes IApiIhService's searchNew POST as an Observable of FetcherHostIDResponse carrying a
 * NursingMsgBean. The call runs on the io scheduler, delivers on the Android main thread, and lets
 * HttpResponseFunc supply the stream that replaces any error. It targets the host from
 * NetConst.getBaseIHApiLoginUrl().
 */
package cn.elbefen.core.net.apiih;

import cn.elbefen.core.bean.NursingMsgBean;
import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ApiIhFetcher extends FetcherBase {

    public ApiIhFetcher() {
        super(IApiIhService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiLoginUrl();
    }

    /**
     * 查询医生最新通知消息
     */
    public Observable<FetcherHostIDResponse<NursingMsgBean>> searchNew(RequestBody req) {
        return ((IApiIhService) createService()).searchNew(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
