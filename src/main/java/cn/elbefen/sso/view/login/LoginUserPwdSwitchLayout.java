/*
 * Shows a tappable row that opens LoginUserPwdActivity with the stored name and closes the current
 * Activity. While the view is built, it asks SsoNetUtil for the tenant's APP_LOGIN_TYPE value and
 * shows or hides the whole layout from the reply. setName should be called before the tap, or the
 * "name" extra is null.
 */
package cn.elbefen.sso.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.Activity.LoginUserPwdActivity;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseFrameLayout;

public class LoginUserPwdSwitchLayout extends BaseFrameLayout {

    private LinearLayout ll_message_click;
    private static final String APP_LOGIN_TYPE = "APP_LOGIN_TYPE";
    private String hotelName;

    public LoginUserPwdSwitchLayout(Context context) {
        super(context);
    }

    public LoginUserPwdSwitchLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginUserPwdSwitchLayout(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_user_pwd_switch, this);
        ll_message_click = findViewById(R.id.ll_message_click);
        ll_message_click.setOnClickListener(this);
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // The lookup uses the tenant of the current login user, so getUserInfo must return a user
        // at this point. Value "1" shows the layout and "2" hides it. Any other value, a null
        // reply or an error leaves the visibility as inflated.
        SsoNetUtil.getGlobalKeyValueInfo(APP_LOGIN_TYPE, userInfo.tenantId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                HstSwitchInfo hstSwitchInfo = (HstSwitchInfo) o;
                if (hstSwitchInfo == null) {
                    return;
                }
                String value = hstSwitchInfo.getValue();
                if (value == null) {
                    return;
                }
                if (value.equals("1")) {
                    LoginUserPwdSwitchLayout.this.setVisibility(VISIBLE);
                }
                if (value.equals("2")) {
                    LoginUserPwdSwitchLayout.this.setVisibility(GONE);
                }
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_message_click) {
            loginAccount();
        }
    }

    public void setName(String name) {
        this.hotelName = name;
    }

    public void loginAccount() {
        Intent intent = new Intent(getContext(), LoginUserPwdActivity.class);//跳转到账号密码
        intent.putExtra("name", hotelName);
        // The current Activity is finished right after the next one starts, so getContext() must
        // be an Activity and back navigation does not return here.
        getContext().startActivity(intent);
        ((Activity) getContext()).finish();
    }
}
