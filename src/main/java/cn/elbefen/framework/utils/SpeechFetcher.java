/*
 * Sends the speech-usage record to the server through a fetcher over TitanDoctorService whose base
 * URL comes from NetConst.getBaseIHApiUrl(); SpeechDlgUtils.sendSpeechTime is the caller.
 */
package cn.elbefen.framework.utils;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class SpeechFetcher extends FetcherBase {

    private static final String TAG = "SpeechFetcher";

    public SpeechFetcher() {
        super(TitanDoctorService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the Android main thread;
     * errors are passed to HttpResponseFunc, which supplies the stream that replaces them.
     */
    public Observable<FetcherResponse<Object>> saveVoiceToTextRecord(@Body RequestBody body) {
        TitanDoctorService doctorService = (TitanDoctorService) createService();
        return doctorService.saveVoiceToTextRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<FetcherResponse<Object>>());
    }
}
