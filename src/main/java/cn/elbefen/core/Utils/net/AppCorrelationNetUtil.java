/*
 * Fetches a file URL through AppCorrelationFetcher and passes it to the given callback for each
 * emitted response. onSuccess gets the URL only when the response is non-null, its code is 0 and
 * its data is non-null. Any other response reaches neither callback method.
 */
package cn.elbefen.core.Utils.net;

import android.content.Context;

import cn.elbefen.core.net.appcorrelation.AppCorrelationFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppCorrelationNetUtil {
    public static void getFileUrl(Context context, final IBaseCallBack baseCallBack){
        AppCorrelationFetcher appCorrelationFetcher = new AppCorrelationFetcher();
        appCorrelationFetcher.getFileUrl().subscribe(new Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<String> fetcherResponse) {
                if(null!=fetcherResponse&&fetcherResponse.code==0&&fetcherResponse.data!=null){
                    baseCallBack.onSuccess(fetcherResponse.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure reaches onError with empty messages and the throwable's hash
                // code as the error code.
                baseCallBack.onError("",e.hashCode(),"");
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
