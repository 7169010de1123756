/*
 * Fetches two config flags one after the other and reports both in one DoctorBookOpenBean.
 * onRequest first resets both flags to false. It then sets innerOpenState from
 * getDoctorBook1Config and referralOpenState from getDoctorBook2Config. The chain runs on the io
 * scheduler, delivers on the Android main thread, and routes errors through HttpResponseFunc
 * before the failure consumer sees them.
 */
package cn.elbefen.core.netmodel.my.impl;

import android.util.Log;

import cn.elbefen.core.net.Mine.MineRetroFetcher;
import cn.elbefen.core.netmodel.my.result.DoctorBookOpenBean;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.OnNetWorkService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OnNetWorkServiceTelephoneShow2Impl  extends OnNetWorkService {
    /**
     * One bean per service instance, reused across calls, so onRequest must reset both flags
     * before the chain writes them.
     */
    DoctorBookOpenBean doctorBookOpenBean = new DoctorBookOpenBean();
    @Override
    public void onRequest(Object o) {
        super.onRequest(o);
        doctorBookOpenBean.setInnerOpenState(false);
        doctorBookOpenBean.setReferralOpenState(false);


        MineRetroFetcher mMineRetroFetcher = new MineRetroFetcher();
        mMineRetroFetcher.getDoctorBook1Config(body).flatMap(new Function<FetcherResponse<Object>, Observable<FetcherResponse<Object>>>() {
            @Override
            public Observable<FetcherResponse<Object>> apply(FetcherResponse<Object> objectFetcherResponse) throws Exception {
                // A null first response or null data still leads on to the second call, leaving
                // innerOpenState false.
                if(objectFetcherResponse == null){
                    return mMineRetroFetcher.getDoctorBook2Config(body);
                }
                if(objectFetcherResponse.data == null){
                    return mMineRetroFetcher.getDoctorBook2Config(body);
                }
                String data1 = objectFetcherResponse.data.toString();
                Log.d("TelephoneShow2Impl","data1 = " + data1);
                // A flag becomes true only when the data's string form is exactly "1"; for example
                // data "0", "true" or a Double 1.0 (string "1.0") all give false.
                doctorBookOpenBean.setInnerOpenState("1".equals(data1));
                return mMineRetroFetcher.getDoctorBook2Config(body);
            }
        }).flatMap(new Function<FetcherResponse<Object>, Observable<DoctorBookOpenBean>>() {
            @Override
            public Observable<DoctorBookOpenBean> apply(FetcherResponse<Object> objectFetcherResponse) throws Exception {
                // A missing second response or missing data still emits the bean, with
                // referralOpenState left false, so the chain ends in success.
                if(objectFetcherResponse == null){
                    return Observable.just(doctorBookOpenBean);
                }
                if(objectFetcherResponse.data == null){
                    return Observable.just(doctorBookOpenBean);
                }
                String data2 = objectFetcherResponse.data.toString();
                Log.d("TelephoneShow2Impl","data2 = " + data2);
                doctorBookOpenBean.setReferralOpenState("1".equals(data2));
                return Observable.just(doctorBookOpenBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Consumer<DoctorBookOpenBean>() {
                    @Override
                    public void accept(DoctorBookOpenBean mDoctorBookOpenBean) throws Exception {
                        if(mOnNetCallback != null){
                            // Passes the shared field, which is the same object the chain emitted
                            // as mDoctorBookOpenBean.
                            mOnNetCallback.onSuccess(doctorBookOpenBean);
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mOnNetCallback != null){
                            // getMessage() can return null, and that null reaches onFail
                            // unchanged.
                            mOnNetCallback.onFail(throwable.getMessage());
                        }
                    }

                });


    }
}
