/*
 * Model for the contacts entry in the personal center. Where a tap leads is decided by two flags
 * in a DoctorBookOpenBean that the caller supplies. Until setDoctorBookOpenBean has been called,
 * taps do nothing. The bound showPhone flag defaults to true and is only changed through its
 * setter.
 */
package cn.elbefen.core.module.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.activity.AddressBookActivity;
import cn.elbefen.core.activity.TelephoneListActivity;
import cn.elbefen.core.netmodel.my.result.DoctorBookOpenBean;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.framework.webview.WebViewActivity;

/**
 * 个人中心 -- 通讯录 -- Model
 */
public class MineTelephoneModel extends BaseObservable {

    private boolean showPhone = true;

    private DoctorBookOpenBean doctorBookOpenBean;


    @Bindable
    public boolean isShowPhone() {
        return showPhone;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
        notifyPropertyChanged(BR.showPhone);
    }

    public void setDoctorBookOpenBean(DoctorBookOpenBean doctorBookOpenBean) {
        this.doctorBookOpenBean = doctorBookOpenBean;
    }

    public void clickTelephone(View view) {
        // Taps that isFastClick(600) reports are ignored, as are taps before the bean is set.
        if (AppUtils.isFastClick(600)) return;
        if (doctorBookOpenBean == null) return;
        boolean innerOpenState = doctorBookOpenBean.isInnerOpenState();
        boolean referralOpenState = doctorBookOpenBean.isReferralOpenState();
        Log.d("MineTelephoneModel", "innerOpenState = " + innerOpenState + ", referralOpenState = " + referralOpenState);
        // Both flags true opens the address book and passes the transfer router path. Inner only
        // opens the telephone list. Referral only opens a web view with the same path. Both false
        // falls through with no screen. All branches start from the tapped view's context.
        if (innerOpenState && referralOpenState) {
            Intent intent = new Intent(view.getContext(), AddressBookActivity.class);
            intent.putExtra("router", "/twoway/transfer-out-doctor");
            view.getContext().startActivity(intent);
        } else if (innerOpenState && !referralOpenState) {
            new TelephoneListActivity.Builder(view.getContext()).launch();
        } else if (!innerOpenState && referralOpenState) {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("router", "/twoway/transfer-out-doctor");
            view.getContext().startActivity(intent);
        }
    }

}
