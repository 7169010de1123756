/*
 * Confirms account cancellation from a phone and password. The cancel button hides the keyboard
 * and sends a LoginInfo, built with a third argument of true, through the LOGIN_USER_PWD
 * presenter. On success it opens CancelAccountSuccessActivity and finishes this page; failures
 * surface only as long toasts from onToastMessage.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.uikit.BaseActivity;

/**
 * @desc: 注销 登录页面
 */
public class CancelAccountActivity extends BaseActivity implements View.OnClickListener {

    private EditText edt_login_username;//手机号
    private EditText edt_login_password;//密码

    private TextView tv_cancel_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);

        edt_login_username = findViewById(R.id.edt_login_username);
        edt_login_password = findViewById(R.id.edt_login_password);

        tv_cancel_account = findViewById(R.id.tv_cancel_account);
        tv_cancel_account.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ignores the click when AppUtils.isFastClick() returns true, so a double tap does not
        // submit twice.
        if (AppUtils.isFastClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.tv_cancel_account) {
            loginUsePwd();
        }
    }


    public void loginUsePwd() {
        closeInputMethod(edt_login_password);
        closeInputMethod(edt_login_username);

        // Both values are trimmed and sent without local checks, so an empty field still reaches
        // the presenter.
        String loginName = edt_login_username.getText().toString().trim();
        String pwd = edt_login_password.getText().toString().trim();

        LoginInfo loginInfo = new LoginInfo(loginName, pwd, true);
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_USER_PWD.getNameType());
        if (onPresentService == null) {
            return;
        }

        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {

                Intent intent = new Intent(CancelAccountActivity.this, CancelAccountSuccessActivity.class);
                startActivity(intent);
                CancelAccountActivity.this.finish();

            }

            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String errMessage) {
                Toast.makeText(getApplicationContext(), errMessage, Toast.LENGTH_LONG).show();
            }

        });
        onPresentService.onApply(loginInfo);
    }


    /**
     * Returns early for a null view; otherwise it hides the keyboard attached to that view's
     * window.
     */
    public void closeInputMethod(EditText v) {
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
