/*
 * Queries global config by key through GlobalFilesPushNetService, pointed at
 * NetConst.getBaseIHApiListUrl() rather than the global API host. The request runs on the io
 * scheduler, delivers on the main thread, and hands errors to HttpResponseFunc.
 */
package cn.elbefen.sso.net.filesPush;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.HstSwitchInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class GlobalKeyNetFetcher extends FetcherBase {
    private static final String TAG = "GlobalFilesPushNetFetcher";

    public GlobalKeyNetFetcher() {
        // Reuses the interface of GlobalFilesPushNetFetcher, and only the base URL differs.
        super(GlobalFilesPushNetService.class);
    }

    public Observable<FetcherHostIDResponse<HstSwitchInfo>> getKeyValueInfos(RequestBody body){
        // The caller's body names the key, and the matching HstSwitchInfo comes back.
        return ((GlobalFilesPushNetService) createService()).getKeyValueInfos(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    @Override
    protected String getBaseUrl() {
        // Determines which host serves global-platform/keyValueInfo/getKeyValueByKey.
        return NetConst.getBaseIHApiListUrl();
    }
}
