/*
 * Bindable model for a single on/off setting whose state mirrors the server's isHidden field.
 * Building an instance starts a query at once, so the switch reads false until the reply arrives.
 * A reply of "1" sets it true and "0" sets it false; any other value leaves it as it is. A click
 * sends the opposite of the current state and flips the local value only after the save succeeds.
 */
package cn.elbefen.core.module.mine;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.setting.DoctorMySetInfo;
import cn.elbefen.core.module.setting.DoctorMySetRequest;
import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class MineSettingModel extends BaseObservable {

    private boolean isOpenMineSetttting;

    /**
     * Because the query starts here, every new instance makes its own network request.
     */
    public MineSettingModel() {
        queryDoctorMySet();
    }

    @Bindable
    public boolean isOpenMineSetttting() {
        return isOpenMineSetttting;
    }

    public void setOpenMineSetttting(boolean openMineSetttting) {
        isOpenMineSetttting = openMineSetttting;
        notifyPropertyChanged(BR.openMineSetttting);
    }

    private void queryDoctorMySet() {
        TitanDoctorNetUtil.queryDoctorMySet(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                DoctorMySetInfo info = (DoctorMySetInfo) data;
                // A null payload leaves the current value untouched, whereas a query error forces
                // it to false.
                if (info == null) return;
                if ("0".equals(info.isHidden)) {
                    setOpenMineSetttting(false);
                }
                if ("1".equals(info.isHidden)) {
                    setOpenMineSetttting(true);
                }
            }

            @Override
            public void onError(String funcName, int errorCode, String errorMessage) {
                setOpenMineSetttting(false);
            }
        });
    }

    /**
     * Example: if the switch shows true, "0" is sent and a successful save flips it to false. If
     * it shows false, "1" is sent. The initial "0" is always overwritten by one of the branches.
     */
    public void onClickItem(View view) {
        String dataVa = "0";//隐藏状态
        if (isOpenMineSetttting) {//如果点击前是true
            dataVa = "0";
        } else {
            dataVa = "1";
        }
        DoctorMySetRequest request = new DoctorMySetRequest(dataVa);
        TitanDoctorNetUtil.saveDoctorMySet(request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                setOpenMineSetttting(!isOpenMineSetttting);
            }

            @Override
            public void onError(String funcName, int errorCode, String errorMessage) {
                ToastUtil.toastShortMessage(errorMessage);
                // Setting the field to its own value still fires the change notification. A view
                // the user toggled is therefore redrawn from the unchanged stored state.
                setOpenMineSetttting(isOpenMineSetttting);
            }
        });
    }


}
