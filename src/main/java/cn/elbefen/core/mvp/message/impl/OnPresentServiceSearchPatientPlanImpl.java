/*
 * Runs a patient plan search and reports the results to a callback that also implements
 * OnPresentMemberIhcService. onApply sends only when param is a SearchPatientRequest and the
 * callback has that type. In the reply, onNoList is chosen from the size of this page and the
 * callback's current list size. A non-empty reply instead gets onList followed by onSuccess with
 * the whole MineIhcListDetail.
 */
package cn.elbefen.core.mvp.message.impl;

import cn.elbefen.core.module.mine.MineIhcListDetail;
import cn.elbefen.core.module.mine.MineIhcListItem;
import cn.elbefen.core.mvp.message.service.OnPresentMemberIhcService;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.SearchPatientRequest;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnPresentServiceSearchPatientPlanImpl extends OnPresentService {

    /**
     * Captured from mOnPreCallback on each qualifying onApply; reply handling and failure toasts
     * go through it rather than the plain callback.
     */
    private OnPresentMemberIhcService mOnPresentMemberIhcService;

    @Override
    public void onApply(Object param) {
        if (param == null) {
            return;
        } else {

            // Any other param type, a null callback or one without the OnPresentMemberIhcService
            // type ends the call without a request or a callback.
            if (param instanceof SearchPatientRequest) {
                SearchPatientRequest searchPatientRequest = (SearchPatientRequest) param;
                if (mOnPreCallback == null) {
                    return;
                } else {

                    if (mOnPreCallback instanceof OnPresentMemberIhcService) {
                        mOnPresentMemberIhcService = (OnPresentMemberIhcService) mOnPreCallback;

                        OnNetWorkService onNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_SEARCH_PLAN.getNameType());
                        if (onNetWorkService == null) {
                            return;
                        } else {
                            onNetWorkService.setOnNetCallback(new OnNetCallback() {
                                @Override
                                public void onSuccess(Object response) {

                                    MineIhcListDetail searchPatientItem = (MineIhcListDetail) response;

                                    if (mOnPresentMemberIhcService == null) {
                                        return;
                                    } else {
                                        // A null reply counts as no results and triggers onNoList
                                        // directly.
                                        if (searchPatientItem == null) {
                                            mOnPresentMemberIhcService.onNoList();
                                            return;
                                        }
                                    }

                                    List<MineIhcListItem> patients = searchPatientItem.patients;

                                    // onNoList fires only if this reply is empty and the
                                    // callback's list is empty too. For example, 0 patients with
                                    // getListSize() of 10 sends no signal, so rows already shown
                                    // stay.
                                    if (patients.size() == 0
                                            && mOnPresentMemberIhcService.getListSize() == 0) {
                                        mOnPresentMemberIhcService.onNoList();
                                    }

                                    // A non-empty reply signals onList first, then passes the full
                                    // detail object to onSuccess, not just the patients list.
                                    if (patients.size() > 0) {
                                        mOnPresentMemberIhcService.onList();
                                        mOnPresentMemberIhcService.onSuccess(searchPatientItem);
                                    }

                                }

                                @Override
                                public void onFail(String msg) {
                                    // A failure only shows a toast; onFail is not called on this
                                    // path.
                                    if (mOnPresentMemberIhcService != null) {
                                        mOnPresentMemberIhcService.onToastMessage(msg);
                                    }
                                }
                            });

                            onNetWorkService.onRequest(searchPatientRequest);

                        }

                    }
                }
            }
        }
    }
}
