/*
 * Loads the current doctor's consultation-type settings and hands them to an AdapterWorkSettting.
 * The constructor stores the adapter and then calls getDate. On success the result list goes to
 * the adapter through addRest, and showList is set from whether that list is empty. The result is
 * not stored in mWorkSetttingModelList.
 */
package cn.elbefen.core.module.mine;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.adapter.mine.AdapterWorkSettting;
import cn.elbefen.core.netmodel.my.factory.OnMineEnum;
import cn.elbefen.core.netmodel.my.factory.OnMineFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.ArrayList;
import java.util.List;

public class WorkkSettingLayoutViewModel extends BaseObservable {

    /**
     * Starts empty. Only setmWorkSetttingModelList replaces it, and getDate does not write it.
     */
    private List<WorkSetttingModel> mWorkSetttingModelList = new ArrayList<>();
    private AdapterWorkSettting mAdapterWorkSettting;
    /**
     * Starts true, the same value an empty result produces, so the flag already matches an empty
     * state before any response.
     */
    private boolean showList = true;


    @Bindable
    public boolean isShowList() {
        return showList;
    }

    public void setShowList(boolean showList) {
        this.showList = showList;
        notifyPropertyChanged(BR.showList);
    }

    @Bindable
    public List<WorkSetttingModel> getmWorkSetttingModelList() {
        return mWorkSetttingModelList;
    }

    public void setmWorkSetttingModelList(List<WorkSetttingModel> mWorkSetttingModelList) {
        this.mWorkSetttingModelList = mWorkSetttingModelList;
        notifyPropertyChanged(BR.mWorkSetttingModelList);
    }

    public WorkkSettingLayoutViewModel(AdapterWorkSettting adapterWorkSettting) {
        // Assigned before getDate so the success callback can reach the adapter. A null adapter is
        // allowed: the rows are dropped, but showList is still updated.
        mAdapterWorkSettting = adapterWorkSettting;
        getDate();
    }


    public void getDate() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // If no service exists for MINE_SEARCH_INQUITY, nothing is requested and showList keeps
        // its initial true.
        OnNetWorkService onNetWorkService = OnMineFacory.getChatService(OnMineEnum.MINE_SEARCH_INQUITY.getNameType());
        if (onNetWorkService == null) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object bean) {
                List list = (List) bean;
                if (mAdapterWorkSettting != null) {
                    mAdapterWorkSettting.addRest(list);
                }

                // showList is true only for an empty result. For example, 0 items gives true and 3
                // items gives false.
                if (list.size() == 0) {
                    setShowList(true);
                }

                if (list.size() > 0) {
                    setShowList(false);
                }

            }

            @Override
            public void onFail(String error) {

            }
        });
        // The request is keyed by the logged-in user's doctorId.
        onNetWorkService.onRequestGet(userInfo.doctorId);
    }


}
