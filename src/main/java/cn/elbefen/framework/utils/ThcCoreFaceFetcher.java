/*
 * Calls the identity endpoints of TitanDoctorService against the base URL from
 * NetConst.getBaseThcIHApiUrl(): getFace posts a JSON body, and getFaceStatus looks up a result by
 * bizId. Both run the call on the io scheduler, deliver on the Android main thread, and hand
 * errors to HttpResponseFunc for a replacement stream.
 */
package cn.elbefen.framework.utils;

import cn.elbefen.declare.data.FetcherFaceResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.entity.Face;
import cn.elbefen.framework.entity.FaceSucdess;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class ThcCoreFaceFetcher extends FetcherBase {

    private static final String TAG = "TitanDoctorFetcher";

    public ThcCoreFaceFetcher() {
        super(TitanDoctorService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseThcIHApiUrl();
    }


    public  Observable<FetcherResponse<Face>> getFace(@Body RequestBody body) {
        TitanDoctorService titanDoctorService = (TitanDoctorService) createService();
        return titanDoctorService.getFace(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<FetcherResponse<Face>>());
    }


    /**
     * Unlike getFace, this returns the FetcherFaceResponse wrapper, matching the GET declared in
     * TitanDoctorService.
     */
    public  Observable<FetcherFaceResponse<FaceSucdess>> getFaceStatus(String bizId) {
        TitanDoctorService titanDoctorService = (TitanDoctorService) createService();
        return titanDoctorService.getFaceStatus(bizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<FetcherFaceResponse<FaceSucdess>>());
    }
}
