/*
 * A login panel that inflates a data-bound layout and connects a SignInViewModel to a
 * RequeryUserBean. It registers itself as the view model's OnPreCallback, so a successful sign-in
 * arrives in onSuccess and messages arrive in onToastMessage. After login, isFromBind picks one of
 * two routes. One route opens the bind-complete screen. The other fetches meeting info, writes its
 * type and id into the current UserInfo and opens the conference web page. Both routes finish the
 * hosting Activity, so the view must be placed in an Activity context.
 */
package cn.elbefen.core.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.MeetBindCompleteActivity;
import cn.elbefen.core.module.home.MeetInfo;
import cn.elbefen.core.mvvm.LayoutHomeLoginBinding;
import cn.elbefen.core.mvvm.login.RequeryUserBean;
import cn.elbefen.core.mvvm.login.SignInViewModel;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.BaseFrameLayout;

public class LayoutHomeLogin extends BaseFrameLayout implements OnPreCallback {

    private SignInViewModel signInViewModel;
    private RequeryUserBean mRequeryUserBean;

    public LayoutHomeLogin(Context context) {
        super(context);
    }

    public LayoutHomeLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutHomeLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chooses the route onSuccess takes after login; while false, the meeting-info request and web
     * page route is used.
     */
    private boolean isFromBind = false;

    public void setFromBind(boolean fromBind) {
        isFromBind = fromBind;
    }

    private boolean isShowSwith = false;

    /**
     * Looks up switch_tenant on every call, so it only works once initWidget has inflated the
     * layout; before that, findViewById returns null and setVisibility throws.
     */
    public void setShowSwith(boolean showSwith) {
        isShowSwith = showSwith;
        if (isShowSwith) {
            findViewById(R.id.switch_tenant).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.switch_tenant).setVisibility(GONE);
        }
    }

    @Override
    protected void initWidget(Context context) {
        LayoutHomeLoginBinding homeLoginBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_login_layout, this, true);
        // The bean is created first because the view model is built around it, and the same
        // instance is bound to the layout, so both see the same fields.
        mRequeryUserBean = new RequeryUserBean();
        signInViewModel = new SignInViewModel(mRequeryUserBean);
        signInViewModel.setLoginSuccessListener(this);
        homeLoginBinding.setSignInViewModel(signInViewModel);
        homeLoginBinding.setUserBean(mRequeryUserBean);

        // Starts in the can-send state with the send-code button label, so the code button is
        // usable as soon as the panel appears.
        mRequeryUserBean.isSendCode.set(true);
        mRequeryUserBean.sendCode.set("发送验证码");
    }

    @Override
    public void onSuccess(Object o) {
        if (isFromBind) {
            // 登录之后需要绑定
            MeetBindCompleteActivity.Builder builder = new MeetBindCompleteActivity.Builder(ApplicationImpl.getAppContext());
            // The bind screen is started with the application context; the cast on the next line
            // needs getContext() to be an Activity, or it throws ClassCastException.
            builder.launch();
            ((Activity) getContext()).finish();
        } else {
            OnNetWorkService meetInfoService = OnHomeFacory.getChatService(OnHomeEnum.HOME_MINE_TELEMEDICINEt.getNameType());
            // With no service registered for this type, the method returns and the user stays on
            // the login panel without any message.
            if (meetInfoService == null) {
                return;
            }
            meetInfoService.setOnNetCallback(new OnNetCallback() {
                @Override
                public void onSuccess(Object o) {
                    MeetInfo meetInfo= (MeetInfo) o;
                    // Writes the meeting type and id onto the stored user object and passes it
                    // back to setUserInfo, so later reads through the login service see both
                    // values.
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    userInfo.type = meetInfo.type;
                    userInfo.meetId = meetInfo.id;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                    // String.format with no arguments yields the path unchanged; it goes to
                    // WebViewActivity as the "router" extra.
                    String router = String.format("/teleconference/my-conference");
                    Intent webIntent = new Intent(getContext(), WebViewActivity.class);
                    webIntent.putExtra("router", router);
                    getContext().startActivity(webIntent);
                    ((Activity) getContext()).finish();
                }

                @Override
                public void onFail(String msg) {
                    // Skips the toast when there is no context to show it in.
                    if (getContext() == null) {
                        return;
                    }
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
            });
            // The request is sent only after the callback is attached, so the reply cannot arrive
            // before there is a handler; a bare Object is the request argument.
            meetInfoService.onRequestGet(new Object());
        }
    }

    @Override
    public void onToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFail() {

    }

}
