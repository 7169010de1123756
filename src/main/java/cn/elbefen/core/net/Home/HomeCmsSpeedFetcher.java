package cn.elbefen.core.net.Home;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeCmsSpeedFetcher extends FetcherBase {
    private static final String TAG = HomeCmsSpeedFetcher.class.getSimpleName();
    public HomeCmsSpeedFetcher() {
        super(HomeCmsSpeedService.class);
    }
    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiMeetingUrl();
    }
    /**
     * The cast from the raw Observable that the raw HttpResponseFunc leaves is unchecked. It
     * converts nothing, so the emitted payload is still a String at runtime.
     */
    public Observable<FetcherResponse<Object>> timeOrderCount(){
        // the service answers with a String payload; callers receive it as Object
        return (Observable<FetcherResponse<Object>>) ((HomeCmsSpeedService) createService())
                .timeOrderCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
