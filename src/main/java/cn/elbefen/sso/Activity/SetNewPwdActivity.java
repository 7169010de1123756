/*
 * Sets a new password for a phone account after verification. onCreate reads the phone and
 * verification code from the intent, loads a local HTML page into a WebView, and wires two input
 * fields and a save button. The button acts only while both fields are non-empty. checkStatus then
 * validates the two entries, and encryptAndResetPwd runs the page's getMd5Sm2 on the password.
 * resetPwd submits the phone, the encrypted password and the code through a presenter service and
 * opens LoginUserPwdActivity on success.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.data.GeneralConfigurationConstant;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.uikit.BaseActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SetNewPwdActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; callers must use these constants when launching this
     * activity.
     */
    public static final String INTENT_NEW_PWD_DOCACCOUNT = "INTENT_NEW_PWD_DOCACCOUNT";
    public static final String INTENT_NEW_PWD_PHONE = "INTENT_NEW_PWD_PHONE";
    public static final String INTENT_NEW_V_CODE = "INTENT_NEW_V_CODE";
    private TextView text_password_phone_error;
    private TextView text_password_phone_error_re;
    /**
     * This field is compared with edit_verification_hint in checkStatus; the latter holds the
     * repeated password.
     */
    private EditText edit_password_phone_new;
    private EditText edit_verification_hint;
    private TextView btn_save_new_pwd;
    private WebView webView;
    private String docAccountId;
    private String phone;
    /**
     * Verification code from the previous step, sent as verificationCode in resetPwd.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setnewpwd_activity);
        docAccountId = getIntent().getStringExtra(INTENT_NEW_PWD_DOCACCOUNT);
        phone = getIntent().getStringExtra(INTENT_NEW_PWD_PHONE);
        code = getIntent().getStringExtra(INTENT_NEW_V_CODE);
        webView = findViewById(R.id.webView);
        text_password_phone_error = findViewById(R.id.text_password_phone_error);
        text_password_phone_error_re = findViewById(R.id.text_password_phone_error_re);
        edit_password_phone_new = findViewById(R.id.edit_password_phone_new);
        edit_verification_hint = findViewById(R.id.edit_verification_hint);
        btn_save_new_pwd = findViewById(R.id.btn_save_new_pwd);
        // JavaScript must stay on: encryptAndResetPwd calls getMd5Sm2 defined by this asset page.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/html/sm2index.html");
        edit_password_phone_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing clears this field's error text and recomputes whether the save button is
                // selected.
                text_password_phone_error.setText("");
                checkVerificationButtonAvailable();
            }
        });
        edit_verification_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                text_password_phone_error_re.setText("");
                checkVerificationButtonAvailable();
            }
        });
        btn_save_new_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state, set by checkVerificationButtonAvailable, serves as the
                // enabled flag; taps while it is off do nothing.
                if(btn_save_new_pwd.isSelected()){
                    boolean isCheck = checkStatus();
                    if(isCheck) {
                        // checkStatus measured the untrimmed text, so leading or trailing spaces
                        // count towards its length and equality checks but are not sent.
                        String password = edit_password_phone_new.getText().toString().trim();
                        encryptAndResetPwd(password);
                    }
                }
            }
        });
    }


    private void encryptAndResetPwd(String password){
        // 以 JSON 字符串字面量传入，避免密码中的引号等字符破坏脚本
        String script = "javascript:getMd5Sm2(" + JSONObject.quote(password) + ")";
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("SetNewPwdActivity","value received, empty = "+TextUtils.isEmpty(value));
                String pwd = null;
                // On an empty or null result (the page not loaded yet) only clickability is
                // restored; no message is shown.
                if(TextUtils.isEmpty(value) || "null".equals(value)) {
                    if (null != btn_save_new_pwd) {
                        btn_save_new_pwd.setClickable(true);
                    }
                }else {
                    // evaluateJavascript returns its result as JSON, so a string result arrives
                    // wrapped in double quotes. Every double quote is stripped; for example,
                    // "\"9f3a\"" becomes 9f3a.
                    pwd = value.replaceAll("\"", "");
                    resetPwd(pwd);
                }
            }
        });
    }

    private void resetPwd(String password) {
        // If the factory returns null for this type, nothing is sent and the user gets no
        // feedback.
        OnPresentService service = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.UPD_USER_PWD_NEW_P.getNameType());
        if (service == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("telephoneNumber", StringUtils.isNull(phone));
        params.put("password", StringUtils.isNull(password));
        params.put("verificationCode", StringUtils.isNull(code));
        service.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                Toast.makeText(getApplicationContext(), "密码设置成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SetNewPwdActivity.this, LoginUserPwdActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from the login page does not return to
                // the reset form.
                finish();
            }

            @Override
            public void onToastMessage(String message) {
                // Server messages are shown as toasts. onFail does nothing, so on failure the user
                // stays on this screen.
                Toast.makeText(SetNewPwdActivity.this, StringUtils.isNull(message), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {
            }
        });
        service.onApply(params);
    }

    /**
     * 检查保存按钮是否可用
     */
    private void checkVerificationButtonAvailable() {
        // Only emptiness is checked here; for example, one character in each field selects the
        // button. Length and content rules wait for checkStatus.
        boolean available = (!TextUtils.isEmpty(edit_password_phone_new.getText().toString()))
                && (!TextUtils.isEmpty(edit_verification_hint.getText().toString()));
        if (available) {
            btn_save_new_pwd.setSelected(true);
        } else {
            btn_save_new_pwd.setSelected(false);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    public void closeInputMethod(EditText editText) {
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 检查新密码输入的状态.
     *
     * @return 检查结果 true 是OK
     * false 有错误
     */
    private boolean checkStatus() {
        // The keyboard is hidden on every check, whether or not the check passes.
        closeInputMethod(edit_password_phone_new);
        String password = edit_password_phone_new.getText().toString();
        // The first field must have at least 8 characters and must then pass
        // GeneralConfigurationConstant.matchResult. The first failure sets its error text and
        // returns false; this method checks no upper length bound.
        if (password.length() < 8) {
            text_password_phone_error.setText("请输入8-20位密码");
            return false;
        } else {
            text_password_phone_error.setText("");
        }
        if (!GeneralConfigurationConstant.matchResult(password)) {
            text_password_phone_error.setText("密码必须包含大小写字母、数字和特殊字符");
            return false;
        } else {
            text_password_phone_error.setText("");
        }

        // The second field gets the same length and pattern checks, on its own error view, before
        // the equality check. So a short confirmation reports the length error rather than the
        // mismatch.
        String password_re = edit_verification_hint.getText().toString();
        if (password_re.length() < 8) {
            text_password_phone_error_re.setText("请输入8-20位密码");
            return false;
        } else {
            text_password_phone_error_re.setText("");
        }
        if (!GeneralConfigurationConstant.matchResult(password_re)) {
            text_password_phone_error_re.setText("密码必须包含大小写字母、数字和特殊字符");
            return false;
        } else {
            text_password_phone_error_re.setText("");
        }
        if (!password.equals(password_re)) {
            text_password_phone_error_re.setText("密码不一致");
            return false;
        } else {
            text_password_phone_error_re.setText("");
        }
        return true;
    }
}
