/*
 * Declares the empty presenter base and view interface that pair the invitation screen with its
 * presenter.
 */
package cn.elbefen.core.view.mine.myinvitation;

import cn.elbefen.framework.mvp.presenter.RxMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

public class MyInvitationContract {
    public static abstract class Presenter extends RxMvpPresenter<View> {

    }

    public interface View extends IMvpView {

    }
}
