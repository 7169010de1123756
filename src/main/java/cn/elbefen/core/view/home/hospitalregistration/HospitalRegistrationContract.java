/*
 * Pairs the view callbacks with the abstract presenter for the hospital registration screen. The
 * presenter issues the two requests, and each result comes back through the matching view
 * callback.
 */
package cn.elbefen.core.view.home.hospitalregistration;

import cn.elbefen.core.module.VisitRecordCardList;
import cn.elbefen.core.module.home.HospitalRegistrationDataList;
import cn.elbefen.core.net.Request.PatientPerDayByDoctorRequest;
import cn.elbefen.core.net.Request.VisitRecordNumbersRequest;
import cn.elbefen.framework.mvp.presenter.RxMvpPresenter;
import cn.elbefen.framework.mvp.view.IMvpView;

public class HospitalRegistrationContract {

    /**
     * onPatientListPerDayByDoctor may receive null, which the presenter sends when a request fails
     * or returns a non-zero code.
     */
    public interface View extends IMvpView {
        void onPatientListPerDayByDoctor(HospitalRegistrationDataList data);

        void onUpdateVisitRecordNumbersList(VisitRecordCardList data);
    }

    public abstract static class Presenter extends RxMvpPresenter<View> {
        public abstract void getPatientListPerDayByDoctor(PatientPerDayByDoctorRequest requestObj);
        public abstract void getVisitRecordByVisitNumbers(VisitRecordNumbersRequest request);
    }
}
