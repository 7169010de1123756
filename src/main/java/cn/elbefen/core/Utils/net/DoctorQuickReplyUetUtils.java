/*
 * Fetches the quick-reply list for a content string and passes the outcome to an IBaseCallBack.
 * The fetcher's observable is subscribed at once. onNext turns a code-0 response with data into
 * onSuccess. Any other response calls onError with code -1 and the server's errmsg, and a stream
 * error reports the throwable's text.
 */
package cn.elbefen.core.Utils.net;

import cn.elbefen.core.net.quickreply.QuickReplyNetFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyDate;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: 回复模板
 */
public class DoctorQuickReplyUetUtils { 

    public static void replyList(String content,IBaseCallBack mIBaseCallBack) {

        // Without a callback there is nowhere to deliver the result, so no request is sent at all.
        if(mIBaseCallBack==null){
            return ;
        }

        QuickReplyNetFetcher quickReplyNetFetcher=new QuickReplyNetFetcher();
        quickReplyNetFetcher.replyList(content).subscribe(new Observer<FetcherResponse<QuickReplyDate>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<QuickReplyDate> fetcherResponse) {

                // A null response reaches neither onSuccess nor onError, so the caller hears
                // nothing in that case.
                if (fetcherResponse != null) {

                    if( fetcherResponse.code==0){

                        if(fetcherResponse.data!=null){

                            mIBaseCallBack.onSuccess(fetcherResponse.data);

                        }else {
                            // Code 0 without data is still treated as a failure and reported with
                            // code -1 and whatever errmsg the response carried.
                            mIBaseCallBack.onError("", -1, fetcherResponse.errmsg);

                        }

                    }else {

                        mIBaseCallBack.onError("", -1, fetcherResponse.errmsg);

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.toString gives the class name, followed by the message if there is
                // one, and that becomes the error text.
                mIBaseCallBack.onError("", -1, e.toString());

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
