/*
 * Contract pairing a memberless view interface with an abstract RxMvpPresenter typed to that view.
 */
package cn.elbefen.core.view.home.preConsultation;

import cn.elbefen.framework.mvp.presenter.RxMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

public class PreConsultationContract {

    public interface View extends IMvpView {

    }

    public static abstract class Presenter extends RxMvpPresenter<View> {

    }
}
