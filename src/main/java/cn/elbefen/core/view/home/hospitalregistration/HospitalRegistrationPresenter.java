/*
 * Runs the contract's two requests. Each method serializes its request object with Gson, posts it
 * as a JSON body through a new TitanDoctorFetcher, and subscribes, adding the disposable to
 * compositeSubscription. The view receives data only when it is still attached and the response
 * code is 0. The patient list call also reports failures to the view as null and shows any error
 * text as a toast, while the visit record call gives no feedback on failure.
 */
package cn.elbefen.core.view.home.hospitalregistration;

import android.text.TextUtils;
import android.widget.Toast;

import cn.elbefen.core.module.VisitRecordCardList;
import cn.elbefen.core.module.home.HospitalRegistrationDataList;
import cn.elbefen.core.net.Request.PatientPerDayByDoctorRequest;
import cn.elbefen.core.net.Request.VisitRecordNumbersRequest;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.data.FetcherResponse;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.drakeet.support.toast.ToastCompat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HospitalRegistrationPresenter extends HospitalRegistrationContract.Presenter {
    private static final String TAG = HospitalRegistrationPresenter.class.getSimpleName();

    /**
     * Nothing is added here; the two methods below add their requests to the composite when they
     * start them, so detaching the view disposes them.
     */
    @Override
    public void subscribe(CompositeDisposable compositeDisposable) {

    }

    @Override
    public void getPatientListPerDayByDoctor(PatientPerDayByDoctorRequest requestObj) {
        String json = new Gson().toJson(requestObj);
        // The whole request object becomes a single UTF-8 JSON body; its field names come from
        // Gson's default naming.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new TitanDoctorFetcher().getPatientListPerDayByDoctor(requestBody)
                .subscribe(new Observer<FetcherResponse<HospitalRegistrationDataList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets the pending request be disposed along with the
                        // presenter's other subscriptions.
                        compositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(FetcherResponse<HospitalRegistrationDataList> listFetcherResponse) {
                        // A null response produces no view callback at all.
                        if (listFetcherResponse != null) {
                            // Code 0 is the only success; any other code still calls the view,
                            // with null, so it hears back either way.
                            if (listFetcherResponse.code == 0) {
                                if (getView() != null){
                                    getView().onPatientListPerDayByDoctor(listFetcherResponse.data);
                                }

                            } else {

                                if (getView() != null){
                                    getView().onPatientListPerDayByDoctor(null);
                                }
                                // A toast appears only when the server supplied a message.
                                if (!TextUtils.isEmpty(listFetcherResponse.errmsg)) {
                                    ToastUtil.toastLongMessage(listFetcherResponse.errmsg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // A transport or parsing error is handled like a non-zero code: the view
                        // gets null.
                        if (getView() != null){
                            getView().onPatientListPerDayByDoctor(null);
                        }

                        // The toast needs both a message and an application context from TUIKit;
                        // without either, only the view callback happens.
                        if (!TextUtils.isEmpty(throwable.getMessage()) && TUIKit.getAppContext() != null) {
                            ToastCompat.makeText(TUIKit.getAppContext(),
                                    throwable.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    // Nothing to do here, because each response is fully handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getVisitRecordByVisitNumbers(VisitRecordNumbersRequest requestObj) {
        String json = new Gson().toJson(requestObj);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new TitanDoctorFetcher().getVisitRecordByVisitNumbers(requestBody)
                .subscribe(new Observer<FetcherResponse<VisitRecordCardList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(FetcherResponse<VisitRecordCardList> listFetcherResponse) {
                        if (listFetcherResponse != null) {
                            // Unlike the patient list, a non-zero code or a null response gives
                            // the view no callback, so it keeps what it already shows.
                            if (listFetcherResponse.code == 0) {
                                if (getView() != null){
                                    getView().onUpdateVisitRecordNumbersList(listFetcherResponse.data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
