/*
 * Phone-number login screen: it validates the typed number, asks a presenter from
 * OnPresenterLoginFacory to send a verification code, and on success opens LoginCodeActivity with
 * that number. A tap on the login button first passes the agreement check: while the agreement
 * layout is visible and unchecked, a protocol dialog must be confirmed. A loading spinner is shown
 * before validation, and each exit path of the send flow hides it again. The nested Builder starts
 * this screen as the root of a fresh task.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.declare.utils.DialogUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sso.view.AgreementLayout;
import cn.elbefen.sso.view.UpdateVersionLayout;
import cn.elbefen.uikit.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LoginPhoneCodeActivity extends BaseActivity implements View.OnClickListener, AgreementLayout.OnClickCheckListener {

    private EditText edt_login_username;
    private TextView tv_login_click, tv_forget_pwd, tv_register, tv_hotel_name;
    private UpdateVersionLayout update_custom_verison;
    private String hotelName;
    public static final String NAME = "name";
    private String phone_number;
    /**
     * Mirrors the agreement checkbox; it is set by onClickCheck and by confirming the protocol
     * dialog in agreeProtocol.
     */
    private boolean isCheck = false;
    private LinearLayout ll_loading;
    private ImageView iv_loading;
    private AnimationDrawable loadingAnim;
    private AgreementLayout layout_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        hotelName = getIntent().getStringExtra(NAME);
        // Paired with onPageEnd in onDestroy under the same page name, so the analytics page spans
        // the activity's whole lifetime.
        MobclickAgent.onPageStart("用户登录");
        initWidget();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPageEnd("用户登录");
    }

    public void initWidget() {
        setTitle("");
        edt_login_username = findViewById(R.id.edt_login_username);
        tv_login_click = findViewById(R.id.tv_login_click);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        tv_register = findViewById(R.id.tv_register);
        layout_agreement = findViewById(R.id.layout_agreement);
        tv_hotel_name = findViewById(R.id.tv_hotel_name);
        update_custom_verison = findViewById(R.id.update_custom_verison);
        ll_loading = findViewById(R.id.ll_loading);
        iv_loading = findViewById(R.id.iv_loading);
        tv_login_click.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        layout_agreement.setOnClickCheckListener(this);
        hotelName = PreferencesUtil.getPreferences("hotel_name", "");
        SsoNetUtil.commonActivytiList.add(this);

    }

    @Override
    public void onClick(View view) {
        // Returns early when AppUtils.isFastClick(800) reports a repeat click, so a double tap
        // cannot start two code requests.
        if (AppUtils.isFastClick(800)) {
            return;
        }
        if (view.getId() == R.id.tv_login_click) {
            agreeProtocol();
        }
        if (view.getId() == R.id.tv_forget_pwd) {
            forgetPwd();
        }

        if (view.getId() == R.id.tv_register) {
            Intent intent = new Intent(this, ApplyAccountActivity.class);
            startActivity(intent);
        }
    }

    private void loadingShow() {
        ll_loading.setVisibility(View.VISIBLE);
        // The animation is the ImageView's background drawable; it is kept in a field so
        // loadingGone can stop it later.
        loadingAnim = (AnimationDrawable) iv_loading.getBackground();
        loadingAnim.start();
    }

    /**
     * 隐藏加载占位图
     */
    private void loadingGone() {
        // loadingGone may run more than once per request; a second call finds loadingAnim null and
        // only hides the layout again.
        if (loadingAnim != null) {
            loadingAnim.stop();
            loadingAnim = null;
        }
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Opens RegisterActivity and finishes this screen unless SwitchUtils.isJuMei() is true, in
     * which case this screen stays on the back stack.
     */
    public void register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        if (!SwitchUtils.isJuMei()) {
            finish();
        }
    }

    public void forgetPwd() {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        startActivity(intent);
    }

    private void agreeProtocol() {

        int agreeTipVisible = layout_agreement.getVisibility();
        // Login starts at once when the box is already checked or the agreement layout is GONE or
        // INVISIBLE; only a visible, unchecked agreement leads to the dialog.
        if (isCheck || agreeTipVisible != View.VISIBLE) {
            startLogin();
            return;
        }
        DialogUtils.dlgProtocolTips(this, new DialogUtils.OnClickCallBack() {
            @Override
            public void onSureClick() {
                isCheck = true;
                // Ticks the checkbox so its display matches isCheck after the user agrees in the
                // dialog.
                layout_agreement.setAgreeCheck(true);
                startLogin();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }


    private void startLogin() {
        // The spinner is shown before validation, so every early return in checkPhoneAndSendCode
        // has to call loadingGone or it stays on screen.
        loadingShow();
        checkPhoneAndSendCode();
    }

    public void checkPhoneAndSendCode() {
        final String phone_number = edt_login_username.getText().toString().trim();
        // Checks run in order and stop at the first failure: "" gets the empty message, "1380013"
        // (7 digits) gets the length message, and "23800138000" (11 digits) gets the first-digit
        // message.
        if (phone_number.length() == 0) {
            loadingGone();
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (phone_number.length() != 11) {
            loadingGone();
            Toast.makeText(this, "手机号码只能为11位", Toast.LENGTH_LONG).show();
            return;
        }
        if (!phone_number.substring(0, 1).equals("1")) {
            loadingGone();
            Toast.makeText(this, "手机号码第一位必须是1", Toast.LENGTH_LONG).show();
            return;
        }
        sendCodeMsg(phone_number);

    }

    private void sendCodeMsg(final String phone_number) {
        // The presenter is looked up by the LOGIN_SEND_MSG_P name type; if none is found, the
        // spinner is hidden and no message is shown.
        OnPresentService contract = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_SEND_MSG_P.getNameType());
        if (contract == null) {
            loadingGone();
            return;
        }
        HashMap params = new HashMap();
        params.put("telephoneNumber", StringUtils.isNull(phone_number));
        // The callback is attached before onApply, so it is already in place when the presenter
        // reports back.
        contract.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                // On success the spinner is hidden before the code-entry screen is opened.
                loadingGone();
                startCode(phone_number);
            }

            @Override
            public void onFail() {
                loadingGone();
            }

            @Override
            public void onToastMessage(String message) {
                loadingGone();
                Toast.makeText(LoginPhoneCodeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        contract.onApply(params);
    }

    public void startCode(String phone_number) {
        Intent intent = new Intent(this, LoginCodeActivity.class);
        // The validated 11-digit number is passed under the key "phone".
        intent.putExtra("phone", phone_number);
        startActivity(intent);
    }

    @Override
    public void onClickCheck(boolean isCheck) {
        this.isCheck = isCheck;
        int agreeTipVisible = layout_agreement.getVisibility();
        if (this.isCheck && agreeTipVisible == View.VISIBLE) {
            DialogUtils.dlgProtocolTips(this, new DialogUtils.OnClickCallBack() {
                @Override
                public void onSureClick() {
                    loadingShow();
                    checkPhoneAndSendCode();
                }

                @Override
                public void onCancelClick() {
                    LoginPhoneCodeActivity.this.isCheck = false;
                    layout_agreement.setAgreeCheck(false);
                }

            });
        }
    }

    /**
     * 启动当前activity
     */
    public static class Builder {
        /**
         * The context used to build and start the intent; it may be a non-activity context because
         * of FLAG_ACTIVITY_NEW_TASK.
         */
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build(String name) {
            Intent intent = new Intent(mContext, LoginPhoneCodeActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the target task, so this screen becomes its
            // only activity and Back from it does not return to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The name is stored under NAME, the key that onCreate reads back into hotelName.
            intent.putExtra(NAME, name);
            return intent;
        }

        public void launch(String name) {
            mContext.startActivity(build(name));
        }

        /**
         * Same as build(String) but without the NAME extra, so getStringExtra(NAME) in onCreate
         * returns null.
         */
        private Intent build() {
            Intent intent = new Intent(mContext, LoginPhoneCodeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        public void launch() {
            mContext.startActivity(build());
        }

    }

}
