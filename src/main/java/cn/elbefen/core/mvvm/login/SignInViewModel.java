/*
 * Backs the login screen. The text-change handlers copy the typed phone and password into the
 * shared RequeryUserBean. Login and sendLoginCode check those values and then send a request
 * through a service taken from the factory. Results reach the view only through the OnPreCallback
 * given to setLoginSuccessListener, and until it is set both actions return without doing
 * anything. A successful code send starts a 60-second countdown that drives the bean's sendCode
 * label and isSendCode flag.
 */
package cn.elbefen.core.mvvm.login;

import android.os.CountDownTimer;

import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class SignInViewModel {

    private RequeryUserBean mRequeryUserBean;

    protected OnPreCallback miLoginSuccess;

    /**
     * Only one countdown exists at a time, because timerStart ends any earlier one before it
     * creates a new one.
     */
    private CountDownTimer timer;

    /**
     * Sets the first send label and allows sending, so the bean's observable fields must already
     * exist when it is passed in.
     */
    public SignInViewModel(RequeryUserBean requeryUserBean){
        mRequeryUserBean = requeryUserBean;
        mRequeryUserBean.sendCode.set("发送验证码");
        mRequeryUserBean.isSendCode.set(true);
    }

    public void Login(){
        if(miLoginSuccess==null){
            return;
        }

        // The checks run in order: phone empty, phone not exactly 11 characters, password empty,
        // password over 20 characters. The first one that fails shows a toast and stops, so no
        // request is sent.
        if(mRequeryUserBean.username.get()==null||mRequeryUserBean.username.get().equals("")){
            miLoginSuccess.onToastMessage("手机号不能为空");
            return;
        }

        if(mRequeryUserBean.username.get().length()!=11){
            miLoginSuccess.onToastMessage("手机号长度不对");
            return;
        }


        if(mRequeryUserBean.password.get()==null||mRequeryUserBean.password.get().equals("")){
            miLoginSuccess.onToastMessage("密码不能为空");
            return;
        }

        if(mRequeryUserBean.password.get().length()>20){
            miLoginSuccess.onToastMessage("密码长度不能大于20位");
            return;
        }

        LogInModelRequest request = new LogInModelRequest();
        // The text from the password field is sent as the request's code.
        request.code = mRequeryUserBean.password.get();
        request.phone = mRequeryUserBean.username.get();
        OnNetWorkService onNetWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_TELEMEDICINEt_LOGIN.getNameType());
        if (onNetWorkService == null) return;

        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // The response text becomes the meeting token, and for tenantId "1006" it also
                // replaces the main token. The changed UserInfo is saved back before the view is
                // told.
                userInfo.meetToken = object.toString();
                if(userInfo.tenantId.equals("1006"))
                    userInfo.token = object.toString();
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                if(miLoginSuccess!=null){
                    miLoginSuccess.onSuccess(object);
                }
            }

            @Override
            public void onFail(String s) {
                if(miLoginSuccess!=null){
                    miLoginSuccess.onToastMessage(s);
                }
            }
        });
        onNetWorkService.onRequest(request);
    }

    public void sendLoginCode(){
        if(miLoginSuccess==null){
            return;
        }

        if(mRequeryUserBean.username.get()==null||mRequeryUserBean.username.get().equals("")){
            miLoginSuccess.onToastMessage("手机号不能为空");
            return;
        }

        if(mRequeryUserBean.username.get().length()!=11){
            miLoginSuccess.onToastMessage("手机号长度不对");
            return;
        }
        // Sending is turned off before the request so that repeated taps can't start a second
        // send. Every exit that doesn't start the countdown turns it back on.
        mRequeryUserBean.isSendCode.set(false);

        OnNetWorkService onNetWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_TELEMEDICINEt_LOGIN_SEND_CODE.getNameType());
        if (onNetWorkService == null) {
            mRequeryUserBean.isSendCode.set(true);
            return;
        }

        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                timerStart();
            }

            @Override
            public void onFail(String s) {
                if(miLoginSuccess!=null){
                    miLoginSuccess.onToastMessage(s);
                }
                mRequeryUserBean.isSendCode.set(true);
            }
        });
        onNetWorkService.onRequestGet(mRequeryUserBean.username.get());

    }

    public void setLoginSuccessListener(OnPreCallback listener){
        miLoginSuccess = listener;
    }

    /**
     * Only s is used; the position arguments are ignored and the whole text replaces the bean's
     * username.
     */
    public void onTextPhoneChanged(CharSequence s, int start, int before, int count){
        mRequeryUserBean.username.set(s.toString());
    }

    public void onTextPasswordChanged(CharSequence s, int start, int before, int count){
        mRequeryUserBean.password.set(s.toString());
    }

    private void timerStart(){
        if(timer!=null){
            // onFinish is called directly so the label and flag are reset before cancel stops the
            // old timer's ticks.
            timer.onFinish();
            timer.cancel();
            timer = null;
        }

        // Runs for 60 seconds with one tick per second. Each tick shows the whole seconds left, so
        // 42500 ms left shows 42 after integer division.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRequeryUserBean.isSendCode.set(false);
                mRequeryUserBean.sendCode.set("重新获取("+(millisUntilFinished/1000)+")");
            }

            @Override
            public void onFinish() {
                mRequeryUserBean.sendCode.set("获取验证码");
                mRequeryUserBean.isSendCode.set(true);
            }
        }.start();

    }

}
