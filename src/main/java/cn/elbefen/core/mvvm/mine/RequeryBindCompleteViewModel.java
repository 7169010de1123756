/*
 * Backs the bound-account screen, which shows the bound phone number and can unbind it. Unbinding
 * is a chain: first a confirmation dialog, then a token refresh that stores the new meeting token
 * in UserInfo, then the unbind request. Only the unbind result reaches the view, through the
 * OnPreCallback. Failures in the phone lookup and in the refresh are dropped without notice, so a
 * failed refresh ends the chain without unbinding and without telling the view.
 */
package cn.elbefen.core.mvvm.mine;

import android.view.View;

import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.core.netmodel.my.factory.OnMineEnum;
import cn.elbefen.core.netmodel.my.factory.OnMineFacory;
import cn.elbefen.core.view.dialog.CompleteBindDialog;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class RequeryBindCompleteViewModel {

    private RequeryBindAccountBean mRequeryBindAccountBean;
    private OnPreCallback mOnPreCallback;


    public void setOnPreCallback(OnPreCallback onPreCallback){
        mOnPreCallback = onPreCallback ;
    }

    /**
     * The phone lookup starts inside the constructor, so the bean must be ready before
     * construction. setOnPreCallback can be called later because showPhone doesn't use that
     * callback.
     */
    public RequeryBindCompleteViewModel(RequeryBindAccountBean bindAccountBean){
        mRequeryBindAccountBean = bindAccountBean;
        showPhone();
    }

    public void showPhone(){

        OnNetWorkService onNetWorkService = OnMineFacory.getChatService(OnMineEnum.MINE_MEET_ACCOUNT_BIND.getNameType());
        if (onNetWorkService == null) return;
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                mRequeryBindAccountBean.phoneNumber.set((String) object);

            }

            // A failed lookup leaves phoneNumber unchanged.
            @Override
            public void onFail(String s) {
            }
        });
        onNetWorkService.onRequestGet(new Object());
    }

    /**
     * A null view returns at once because the dialog needs its context. Only confirming the dialog
     * starts refreshToken; cancelling does nothing.
     */
    public void unBInd(View view){
        if(view==null){
            return;
        }
        CompleteBindDialog completeBindDialog = new CompleteBindDialog(view.getContext());
        completeBindDialog.setOnDeleteListener(new CompleteBindDialog.OnCompleteListener() {
            @Override
            public void onComplete() {
                refreshToken();
            }

            @Override
            public void onCancle() {

            }
        });
        if(!completeBindDialog.isShowing()){
            completeBindDialog.show();
        }
    }

    /**
     * 刷新token
     */
    public void refreshToken(){
        OnNetWorkService chatService = OnHomeFacory.getChatService(OnHomeEnum.HOME_LOGIN_BY_TOKEN.getNameType());
        if (chatService == null) return ;

        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                String token = object.toString();
                // Only meetToken is overwritten. bindUn runs after the save, so the stored
                // UserInfo already holds the new token when the unbind request is made.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.meetToken = token;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                bindUn();
            }

            @Override
            public void onFail(String s) {
            }
        });

        chatService.onRequestGet(new Object());
    }

    private void bindUn(){
        OnNetWorkService onNetWorkService = OnMineFacory.getChatService(OnMineEnum.MINE_MEET_ACCOUNT_UBBIND.getNameType());
        if (onNetWorkService == null) return;
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                // The callback is read when the response arrives, so it can be set at any time
                // before then. If it is still null, the result is dropped.
                if(mOnPreCallback!=null){
                    mOnPreCallback.onSuccess(object);
                }
            }

            @Override
            public void onFail(String s) {
                if(mOnPreCallback!=null){
                    mOnPreCallback.onToastMessage(s);
                }
            }
        });
        onNetWorkService.onRequestGet(new Object());
    }
}
