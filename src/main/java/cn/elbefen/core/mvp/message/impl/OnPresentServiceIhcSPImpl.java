/*
 * Fetches IHC and SP plan items with a GET request, merges them into one list and reports it to a
 * callback that must also implement OnPresentMemberIhcService. onApply resolves the service and
 * checks the callback's type. It then installs a reply handler that rebuilds the shared
 * mIhcItemList from the response and signals whether the list is empty. The list is an instance
 * field reused across calls, so each non-null reply replaces what the previous one put there.
 */
package cn.elbefen.core.mvp.message.impl;

import cn.elbefen.core.module.mine.IhcItem;
import cn.elbefen.core.module.mine.IhcList;
import cn.elbefen.core.mvp.message.service.OnPresentMemberIhcService;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.ArrayList;
import java.util.List;

public class OnPresentServiceIhcSPImpl extends OnPresentService {

    /**
     * Assigned from mOnPreCallback on each onApply that passes the type check; it receives the
     * onList and onNoList signals.
     */
    private OnPresentMemberIhcService mOnPresentMemberIhcService;
    /**
     * This same list object is handed to onSuccess each time, so a receiver that keeps it sees it
     * cleared and refilled on the next non-null reply.
     */
    private List<IhcItem> mIhcItemList = new ArrayList<>();

    @Override
    public void onApply(Object param) {
        // The caller's param is not used; the request never depends on it.
        OnNetWorkService onNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_IHC_SP_LIST.getNameType());
        if (onNetWorkService == null) {
            return;
        } else {

            if (mOnPreCallback == null) {
                return;
            } else {
                // When the callback lacks the OnPresentMemberIhcService type, no request is sent
                // and nothing is reported.
                if (mOnPreCallback instanceof OnPresentMemberIhcService) {
                    mOnPresentMemberIhcService = (OnPresentMemberIhcService) mOnPreCallback;

                    if (mOnPresentMemberIhcService == null) {
                        return;
                    }

                    onNetWorkService.setOnNetCallback(new OnNetCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            IhcList ihcList = (IhcList) response;

                            // A null response returns before the clear, so the list keeps the
                            // earlier items and no callback or signal is made.
                            if (ihcList == null) {
                                return;
                            } else {

                                // Clearing first keeps items from a previous reply from being
                                // repeated.
                                mIhcItemList.clear();

                                List<IhcItem> planIHCList = ihcList.planIHCList;
                                List<IhcItem> planSPLIst = ihcList.planSPLIst;

                                // IHC items go first, then SP items; for example, 2 IHC and 3 SP
                                // items give a list of 5 with the SP ones at indexes 2 to 4. A
                                // null part is skipped.
                                if (planIHCList != null) {
                                    mIhcItemList.addAll(planIHCList);
                                }

                                if (planSPLIst != null) {
                                    mIhcItemList.addAll(planSPLIst);
                                }

                            }

                            // onSuccess runs even when the merged list is empty, and always before
                            // the list signal.
                            if (mOnPreCallback != null) {
                                mOnPreCallback.onSuccess(mIhcItemList);
                            }

                            if (mOnPresentMemberIhcService == null) {
                                return;
                            }

                            // Exactly one of onNoList or onList follows, chosen by the merged
                            // size: 0 gives onNoList, 1 or more gives onList.
                            if (mIhcItemList.size() == 0) {
                                mOnPresentMemberIhcService.onNoList();
                            }

                            if (mIhcItemList.size() > 0) {
                                mOnPresentMemberIhcService.onList();
                            }



                        }

                        @Override
                        public void onFail(String msg) {
                            // Failure calls onFail before showing the toast.
                            if (mOnPreCallback != null) {
                                mOnPreCallback.onFail();
                                mOnPreCallback.onToastMessage(msg);
                            }
                        }
                    });

                    // A new empty Object is sent as the GET parameter, so nothing from the caller
                    // travels with the request.
                    onNetWorkService.onRequestGet(new Object());
                }
            }
        }
    }
}
