/*
 * Drives the account-binding row. getByToken asks the bind service for the bound phone number and
 * shows it in a dark color, or shows the "去绑定" placeholder in blue if the request fails. gotoBind
 * reads that label to choose the next screen, so the placeholder text also marks the not-bound
 * state.
 */
package cn.elbefen.core.mvvm.mine;

import android.graphics.Color;
import android.view.View;

import cn.elbefen.core.activity.LoginMettingActivity;
import cn.elbefen.core.activity.MeetBindCompleteActivity;
import cn.elbefen.core.netmodel.my.factory.OnMineEnum;
import cn.elbefen.core.netmodel.my.factory.OnMineFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class AccountBindViewModel {

    private RequeryBindAccountBean mRequeryBindAccountBean;

    /**
     * Starts in the not-bound state until getByToken gets an answer.
     */
    public AccountBindViewModel(RequeryBindAccountBean bindAccountBean){
            mRequeryBindAccountBean = bindAccountBean;
            mRequeryBindAccountBean.phoneNumber.set("去绑定");
            this.mRequeryBindAccountBean.textColor.set(Color.parseColor("#FF3B48EE"));
    }

    public void getByToken(){

        OnNetWorkService onNetWorkService = OnMineFacory.getChatService(OnMineEnum.MINE_MEET_ACCOUNT_BIND.getNameType());
        if (onNetWorkService == null) return;
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                // The response object is cast to String, so the service must return the phone
                // number as text.
                mRequeryBindAccountBean.phoneNumber.set((String) object);
                AccountBindViewModel.this.mRequeryBindAccountBean.textColor.set(Color.parseColor("#FF2B353F"));

            }

            @Override
            public void onFail(String s) {
                mRequeryBindAccountBean.phoneNumber.set("去绑定");
                AccountBindViewModel.this.mRequeryBindAccountBean.textColor.set(Color.parseColor("#FF3B48EE"));

            }
        });
        onNetWorkService.onRequestGet(new Object());
    }

    public void gotoBind(View view){
        // Compares the label with the exact placeholder string set in the constructor and in
        // onFail. A match opens the login screen, and any other label opens the bound-account
        // screen.
        if(mRequeryBindAccountBean.phoneNumber.get().equals("去绑定")){
            new LoginMettingActivity.Builder(ApplicationImpl.getAppContext()).launch(true);
        }else {
            new MeetBindCompleteActivity.Builder(ApplicationImpl.getAppContext()).launch();
        }

    }
}
