/*
 * Drives a two-step phone sign-up. The user requests an SMS code, and the server replies with a
 * user type that is stored in mUserType. The next button then routes by that type to code
 * registration, code login or a certification lookup. getCode must succeed before gotoNext will
 * proceed, because gotoNext checks mUserType and the one-entry mPhoneTypeMap that getCode fills. A
 * Handler-driven countdown blocks the code button for 60 seconds after a request, and the
 * agreement checkbox gates progress through a confirmation dialog.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.callback.CommonCallBack1;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.utils.DialogUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.Constant;
import cn.elbefen.sso.R;
import cn.elbefen.sso.bean.RegisterCodeBean;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.model.RegisterCode;
import cn.elbefen.sso.model.ReqCertificationFilesList;
import cn.elbefen.sso.model.RespCertificationFilesList;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.net.certification.CertificationNetFetcher;
import cn.elbefen.sso.view.AgreementLayout;
import cn.elbefen.uikit.BaseActivity;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc: 申请账号页面
 */
public class ApplyAccountActivity extends BaseActivity implements View.OnClickListener, AgreementLayout.OnClickCheckListener {

    private LinearLayout ll_title_back;

    /**
     * Values compared against RegisterCodeBean.getType(). Type 1 leads to registerCode, types 2 to
     * 4 lead to loginV2, type 5 shows a dialog that closes the page, and type 6 shows the server
     * message. Any other value starts the countdown, but gotoNext then does nothing.
     */
    private static final int REGISTER_TYPE_1 = 1;
    private static final int REGISTER_TYPE_2 = 2;
    private static final int REGISTER_TYPE_3 = 3;
    private static final int REGISTER_TYPE_4 = 4;
    private static final int REGISTER_TYPE_5 = 5;
    private static final int REGISTER_TYPE_6 = 6;

    private EditText et_user_account;//手机号
    private EditText et_msg_code;//验证码

    private TextView tv_get_code;
    private TextView tv_next;
    private AgreementLayout layout_agreement;//同意协议

    //服务端返回的用户类型，-1 表示尚未获取验证码
    private int mUserType = -1;

    /**
     * Seconds left on the code-button countdown. It is reset to 60 on every code request and
     * decremented once per second by TimerRunnable.
     */
    private int mCountDownTime = 60;
    /**
     * Mirrors the agreement checkbox. It is set by onClickCheck and by the buttons of the protocol
     * dialog in agreeProtocol.
     */
    private boolean isCheck = false;
    /**
     * Holds at most one entry: the phone last sent to getCode, mapped to its type. This lets
     * gotoNext reject a phone that was edited after the code was requested.
     */
    private HashMap<String, Integer> mPhoneTypeMap = new HashMap<>();

