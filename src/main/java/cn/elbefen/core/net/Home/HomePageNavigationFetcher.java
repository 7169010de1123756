/*
 * Requests the menu for a doctor id. The HomeNavigationGloablService GET is subscribed on the IO
 * scheduler and observed on the Android main thread, and errors go to HttpResponseFunc, whose
 * Observable replaces the failed one. Paths resolve against getBaseIHApiUrl, while
 * HomeHosptailRecipeFetcher uses the same interface with getBaseIHApi.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePageNavigationFetcher extends FetcherBase {
    private static final String TAG = HomePageNavigationFetcher.class.getSimpleName();

    public HomePageNavigationFetcher() {
        super(HomeNavigationGloablService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }
    public Observable<FetcherResponse<List<HomeNavigationItem>>> getMenu(String doctorId){
        return ((HomeNavigationGloablService) createService())
                .getMenu(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
