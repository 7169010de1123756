/*
 * Pairs the view callback with the abstract presenter for the unvisited-patient list. The
 * presenter takes a request and reports back through onConsultationList.
 */
package cn.elbefen.core.view.home.videoreview;

import cn.elbefen.core.module.PageCardList;
import cn.elbefen.core.net.Request.UnVisitPatienRequest;
import cn.elbefen.framework.mvp.presenter.RxMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

public class VideoReviewListContract {
    public interface View extends IMvpView {
        /**
         * Receives the page on success; the presenter passes null on a failed response or error.
         */
        void onConsultationList(PageCardList data);
    }

    public abstract static class Presenter extends RxMvpPresenter<View> {
        public abstract void getUnVisitPatientList(UnVisitPatienRequest unVisitPatienRequest);
    }
}
