/*
 * Fetches the IHC list for the home screen and tells the view whether to show it. onApply needs an
 * IhcListFetcherRequest parameter and a callback implementing OnPreHomeIHCListService, and sends
 * the request through the HOME_IHC_LIST network service. On reply, it weighs the server's list
 * against the view's own local list from getLocalList.
 */
package cn.elbefen.core.mvp.home.impl;

import cn.elbefen.core.module.home.ThcItem;
import cn.elbefen.core.module.home.ThcList;
import cn.elbefen.core.mvp.home.service.OnPreHomeIHCListService;
import cn.elbefen.core.net.Ihc.IhcListFetcherRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnPresentServiceHomeIHCListImpl extends OnPresentService {
    /**
     * Typed view of mOnPreCallback, kept for use inside the asynchronous response handlers.
     */
    private OnPreHomeIHCListService mOnPreHomeIHCListService;
    @Override
    public void onApply(Object param) {
        if( param == null ) {
            return;
        }
        if(!(param instanceof IhcListFetcherRequest))
            return;
        IhcListFetcherRequest listRequest = (IhcListFetcherRequest) param;

        if (mOnPreCallback == null)
            return;
        if(!(mOnPreCallback instanceof OnPreHomeIHCListService))
            return;
        mOnPreHomeIHCListService = (OnPreHomeIHCListService) mOnPreCallback;

        OnNetWorkService request = OnHomeFacory.getChatService(OnHomeEnum.HOME_IHC_LIST.getNameType());
        if(request == null)
            return;
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                        ThcList response = (ThcList) data;
                        if (response == null) {
                            return;
                        }
                        List<ThcItem> list = response.resultList;
                        if (mOnPreHomeIHCListService == null) {
                            return;
                        }
                        if (list == null) {
                            return;
                        }
                        // A null response, result list or local list ends handling with no view
                        // call, so the view keeps its previous state.
                        if (mOnPreHomeIHCListService.getLocalList() == null) {
                            return;
                        }
                        // These two conditions are complements, so exactly one branch runs. If
                        // both lists are empty, onNoIHCList is called. If either list has items,
                        // onIHCList is called and the whole ThcList, not just resultList, goes to
                        // onSuccess. For example, an empty server list with two local items still
                        // shows the list.
                        if (list.size() == 0 && mOnPreHomeIHCListService.getLocalList().size() == 0) {
                            mOnPreHomeIHCListService.onNoIHCList();
                        }
                        if (list.size() > 0 || mOnPreHomeIHCListService.getLocalList().size() > 0) {
                            mOnPreHomeIHCListService.onIHCList();
                            mOnPreHomeIHCListService.onSuccess(data);
                        }
            }

            @Override
            public void onFail(String msg) {
                // A failure hides the list without showing a message.
                if(mOnPreHomeIHCListService != null )
                    mOnPreHomeIHCListService.onNoIHCList();
            }
        });
        request.onRequest(listRequest);
    }
}
