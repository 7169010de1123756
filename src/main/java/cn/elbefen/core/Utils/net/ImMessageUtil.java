/*
 * Requests one page of chat history for a group by posting a HistoryListImRequest as JSON to
 * TitanMemberFetcher. The ResultList is forwarded to an IBaseCallBack. Failures pass on the
 * server's own code and errmsg instead of a fixed code. A null response produces no callback, and
 * a stream error is logged and reported with code -1.
 */
package cn.elbefen.core.Utils.net;

import android.util.Log;

import cn.elbefen.core.module.message.ResultList;
import cn.elbefen.core.net.Request.HistoryListImRequest;
import cn.elbefen.core.net.message.TitanMemberFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImMessageUtil {

    public static void getImList(int currentPage, int pageSize, String mGroupId, IBaseCallBack mIBaseCallBack) {

        // The constructor takes group id, page size and then current page, the reverse of this
        // method's parameter order. Swapping the two ints here would request the wrong page or
        // page size.
        HistoryListImRequest historyListImRequest = new HistoryListImRequest(mGroupId, pageSize, currentPage);
        String content = new Gson().toJson(historyListImRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        TitanMemberFetcher mTitanMemberFetcher = new TitanMemberFetcher();
        mTitanMemberFetcher.getImRecordList(body).subscribe(new Observer<FetcherResponse<ResultList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<ResultList> resultListFetcherResponse) {
                // Code 0 with data reaches onSuccess; any other code, or no data, reaches onError.
                if (resultListFetcherResponse != null) {
                    if (resultListFetcherResponse.code == 0) {

                        if (resultListFetcherResponse.data != null) {


                            mIBaseCallBack.onSuccess(resultListFetcherResponse.data);


                        } else {
                            // When code is 0 but data is null, onError receives code 0. Callers
                            // therefore cannot read code 0 in onError as success.
                            mIBaseCallBack.onError("", resultListFetcherResponse.code, resultListFetcherResponse.errmsg);
                        }
                    } else {
                        mIBaseCallBack.onError("", resultListFetcherResponse.code, resultListFetcherResponse.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are logged at debug level and reported to onError.
                Log.d("当前的长度是3", e + "");
                mIBaseCallBack.onError("", -1, e + "");
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
