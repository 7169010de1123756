/*
 * Drives a bindable switch row that is shown or hidden by a tenant-wide provider setting and
 * reflects the doctor's saved isRationalMedication flag. The constructor fires two independent
 * network requests. showItem decides showUseSetting and queryDoctorMySet decides openUseSettting,
 * and their callbacks may arrive in either order. A click sends the inverted flag and updates the
 * switch only when the save succeeds.
 */
package cn.elbefen.core.module.mine;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.setting.DoctorMySetInfo;
import cn.elbefen.core.module.setting.DoctorUseDragSetRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.utils.SsoNetUtil;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class UseDragModel extends BaseObservable {

    /**
     * Whether the row is visible. Both showItem and a failed queryDoctorMySet write it, so
     * whichever callback runs last decides.
     */
    private boolean showUseSetting;
    private boolean openUseSettting;

    @Bindable
    public boolean isShowUseSetting() {
        return showUseSetting;
    }

    public void setShowUseSetting(boolean showUseSetting) {
        this.showUseSetting = showUseSetting;
        notifyPropertyChanged(BR.showUseSetting);
    }

    @Bindable
    public boolean isOpenUseSettting() {
        return openUseSettting;
    }

    public void setOpenUseSettting(boolean openUseSettting) {
        this.openUseSettting = openUseSettting;
        notifyPropertyChanged(BR.openUseSettting);
    }

    /**
     * Both lookups start here without waiting for each other, so the model is usable at once but
     * both flags begin false.
     */
    public UseDragModel() {
        showItem();
        queryDoctorMySet();
    }

    public void showItem() {
        // Reads the logged-in user's tenantId to scope the CDSS_AGENT_PROVIDER lookup.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        SsoNetUtil.getGlobalKeyValueInfo("CDSS_AGENT_PROVIDER", userInfo.tenantId, new IBaseCallBack() {
            @Override
            public void onError(String actionName, int code, String failReason) {

            }

            @Override
            public void onSuccess(Object bean) {
                HstSwitchInfo hstSwitchInfo = (HstSwitchInfo) bean;
                // A null bean or a null value leaves showUseSetting as it was. A value of "HZYY"
                // shows the row, and any other value, including "", hides it.
                if (hstSwitchInfo == null)
                    return;
                String providerCode = hstSwitchInfo.getValue();
                if (providerCode == null)
                    return;
                if (!providerCode.equals("HZYY")) {
                    setShowUseSetting(false);
                }
                if (providerCode.equals("HZYY")) {
                    setShowUseSetting(true);
                }
            }
        });
    }

    private void queryDoctorMySet() {
        TitanDoctorNetUtil.queryDoctorMySet(new IBaseCallBack() {
            @Override
            public void onError(String actionName, int code, String failReason) {
                // A failed settings query hides the row, even if showItem has already shown it.
                UseDragModel.this.setShowUseSetting(false);
            }

            @Override
            public void onSuccess(Object o) {
                DoctorMySetInfo bean = (DoctorMySetInfo) o;
                if (bean == null)
                    return;
                // Any non-zero flag counts as on. For example, 1 gives true and 0 gives false.
                boolean open = bean.isRationalMedication != 0;
                UseDragModel.this.setOpenUseSettting(open);
            }
        });
    }

    public void onClickItem(View view) {
        // Sends the opposite of the current state: open (true) sends 0 and closed sends 1. The
        // value is final so that onSuccess can apply it.
        final int isRationalMedication = openUseSettting ? 0 : 1;
        TitanDoctorNetUtil.saveDoctorMySet(new DoctorUseDragSetRequest(isRationalMedication), new IBaseCallBack() {
            @Override
            public void onError(String actionName, int code, String failReason) {
                ToastUtil.toastShortMessage(failReason);
            }

            @Override
            public void onSuccess(Object bean) {
                // Local state takes the sent value only after the server accepts. On error the switch keeps its
                // value and the failure reason is shown in a toast.
                setOpenUseSettting(isRationalMedication != 0);
            }

        });
    }
}
