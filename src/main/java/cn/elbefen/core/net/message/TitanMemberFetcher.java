/*
 * Posts a caller-built RequestBody to the IM-record endpoint in TitanMemberService and returns the
 * reply as an Observable of FetcherResponse<ResultList>. The getBaseUrl override points requests
 * at NetConst.getBaseIHApiUrl().
 */
package cn.elbefen.core.net.message;

import cn.elbefen.core.module.message.ResultList;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class TitanMemberFetcher extends FetcherBase {

    private static final String TAG = "TitanMemberFetcher";

    public TitanMemberFetcher() {
        super(TitanMemberService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

    /**
     * The request runs on the io scheduler and results arrive on the Android main thread, so
     * subscribers can touch views. Any error is swapped for the Observable that HttpResponseFunc
     * returns for it.
     */
    public Observable<FetcherResponse<ResultList>> getImRecordList(RequestBody body) {
        return ((TitanMemberService) this.createService()).getImRecordList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }
}
