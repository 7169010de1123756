/*
 * Concrete presenter for the pre-consultation contract whose subscribe adds nothing to the given
 * CompositeDisposable.
 */
package cn.elbefen.core.view.home.preConsultation;

import io.reactivex.disposables.CompositeDisposable;

/**
 *  预诊
 */
public class PreConsultationPresenter extends PreConsultationContract.Presenter {
    private static final String TAG = "MyInvitationPresenter";

    @Override
    public void subscribe(CompositeDisposable compositeDisposable) {

    }

}
