/*
 * Fetches the home page card list as an Observable. The HomePageRetroService GET runs on the IO
 * scheduler, results arrive on the Android main thread, and errors go to HttpResponseFunc, whose
 * returned Observable continues the stream. The base URL comes from getBaseIHApiUrl, but the
 * leading slash in the service path keeps only its host.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.core.module.PageCardList;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePageRetroFetcher extends FetcherBase {

    private static final String TAG = HomePageRetroFetcher.class.getSimpleName();

    public HomePageRetroFetcher() {
        super(HomePageRetroService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

    public Observable<FetcherResponse<PageCardList>> getHomePageList(HomePageRetroRequest homePageRetroRequest) {
        return ((HomePageRetroService) createService())
                .getHomePageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
