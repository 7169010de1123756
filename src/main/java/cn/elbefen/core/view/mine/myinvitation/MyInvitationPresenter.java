/*
 * Presenter for the invitation screen; subscribe receives the disposables container and registers
 * nothing in it.
 */
package cn.elbefen.core.view.mine.myinvitation;

import io.reactivex.disposables.CompositeDisposable;

public class MyInvitationPresenter extends MyInvitationContract.Presenter {

    private static final String TAG = "MyInvitationPresenter";

    @Override
    public void subscribe(CompositeDisposable disposables) {

    }
}
