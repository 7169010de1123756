/*
 * Fetches RespDoctorInfoList from the staffRecord endpoint of TitanDoctorService, using the base
 * URL from NetConst.getBaseIHApiUrl().
 */
package cn.elbefen.framework.utils;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.entity.RespDoctorInfoList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class TitanDoctorFetcher extends FetcherBase {

    private static final String TAG = "TitanDoctorFetcher";

    public TitanDoctorFetcher() {
        super(TitanDoctorService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }


    /**
     * The caller supplies the complete JSON request body; the call runs on the io scheduler,
     * results arrive on the Android main thread, and errors go to HttpResponseFunc, which provides
     * the stream that replaces them.
     */
    public Observable<FetcherResponse<RespDoctorInfoList>> getStaffRecordVoInfoForService(@Body RequestBody body) {
        TitanDoctorService titanDoctorService = (TitanDoctorService) createService();
        return titanDoctorService.getStaffRecordVoInfoForService(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<FetcherResponse<RespDoctorInfoList>>());
    }


}
