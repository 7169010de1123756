/*
 * Fetches one configuration value from the server whose base address comes from
 * NetConst.getBaseThcIHApiUrl, through IhcGloablService. The constructor hands the service
 * interface to FetcherBase, and getBaseUrl supplies the host. getValueNoToken obtains a service
 * from createService, runs the POST on the IO scheduler and delivers the result on the Android
 * main thread.
 */
package cn.elbefen.core.net.Ihc;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

/**
 * 访问核心数据
 */

public class IhcCoreFetcher extends FetcherBase {

    private final static String TAG = IhcCoreFetcher.class.getSimpleName();

    public IhcCoreFetcher() {
        super(IhcGloablService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseThcIHApiUrl();
    }

    /**
     * 获取配置
     * @param body
     * @return
     */
    public Observable<FetcherResponse<String>> getValueNoToken(@Body RequestBody body) {
        // onErrorResumeNext passes any error to HttpResponseFunc, so subscribers receive the
        // Observable it returns instead of the raw throwable.
        return ((IhcGloablService) createService()).getValueNoToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