    /**
     * Set to null in onDestroy. startTimer checks for null, so a late server callback cannot
     * schedule ticks on a destroyed page.
     */
    private Handler mHandler = new Handler();
    private final TimerRunnable mTimerRunnable = new TimerRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_account);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        ll_title_back = findViewById(R.id.ll_title_back);
        et_user_account = findViewById(R.id.et_user_account);
        et_msg_code = findViewById(R.id.et_msg_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_next = findViewById(R.id.tv_next);
        layout_agreement = findViewById(R.id.layout_agreement);

        ll_title_back.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        layout_agreement.setOnClickCheckListener(this);

        //初始化下一步状态
        nextCanUse(false);
        // Both watchers re-run checkAvailable after each edit, so the next button's enabled state
        // follows the current text of both fields.
        et_user_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAvailable();
            }
        });
        et_msg_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAvailable();
            }
        });
    }

    private void initData() {
    }


    /**
     * Enables next only when the phone text is exactly 11 characters and the code is at least 4.
     * For example, an 11-character phone with a 3-character code stays disabled. The stricter
     * leading-1 check happens later, in gotoNext.
     */
    private void checkAvailable() {
        String username = et_user_account.getText().toString();
        String code = et_msg_code.getText().toString();

        boolean canUser = !TextUtils.isEmpty(username) && username.length() == 11
                && !TextUtils.isEmpty(code) && code.length() >= 4;
        nextCanUse(canUser);
    }

    /**
     * Toggles clickability and the selected state together, so the button's look and its response
     * to taps stay in step.
     */
    private void nextCanUse(boolean bol) {
        tv_next.setClickable(bol);
        tv_next.setSelected(bol);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Drops the click when AppUtils.isFastClick(800) returns true, before any branch runs, so
        // repeated taps do not send duplicate requests.
        if (AppUtils.isFastClick(800)) {
            return;
        }

        if (id == R.id.tv_get_code) {//获取手机验证码
            // Resetting here makes each new request restart the countdown from 60.
            mCountDownTime = 60;
            String phone = et_user_account.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            if (!phone.startsWith("1") || phone.length() != 11) {
                showToast("请输入正确的手机号");
                return;
            }

            getCode(phone);

        } else if (id == R.id.tv_next) {
            // Hides the keyboard before agreeProtocol may show a dialog.
            softInputHide();
            agreeProtocol();

        } else if (id == R.id.ll_title_back) {
            finish();
        }
    }

    /**
     * Asks the REGISTER_CODE_P presenter to send a code. The result arrives through the callback,
     * which records the server type for this phone and decides whether the countdown starts.
     */
    private void getCode(final String phone) {

        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.REGISTER_CODE_P.getNameType());
        if (onPresentService == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Sent as a Long, parsed from text already checked to be 11 characters starting with 1.
        map.put("phone", Long.parseLong(phone));
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                // The cast expects the presenter to deliver a RegisterCodeBean. A null result
                // shows a generic error toast and leaves mUserType unchanged.
                RegisterCodeBean registerCodeBean = (RegisterCodeBean) object;

                if (registerCodeBean != null) {
                    Log.d("ApplyAccountActivity", "type = " + registerCodeBean.getType());
                    mUserType = registerCodeBean.getType();
                    // Clearing first keeps only the latest phone, so a code requested for one
                    // number cannot be used after switching to another.
                    mPhoneTypeMap.clear();
                    mPhoneTypeMap.put(phone, mUserType);
                    // Types 5 and 6 never start the countdown: type 5 closes the page once the
                    // dialog confirms, and type 6 only shows the message.
                    if (mUserType == REGISTER_TYPE_5) {
                        DialogUtils.dlgCheckPassTips(ApplyAccountActivity.this, new CommonCallBack1<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                finish();
                            }
                        });
                    } else if (mUserType == REGISTER_TYPE_6) {
                        showToast(registerCodeBean.getMsg());
                    } else {
                        startTimer();
                    }
                } else {
                    showToast("获取验证码出错");
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String errMessage) {
                showToast(errMessage);
            }

        });
        onPresentService.onApply(map);

    }

    /**
     * Validates the input again, because the next button only checked lengths. It then routes by
     * the server type from the last successful getCode call.
     */
    private void gotoNext() {
        String phone = et_user_account.getText().toString().trim();
        String code = et_msg_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!phone.startsWith("1") || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Blocks progress when no code was requested yet (mUserType is still -1) or when the phone
        // differs from the one the code was sent to.
        if (mUserType == -1 || (mPhoneTypeMap != null && !mPhoneTypeMap.containsKey(phone))) {
            showToast("请重新获取验证码");
            return;
        }

        if (mUserType == REGISTER_TYPE_1) {
            registerCode(phone, code, mUserType);

        } else if (mUserType == REGISTER_TYPE_2 || mUserType == REGISTER_TYPE_3 || mUserType == REGISTER_TYPE_4) {
            loginV2(phone, code);
        }
    }

    /**
     * 验证码接口校验
     */
    public void registerCode(final String phone, String code, final int type) {

        // Verifies the code for a new user through the NEW_USER_REGISTER presenter. On success it
        // passes phone, code and type on to the password page; failures surface only as toasts
        // from onToastMessage.
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.NEW_USER_REGISTER.getNameType());
        if (onPresentService == null) {
            return;
        }

        RegisterCode bean = new RegisterCode(phone, code);
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                startPwdPage(phone, code, type);
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String errMessage) {
                showToast(errMessage);
            }
        });
        onPresentService.onApply(bean);
    }

    /**
     * 验证码登录
     */
    private void loginV2(final String phone, final String code) {
        // Logs in with phone and code for types 2 to 4. onSuccess reads mUserType when the reply
        // arrives: type 2 goes to the password page, and types 3 and 4 go to getApplyType.
        LoginInfo loginInfo = new LoginInfo(phone, code);
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_PHONE_CODE.getNameType());
        if (onPresentService == null) {
            return;
        }
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                if (mUserType == REGISTER_TYPE_2) {
                    startPwdPage(phone, code, mUserType);

                } else if (mUserType == REGISTER_TYPE_3 || mUserType == REGISTER_TYPE_4) {
                    getApplyType();
                }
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
     * 查询认证医生
     */
    private void getApplyType() {

        // The request body is the Gson JSON of ReqCertificationFilesList(1, 2), posted as
        // application/json through CertificationNetFetcher.
        ReqCertificationFilesList reqCertification = new ReqCertificationFilesList(1, 2);

        Gson gson = new Gson();
        String param = gson.toJson(reqCertification);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);

        new CertificationNetFetcher()
                .getCertDoctorByApp(requestBody)
                .subscribe(new Observer<FetcherResponse<RespCertificationFilesList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetcherResponse<RespCertificationFilesList> resp) {
                        // Only a response with code 0 and a non-empty result list leads anywhere.
                        // A null data field or an empty list leaves the user on this page with no
                        // message.
                        if (resp != null) {
                            if (resp.code == 0) {

                                if (resp.data != null) {
                                    if (resp.data.getResultList() != null && resp.data.getResultList().size() > 0) {
                                        // Only the first entry's applyType is used, and
                                        // ApplicationImpl.setApplyType stores it before
                                        // navigating.
                                        int applyType = resp.data.getResultList().get(0).getApplyType();
                                        ApplicationImpl.setApplyType(applyType);//保存认证类型

                                        // Type 3 opens the status page with
                                        // STATUS_CERTIFICATION_DOING, type 4 with
                                        // STATUS_CERTIFICATION_FAILED. Both pass the applyType and
                                        // close this page.
                                        if (mUserType == REGISTER_TYPE_3) {
                                            Intent intent = new Intent(ApplyAccountActivity.this, CertificationStatusActivity.class);
                                            intent.putExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_DOING);
                                            intent.putExtra("EXTRA_DOCTOR_TYPE", applyType);
                                            ApplyAccountActivity.this.startActivity(intent);
                                            ApplyAccountActivity.this.finish();
                                        } else if (mUserType == REGISTER_TYPE_4) {
                                            Intent intent = new Intent(ApplyAccountActivity.this, CertificationStatusActivity.class);
                                            intent.putExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_FAILED);
                                            intent.putExtra("EXTRA_DOCTOR_TYPE", applyType);
                                            ApplyAccountActivity.this.startActivity(intent);
                                            ApplyAccountActivity.this.finish();
                                        }

                                    }
                                }

                            } else {
                                // A non-zero code shows the server's errmsg as a long toast.
                                Toast.makeText(getApplicationContext(), StringUtils.isNull(resp.errmsg), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), StringUtils.isNull("数据为空"), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors surface only as a toast of the exception
                        // message.
                        Toast.makeText(getApplicationContext(), StringUtils.isNull(e.getMessage()), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Opens RegisterPwdNewActivity with phone, code, an empty cardId and the register type, then
     * finishes so that back does not return here.
     */
    private void startPwdPage(String phone, String code, int type) {
        Intent intent = new Intent(ApplyAccountActivity.this, RegisterPwdNewActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("cardId", "");
        intent.putExtra("registerType", type);
        startActivity(intent);
        ApplyAccountActivity.this.finish();
    }

    private void showToast(String string) {
        Toast.makeText(ApplyAccountActivity.this, StringUtils.isNull(string), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the keyboard for both fields, since either may hold focus.
     */
    private void softInputHide() {//软件盘隐藏
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_user_account.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(et_msg_code.getWindowToken(), 0);
        }
    }

    /**
     * Each run takes one second off the countdown and then either reschedules through startTimer
     * or ends the countdown. Starting from 60, the label reads (60S), (59S) and so on, until the
     * 60th tick reaches 0 and restores the button.
     */
    class TimerRunnable implements Runnable {

        @Override
        public void run() {
            mCountDownTime--;
            if (mCountDownTime == 0) {
                stopTimer();
            } else {
                startTimer();
            }
        }
    }

    private void startTimer() {
        if (mHandler == null) {
            return;
        }
        tv_get_code.setClickable(false);
        tv_get_code.setText("(" + mCountDownTime + "S)");
        tv_get_code.setBackgroundColor(Color.parseColor("#939393"));
        // Cancelling any pending tick before posting keeps a single tick chain, so calling
        // startTimer twice does not make the countdown run twice as fast.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mTimerRunnable, 1000);
    }

    /**
     * Re-enables the code button and restores its label and colour. Removing callbacks first stops
     * any queued tick.
     */
    private void stopTimer() {
        mHandler.removeCallbacksAndMessages(null);
        tv_get_code.setClickable(true);
        tv_get_code.setText("获取");
        tv_get_code.setBackgroundColor(Color.parseColor("#14adeb"));
    }

    /**
     * When the agreement row is visible and unticked, asks for consent first: confirming ticks the
     * box and continues to gotoNext, while cancelling unticks it and stops. A hidden row or an
     * already ticked box goes straight to gotoNext.
     */
    private void agreeProtocol() {

        int visibility = layout_agreement.getVisibility();
        if (!isCheck && visibility == View.VISIBLE) {
            DialogUtils.dlgProtocolTips(this, new DialogUtils.OnClickCallBack() {
                @Override
                public void onSureClick() {
                    isCheck = true;
                    layout_agreement.setAgreeCheck(true);
                    //跳转界面
                    gotoNext();
                }

                @Override
                public void onCancelClick() {
                    isCheck = false;
                    layout_agreement.setAgreeCheck(false);
                }
            });
        } else {
            //跳转界面
            gotoNext();
        }
    }

    @Override
    public void onClickCheck(boolean isCheck) {
        // Ticking a visible checkbox opens the same consent dialog. Confirming proceeds to
        // gotoNext at once, and cancelling unticks the box. Unticking only updates isCheck.
        this.isCheck = isCheck;
        int visibility = layout_agreement.getVisibility();
        if (this.isCheck && visibility == View.VISIBLE) {
            DialogUtils.dlgProtocolTips(this, new DialogUtils.OnClickCallBack() {
                @Override
                public void onSureClick() {
                    //跳转界面
                    gotoNext();
                }

                @Override
                public void onCancelClick() {
                    ApplyAccountActivity.this.isCheck = false;
                    layout_agreement.setAgreeCheck(false);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued countdown ticks so TimerRunnable does not run after destruction. It also
        // nulls the handler, so startTimer returns early for callbacks that arrive later.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
