/*
 * Serializes the request to JSON, sends it through TitanDoctorFetcher, and passes the resulting
 * page to the attached view. subscribe must be called before getUnVisitPatientList so the
 * request's Disposable joins the shared CompositeDisposable. A non-zero response code or a stream
 * error sends null to the view and shows the server or exception message as a toast when one is
 * present.
 */
package cn.elbefen.core.view.home.videoreview;

import android.text.TextUtils;
import android.widget.Toast;

import cn.elbefen.core.module.PageCardList;
import cn.elbefen.core.net.Request.UnVisitPatienRequest;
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

public class VideoReviewListPresenter extends VideoReviewListContract.Presenter {
    private static final String TAG = "VideoReviewListPresenter";
    /**
     * Set only by subscribe; stays null until then.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void getUnVisitPatientList(UnVisitPatienRequest unVisitPatienRequest) {
        String json = new Gson().toJson(unVisitPatienRequest);
        // The body is sent as JSON with UTF-8 charset, built from Gson's output of the request
        // object.
        RequestBody jsonBody = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        new TitanDoctorFetcher().getUnVisitPatientList(jsonBody).subscribe(new Observer<FetcherResponse<PageCardList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Without a prior subscribe call the Disposable is not tracked, so this request
                // cannot be cancelled through the composite.
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(FetcherResponse<PageCardList> response ) {
                // A null response triggers no callback, so the view gets neither data nor null in
                // that case.
                if (response != null) {
                    // Code 0 is treated as success and response.data is forwarded as is; any other
                    // code counts as failure.
                    if (response.code == 0) {
                        if(getView() != null) {
                            getView().onConsultationList(response.data);
                        }
                    } else {
                        if(getView() != null) {
                            getView().onConsultationList(null);
                        }
                        // The server error message is toasted only when it is non-empty.
                        if (!TextUtils.isEmpty(response.errmsg))
                            ToastUtil.toastLongMessage(response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view is told to clear or stop loading with null before any toast is
                // attempted.
                if(getView() != null) {
                    getView().onConsultationList(null);
                }
                // The toast needs a non-empty message and an available application context from
                // TUIKit; otherwise the error is not shown to the user.
                if (null != e.getMessage() && !e.getMessage().equals("") && TUIKit.getAppContext() != null) {
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stores the composite that onSubscribe adds each request's Disposable to; later calls replace
     * it.
     */
    @Override
    public void subscribe(CompositeDisposable disposable) {
        mCompositeDisposable = disposable;
    }

}
