/*
 * Loads the patient list for a certified doctor and reports the outcome to a list view. onApply
 * checks that the registered callback is an OnPresentMyPatientListService, and rejects an
 * uncertified account with onFail. It then stamps the request with the logged-in doctorId and a
 * status filter, and sends it through the network service for HOME_MYPATIENT_LIST. The success
 * callback compares the view's current list size with the server's totalCount to decide which
 * signals the view gets. Failures become a toast plus onFail.
 */
package cn.elbefen.core.mvp.home.impl;

import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.mvp.home.service.OnPresentMyPatientListService;
import cn.elbefen.core.net.Request.TeletextCardListRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.ArrayList;
import cn.elbefen.sso.Constant;

public class OnPresentServiceMyPatientImpl extends OnPresentService {

    /**
     * Cast view of mOnPreCallback, set on each onApply before the request goes out, so the
     * asynchronous success callback can read it later.
     */
    private OnPresentMyPatientListService mOnPresentMyPatientListService;


    @Override
    public void onApply(Object mObject) {

        if (mOnPreCallback == null) {
            return;
        }

        if (!(mOnPreCallback instanceof OnPresentMyPatientListService)) {
            return;
        }

        // The cast is stored before the certification check so that an uncertified account still
        // reaches the view through onFail.
        mOnPresentMyPatientListService = (OnPresentMyPatientListService) mOnPreCallback;

        // only certified doctors (STATUS_CERTIFICATION_SUCCESS) may load the patient list
        if(Constant.STATUS_CERTIFICATION_SUCCESS != ApplicationImpl.getCerStatus()){
            mOnPresentMyPatientListService.onFail();
            return;
        }

        // A null or wrongly typed request ends the call silently; the view gets no callback.
        if(mObject == null){
            return;
        }

        if(!(mObject instanceof TeletextCardListRequest)) return;

        // The status filter always holds the single value 5 and replaces any status list the
        // caller had set.
        ArrayList<Integer> status = new ArrayList<>();
        status.add(Integer.valueOf(5));
        // doctorId comes from the logged-in user info and overwrites whatever the caller put in
        // the request.
        String doctorId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        final TeletextCardListRequest mTeletextCardListRequest = (TeletextCardListRequest) mObject;
        mTeletextCardListRequest.doctorId = doctorId;
        mTeletextCardListRequest.status = status;

        // If no network service is registered for this key, nothing is sent and the view is not
        // told.
        OnNetWorkService mOnNetWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_MYPATIENT_LIST.getNameType());

        if (mOnNetWorkService == null) {
            return;
        }
        mOnNetWorkService.setOnNetCallback(new OnNetCallback() {

            @Override
            public void onSuccess(Object mObject) {
                // The result is assumed to be a TeletextCardInfoList; totalCount is the
                // server-side total, not the size of this page.
                TeletextCardInfoList mTeletextCardInfoList = (TeletextCardInfoList) mObject;
                int totalCount = mTeletextCardInfoList.totalCount;

                if (mOnPresentMyPatientListService == null) {
                    return;
                }

                // The first two checks are exclusive; the empty-state check is independent and reads
                // getListSize again after onSuccess. On page "1" with every item loaded, only the first block runs.
                if(mOnPresentMyPatientListService.getListSize() == totalCount) {
                    mOnPresentMyPatientListService.onSuccess(mObject);
                    mOnPresentMyPatientListService.onLoadEnd();

                    mOnPresentMyPatientListService.onList();
                }

                else if(mOnPresentMyPatientListService.getListSize() < totalCount || mTeletextCardListRequest.page.equals("1")) {
                    // Example: the view holds 10 items and the total is 30, so it gets onSuccess
                    // then onComplete. With 40 items and a total of 30, this branch runs only on
                    // page "1"; on page "2" neither branch delivers anything.
                    mOnPresentMyPatientListService.onSuccess(mObject);
                    mOnPresentMyPatientListService.onComplete();

                    mOnPresentMyPatientListService.onList();
                }

                // With a total of 0 and an empty view, the first branch already ran because 0
                // equals 0, so the view gets onList and then onNoList.
                if(mOnPresentMyPatientListService.getListSize() == 0 && totalCount == 0){

                    mOnPresentMyPatientListService.onNoList();
                }

            }

            @Override
            public void onFail(String message) {
                // Uses the base mOnPreCallback rather than the cast field, so failures are
                // reported even for callbacks that never passed the type check.
                if (mOnPreCallback != null) {
                    mOnPreCallback.onToastMessage(message);
                    mOnPreCallback.onFail();
                }
            }
        });
        // Sent only after the callback is installed, so a fast response cannot be missed.
        mOnNetWorkService.onRequest(mTeletextCardListRequest);
    }
}
