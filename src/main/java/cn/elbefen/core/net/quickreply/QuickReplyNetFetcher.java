/*
 * Loads the quick-reply list for a given docId by calling QuickreplyNetService.replyList, with the
 * getBaseUrl override pointing the service at NetConst.getBaseIHApiUrl(). The call runs on the io
 * scheduler, results arrive on the Android main thread, and errors go to HttpResponseFunc through
 * onErrorResumeNext.
 */
package cn.elbefen.core.net.quickreply;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyDate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuickReplyNetFetcher extends FetcherBase {
    private static final String TAG = "QuickReplyNetFetcher";

    public QuickReplyNetFetcher() {
        super(QuickreplyNetService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

    /**
     * The docId is passed straight into the query string, and nothing here checks it for null or
     * empty.
     */
    public Observable<FetcherResponse<QuickReplyDate>>replyList(String docId) {
        return ((QuickreplyNetService) this.createService())
                .replyList(docId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
