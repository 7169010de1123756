/*
 * Runs the first step of a password change, where the user enters an 11-character phone number,
 * requests a verification code and then submits that code for checking. Two text watchers keep the
 * submit button's selected state in step with both inputs, and the submit click goes ahead only
 * when that state is set and checkStatus passes. Both network steps use presenter services from
 * OnPresenterLoginFacory, keyed by OnPresenterLoginEnum, which take a map of string parameters and
 * report through an OnPreCallback. A successful send starts a 60-second countdown that blocks new
 * requests, and a successful check opens SetNewPwdActivity with the phone, the code and the
 * returned result, then closes this screen.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.utils.MobileNumberUtil;
import cn.elbefen.uikit.BaseActivity;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity {

    private TextView text_phone_error, text_verification_code_error, text_get_verification;
    private EditText edit_password_phone, edit_verification_hint;
    private Button btn_password_verification;
    private ImageView iv_input_phone_close;
    /**
     * Holds the phone number from the last send or submit; checkCodeMsg reads it, so it must be
     * assigned before that call.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_changepwd_activity);
        text_phone_error = findViewById(R.id.text_phone_error);
        text_verification_code_error = findViewById(R.id.text_verification_code_error);
        text_get_verification = findViewById(R.id.text_get_verification);
        edit_password_phone = findViewById(R.id.edit_password_phone);
        edit_verification_hint = findViewById(R.id.edit_verification_hint);
        btn_password_verification = findViewById(R.id.btn_password_verification);
        iv_input_phone_close = findViewById(R.id.iv_input_phone_close);
        iv_input_phone_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the phone watcher below, which blanks the error and
                // recomputes the button state.
                edit_password_phone.setText("");
            }
        });

        edit_password_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the stale phone error, then the button state is recomputed from
                // both fields.
                text_phone_error.setText("");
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
                text_verification_code_error.setText("");
                checkVerificationButtonAvailable();
            }
        });

        text_get_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the raw length is tested here and nothing is trimmed, so spaces count
                // toward the 11; a 10-character entry shows the error text and sends nothing.
                String telephone=edit_password_phone.getText().toString();
                if(telephone.length()!=11){
                    text_phone_error.setText("手机号错误");
                    return;
                }

                // An exception thrown while building or dispatching the request is printed and
                // swallowed, so the click handler returns normally.
                try{
                    mPhone=telephone;
                    sendCodeMsg(telephone);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        btn_password_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the code-request path, this path trims both fields before checking them.
                String phoneNumber = edit_password_phone.getText().toString().trim();
                final String code = edit_verification_hint.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(ChangePwdActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(ChangePwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phoneNumber.length()!=11) {
                    Toast.makeText(ChangePwdActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The selected state comes from checkVerificationButtonAvailable, which needs a
                // mobile-format phone and a non-empty code. checkStatus then adds the untrimmed
                // length checks of 11 and 6 and shows inline errors, so a 5-digit code passes the
                // toast checks above but stops here.
                if (btn_password_verification.isSelected() && checkStatus()) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) edit_password_phone.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_password_phone.getWindowToken(), 0);
                    InputMethodManager imm2 = (InputMethodManager) edit_verification_hint.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(edit_verification_hint.getWindowToken(), 0);

                    // mPhone must be set before checkCodeMsg, because that method builds its
                    // request from it.
                    mPhone = phoneNumber;

                    checkCodeMsg(code);
                }

            }
        });

    }

    private void checkCodeMsg(final String code){

        // A null service means no presenter was returned for this type, and the method returns
        // without feedback.
        OnPresentService service = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_CHECK_MSG_P.getNameType());
        if (service == null){
            return;
        }
        // Copying the phone into a final local lets the callback use the number that was sent,
        // even if mPhone changes later.
        final String phone = mPhone;
        HashMap<String,String> map = new HashMap<>();
        map.put("telephoneNumber", StringUtils.isNull(phone));
        map.put("verificationCode", StringUtils.isNull(code));
        service.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent(ChangePwdActivity.this, SetNewPwdActivity.class);
                // The success result is cast to String, so any other type throws
                // ClassCastException. The phone extra is the same number that was sent for
                // verification.
                intent.putExtra("INTENT_NEW_PWD_DOCACCOUNT", (String) o);
                intent.putExtra("INTENT_NEW_PWD_PHONE", phone);
                intent.putExtra("INTENT_NEW_V_CODE", code);
                startActivity(intent);
                finish();
            }

            @Override
            public void onToastMessage(String info) {
                Toast.makeText(ChangePwdActivity.this, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {

            }
        });
        // The callback is attached before onApply, so it is in place when the request is issued.
        service.onApply(map);

    }

    private void sendCodeMsg(String phone){

        OnPresentService service = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_SEND_MSG_P.getNameType());
        if (service == null){
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("telephoneNumber", StringUtils.isNull(phone));
        service.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object o) {
                // Only a successful send starts the countdown, so a failed send leaves the request
                // link clickable.
                timerStart();
            }

            @Override
            public void onToastMessage(String info) {
                Toast.makeText(ChangePwdActivity.this, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {

            }
        });
        service.onApply(map);

    }


    /**
     * Required code length that checkStatus enforces.
     */
    private final int VERIFICATION_CODE_LENGTH = 6;

    /**
     * Marks the button selected only when MobileNumberUtil accepts the phone and the code field is
     * non-empty, and clears it in every other case. The submit click treats the selected state as
     * its enabled flag.
     */
    private void checkVerificationButtonAvailable() {
        if (MobileNumberUtil.isMobile(edit_password_phone.getText().toString())) {
            if (!TextUtils.isEmpty(edit_verification_hint.getText().toString())) {
                btn_password_verification.setSelected(true);
                return;
            }
        }
        btn_password_verification.setSelected(false);
    }

    private CountDownTimer timer;

    private void timerStart() {
        // An earlier countdown is first reset through its onFinish, which restores the label and
        // clickability, then cancelled, so two timers never drive the same view.
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
            timer = null;
        }
        // Runs for 60000 ms with 1000 ms ticks; with 59500 ms left the label shows 59, because the
        // integer division truncates.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                text_get_verification.setClickable(false);
                text_get_verification.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                text_get_verification.setText(R.string.sso_register_code_get);
                text_get_verification.setClickable(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing into the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    /**
     * Checks raw, untrimmed lengths of 11 for the phone and 6 for the code. Each check sets or
     * clears its own inline error, and a phone failure returns false before the code error is
     * touched.
     */
    private boolean checkStatus() {
        if (edit_password_phone.getText().length() != 11) {
            text_phone_error.setText("手机号错误");
            return false;
        } else {
            text_phone_error.setText("");
        }
        if (edit_verification_hint.getText().length() != VERIFICATION_CODE_LENGTH) {
            text_verification_code_error.setText("验证码错误");
            return false;
        } else {
            text_verification_code_error.setText("");
        }
        return true;
    }
}
