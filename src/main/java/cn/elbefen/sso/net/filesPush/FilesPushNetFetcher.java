/*
 * Uploads one file as a multipart part and then posts JSON to save the resulting media record.
 * Both calls go to NetConst.getBaseIHApiUrl(), run on the io scheduler, deliver on the main
 * thread, and pass errors to HttpResponseFunc.
 */
package cn.elbefen.sso.net.filesPush;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.RespFilesPush;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilesPushNetFetcher extends FetcherBase {

    private static final String TAG = "FilesPushNetFetcher";


    public FilesPushNetFetcher() {
        // Ties createService() to FilesPushNetService, which the casts below rely on.
        super(FilesPushNetService.class);
    }


    public Observable<FetcherResponse<RespFilesPush>> filesPush(MultipartBody.Part file){
        // The Part supplies its own form name and content, and this method wraps one part per
        // request.
        return ((FilesPushNetService) createService()).filesPush(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    public Observable<FetcherResponse<Object>> save(RequestBody body){
        // The payload type is Object, so callers get an untyped result and inspect it themselves.
        return ((FilesPushNetService) createService()).save(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    @Override
    protected String getBaseUrl() {
        // Same base URL as CertificationNetFetcher.
        return NetConst.getBaseIHApiUrl();
    }
}
