/*
 * Shows the bound-account state through a RequeryBindCompleteViewModel that shares a
 * RequeryBindAccountBean with the layout binding. When the view model reports success, the stored
 * login info gets new meeting tenant and token values. The user then sees a confirmation toast,
 * the account binding screen is launched and the current activity is finished. Message callbacks
 * become long toasts, and failures are ignored.
 */
package cn.elbefen.core.view.mine.accountbind;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.AccountBindActivity;
import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.mvp.home.service.OnPreCallbackDoctorInfoService;
import cn.elbefen.core.mvvm.BindComlpeteBinding;
import cn.elbefen.core.mvvm.mine.RequeryBindAccountBean;
import cn.elbefen.core.mvvm.mine.RequeryBindCompleteViewModel;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.BaseFrameLayout;

public class BindCompleteLayout extends BaseFrameLayout {

    private RequeryBindAccountBean mRequeryBindAccountBean;
    private RequeryBindCompleteViewModel mRequeryBindCompleteViewModel;

    public BindCompleteLayout(Context context) {
        super(context);
    }

    public BindCompleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindCompleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        BindComlpeteBinding comlpeteBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_complete_bind, this, true);
        mRequeryBindAccountBean = new RequeryBindAccountBean();
        mRequeryBindCompleteViewModel = new RequeryBindCompleteViewModel(mRequeryBindAccountBean);
        comlpeteBinding.setSignInViewModel(mRequeryBindCompleteViewModel);
        comlpeteBinding.setUserBean(mRequeryBindAccountBean);
        // Only onSuccess and onToastMessage act; the doctor-info callback is part of the interface
        // and left empty.
        mRequeryBindCompleteViewModel.setOnPreCallback(new OnPreCallbackDoctorInfoService() {
            @Override
            public void onShowDocotorInfo(HomeMineInfo homeMineInfo) {
            }

            @Override
            public void onSuccess(Object object) {
                // Writes fixed values into the meeting fields and saves the whole UserInfo back
                // through the login service, so later reads of getUserInfo see the changed fields.
                UserInfo loginInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                loginInfo.meetTenantId = "";
                loginInfo.meetToken = "123";
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(loginInfo);
                // The toast text confirms that unbinding succeeded.
                Toast.makeText(getContext(), "解除绑定成功", Toast.LENGTH_LONG).show();
                AccountBindActivity.Builder builder = new AccountBindActivity.Builder(getContext());
                // Starts the bind screen first, then finishes the host; the cast that follows
                // needs this view to sit in an Activity context, or a ClassCastException is
                // thrown.
                builder.launch();
                ((Activity)getContext()).finish();
            }

            @Override
            public void onToastMessage(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail() {

            }
        });
    }
}
