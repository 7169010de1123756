/*
 * Wraps the visitList POST of HomeNavigationGloablService in an Observable that runs the request
 * on the IO scheduler, delivers results on the Android main thread and hands errors to
 * HttpResponseFunc. HomePageNavigationFetcher uses the same interface, but this class resolves
 * paths against getBaseIHApi, so the same interface reaches a different base URL.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.core.module.video.VideoPraiseCount;
import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class HomeHosptailRecipeFetcher extends FetcherBase {
    private static final String TAG = HomeHosptailRecipeFetcher.class.getSimpleName();

    public HomeHosptailRecipeFetcher() {
        super(HomeNavigationGloablService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApi();
    }

    /**
     * The caller builds the request body, and it is passed straight to the service call.
     */
    public Observable<FetcherHostIDResponse<List<VideoPraiseCount>>> visitList(@Body RequestBody authUserReqArg) {
        return ((HomeNavigationGloablService) createService())
                .visitList(authUserReqArg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
