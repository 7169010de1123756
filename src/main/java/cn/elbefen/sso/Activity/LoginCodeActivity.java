/*
 * Drives the SMS-code step of phone login and registration: the phone number, a mode value and a
 * card id come in as intent extras, and the user types or pastes a six-digit code into six
 * single-character boxes. Text watchers move focus from box to box and send pasted or
 * multi-character input to setCodeText, which spreads six characters across the boxes. The login
 * button starts a chain of presenter calls. It verifies the code, loads the user, signs the doctor
 * id and fetches agencies, then either picks the only organization and its role or opens the
 * agency picker. The session UserInfo held by the login service is updated along the way. A
 * one-minute countdown on the resend label blocks new code requests and is restarted only after a
 * resend succeeds.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.bean.AgencyBean;
import cn.elbefen.sso.bean.AgencyListBean;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.model.RegisterCode;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.view.CodeEditText;
import cn.elbefen.uikit.BaseActivity;

import java.util.HashMap;
import java.util.List;

public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the phone number; the number is sent with the verify, resend, login and
     * register requests.
     */
    public static final String PHONE = "phone";

    /**
     * Intent extra key for the mode; the value 2 sends loginCode down the registration path.
     */
    public static final String TYPE = "TYPE";

    /**
     * Intent extra key for the card id, which is only forwarded to the password screen after
     * registration succeeds.
     */
    public static final String CARD = "cardID";
    /**
     * Countdown for the resend label; timerStart replaces it and onDestroy cancels it.
     */
    private CountDownTimer timer;

    /**
     * One box per digit; the code is always read by joining the boxes in order one to six.
     */
    private CodeEditText edt_one, edt_two, edt_three, edt_four, edt_five, edt_six;

    private Button btn_click_login;
    private TextView tv_send_code ;

    /**
     * Falls back to 5 when the extra is missing; only 2 changes behaviour, in loginCode.
     */
    private int type = 5;

    private String phone;
    private String cardID;


    /**
     * Loading overlay; loadingAnim is non-null only between loadingShow and loadingGone.
     */
    private LinearLayout ll_loading;
    private ImageView iv_loading;
    private AnimationDrawable loadingAnim;

    /**
     * Set by the paste listener of any box and cleared by the next onTextChanged in whichever box
     * fires, so the whole pasted text goes to setCodeText instead of the single-digit handling.
     */
    private boolean isPaste = false;


    /**
     * Widgets are looked up before listeners are attached. setEditext runs last, so its
     * setText("") calls reach the watchers with empty text, which matches none of their branches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);

        phone = getIntent().getStringExtra(PHONE);
        // Defaults to 5, the value checkCodeMsg also sends as loginType.
        type = getIntent().getIntExtra(TYPE, 5);
        cardID = getIntent().getStringExtra(CARD);

        initWidget();
        setListener();
        // The countdown starts at once, so resending is blocked for the first minute on this
        // screen.
        timerStart();
        setPasteListener();

        setEditext();
    }

    // 初始化控件
    public void initWidget() {
        edt_one = findViewById(R.id.edt_one);
        edt_two = findViewById(R.id.edt_two);
        edt_three = findViewById(R.id.edt_three);
        edt_four = findViewById(R.id.edt_four);
        btn_click_login = findViewById(R.id.btn_click_login);
        tv_send_code = findViewById(R.id.tv_send_code);
        edt_five = findViewById(R.id.edt_fiver);
        edt_six = findViewById(R.id.edt_six);
        ll_loading = findViewById(R.id.ll_loading);
        iv_loading = findViewById(R.id.iv_loading);

        // Both clickable views share onClick, which tells them apart by view id.
        btn_click_login.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
    }


    //粘贴监听
    public void setPasteListener() {
        // The paste callback only raises the flag; the pasted text itself arrives afterwards
        // through the box's TextWatcher.
        edt_one.setOnPasteListener(new CodeEditText.OnPasteListener() {
            @Override
            public void onPaste(int menuItemId) {
                isPaste = true;
            }
        });

        edt_two.setOnPasteListener(new CodeEditText.OnPasteListener() {
            @Override
            public void onPaste(int menuItemId) {
                isPaste = true;
            }
        });
        edt_three.setOnPasteListener(new CodeEditText.OnPasteListener() {
            @Override
            public void onPaste(int menuItemId) {
                isPaste = true;
            }
        });
        edt_four.setOnPasteListener(new CodeEditText.OnPasteListener() {
            @Override
            public void onPaste(int menuItemId) {
                isPaste = true;
            }
        });
        edt_five.setOnPasteListener(new CodeEditText.OnPasteListener() {
            @Override
            public void onPaste(int menuItemId) {
                isPaste = true;
            }
        });
        edt_six.setOnPasteListener(new CodeEditText.OnPasteListener() {
            @Override
            public void onPaste(int menuItemId) {
                isPaste = true;
            }
        });
    }


    /**
     * The length test only passes for exactly six characters. For "123456" each box gets one
     * digit. Each setText fires that box's watcher with length 1, so focus moves down the chain
     * and edt_six ends up locked. Any other length, such as a five-character paste, clears every
     * box and shows a toast.
     */
    public void setCodeText(String msg){
        Log.d("gggg","==="+msg);
        if(msg.length() >= 6 && msg.length() <= 6){
            if (msg.length() == 6) {
                edt_one.setText(msg.substring(0, 1));
                edt_two.setText(msg.substring(1, 2));
                edt_three.setText(msg.substring(2, 3));
                edt_four.setText(msg.substring(3, 4));
                edt_five.setText(msg.substring(4, 5));
                edt_six.setText(msg.substring(5, 6));
            }
        }else {
            setEditext();
            Toast.makeText(getApplicationContext(),"验证码只能为6位",Toast.LENGTH_LONG).show();
        }

    }


    // 对输入款进行一系列的监听
    public void setListener() {
        // Each box's watcher follows the same pattern. A paste is handled whole and returns. Input
        // longer than one character also goes to setCodeText, but then falls through to the
        // single-character check, which that input never matches.
        edt_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("当前输入", s.toString()+"==="+s.length());

                if(isPaste){
                    isPaste = false;
                    setCodeText(s.toString());
                    return;
                }

                if(s.length()>1){
                    setCodeText(s.toString());
                }

                // Once a digit is in, this box stops being focusable and the next one takes focus,
                // so only one box can be focused at a time. Going back is possible only through
                // the delete key, which resets everything.
                if (s.length() == 1) {
                    edt_one.setFocusable(false);
                    edt_one.setFocusableInTouchMode(false);
                    edt_two.setFocusableInTouchMode(true);
                    edt_two.setFocusable(true);
                    edt_two.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("当前输入1", s.toString()) ;
                if (isPaste) {
                    isPaste = false;
                    setCodeText(s.toString());
                    return ;
                }

                if(s.length()>1){
                    setCodeText(s.toString());
                }

                if (s.length() == 1) {
                    edt_two.setFocusable(false);
                    edt_two.setFocusableInTouchMode(false);
                    edt_three.setFocusableInTouchMode(true);
                    edt_three.setFocusable(true);
                    edt_three.requestFocus();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {



            }
        });
        edt_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (isPaste) {
                    isPaste = false;
                    setCodeText(s.toString());
                    return ;
                }

                if(s.length()>1){
                    setCodeText(s.toString());
                }

                if (s.length() == 1) {
                    edt_three.setFocusable(false);
                    edt_three.setFocusableInTouchMode(false);
                    edt_four.setFocusableInTouchMode(true);
                    edt_four.setFocusable(true);
                    edt_four.requestFocus();
                }

            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        edt_four.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                if (isPaste) {
                    isPaste = false;
                    setCodeText(s.toString());
                    return ;
                }

                if(s.length()>1){
                    setCodeText(s.toString());
                }

                if (s.length() == 1) {
                    edt_four.setFocusable(false);
                    edt_four.setFocusableInTouchMode(false);
                    edt_five.setFocusableInTouchMode(true);
                    edt_five.setFocusable(true);
                    edt_five.requestFocus();

                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_five.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (isPaste) {
                    isPaste = false;
                    setCodeText(s.toString());
                    return ;
                }

                if(s.length()>1){
                    setCodeText(s.toString());
                }

                if (s.length() == 1) {
                    edt_five.setFocusable(false);
                    edt_five.setFocusableInTouchMode(false);
                    edt_six.setFocusableInTouchMode(true);
                    edt_six.setFocusable(true);
                    edt_six.requestFocus();
                    // Gives edt_six the phone keypad again. Its own watcher sets it to TYPE_NULL
                    // after each entry, and setEditext only restores edt_one's input type.
                    edt_six.setInputType(InputType.TYPE_CLASS_PHONE);
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_six.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (isPaste) {
                    isPaste = false;
                    setCodeText(s.toString());
                    return ;
                }

                if(s.length()>1){
                    setCodeText(s.toString());
                }

                if (s.length() == 1) {
                    edt_six.setFocusable(false);
                    edt_six.setFocusableInTouchMode(false);
                    // The box is left with no input type. This lasts until edt_five is filled
                    // again, which runs the restore above.
                    edt_six.setInputType(InputType.TYPE_NULL);
                    // gone 输入法
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 设置输入光标
    public void setEditext() {
        edt_one.setInputType(InputType.TYPE_CLASS_PHONE);
        edt_one.setFocusableInTouchMode(true);
        edt_one.setFocusable(true);
        edt_one.requestFocus();
        edt_one.setText("");
        edt_two.setFocusable(false);
        edt_two.setFocusableInTouchMode(false);
        edt_two.setText("");
        edt_three.setFocusable(false);
        edt_three.setFocusableInTouchMode(false);
        edt_three.setText("");
        edt_four.setFocusable(false);
        edt_four.setFocusableInTouchMode(false);
        edt_four.setText("");
        edt_five.setFocusable(false);
        edt_five.setFocusableInTouchMode(false);
        edt_five.setText("");
        edt_six.setFocusable(false);
        edt_six.setFocusableInTouchMode(false);
        edt_six.setText("");
    }

    /**
     * The cast needs iv_loading's background to be an AnimationDrawable; any other drawable throws
     * ClassCastException here.
     */
    private void loadingShow(){
        ll_loading.setVisibility(View.VISIBLE);
        loadingAnim = (AnimationDrawable) iv_loading.getBackground();
        loadingAnim.start();
    }

    /**
     * Can be called more than once and before loadingShow, because the animation and the overlay
     * are each null-checked and the animation reference is dropped after it stops.
     */
    private void loadingGone(){
        if(loadingAnim !=null){
            loadingAnim.stop();
            loadingAnim = null;
        }
        if(ll_loading !=null){
            ll_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that AppUtils.isFastClick reports are dropped before either action runs.
        if (AppUtils.isFastClick()) {
            return;
        }


        if (v.getId() == R.id.btn_click_login) {
            // The login button always goes through the checkCodeMsg chain; it does not call
            // loginCode.
            checkCodeMsg();
        }
        if (v.getId() == R.id.tv_send_code) {
            setMessage(phone);
        }
    }

    // 开始计时
    private void timerStart() {

        // Calling the overridden onFinish first puts back the default label and makes it
        // clickable. The new timer's ticks then disable it again.
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
            timer = null;
        }
        // Runs for 60,000 ms with a tick each 1,000 ms. The seconds shown use integer division, so
        // 59,400 ms remaining displays as 59.
        timer = new CountDownTimer(1 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Clickability is reset on every tick, so the label cannot be clicked while the
                // countdown runs.
                tv_send_code.setClickable(false);
                tv_send_code.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tv_send_code.setText(R.string.sso_register_code_get);
                tv_send_code.setClickable(true);
            }
        };
        timer.start();
    }

    // 验证成功之后进行登陆操作
    public void loginCode() {

        btn_click_login.setClickable(false);

        final String code_one, code_two, code_three, code_four, code_five, code_six;
        code_one = edt_one.getText().toString();
        code_two = edt_two.getText().toString().trim();
        code_three = edt_three.getText().toString();
        code_four = edt_four.getText().toString().trim();
        code_five = edt_five.getText().toString().trim();
        code_six = edt_six.getText().toString().trim();

        final String code = code_one + code_two + code_three + code_four + code_five + code_six;

        // Hides the soft keyboard using edt_one's window token before the request is sent.
        InputMethodManager imm = (InputMethodManager) edt_one.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_one.getWindowToken(), 0);

        /*        注册时，点击网络注册*/
        if(type == 2){
            registerCode(code);
            return;
        }

        LoginInfo loginInfo = new LoginInfo(phone, code);
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_PHONE_CODE.getNameType());
        if (onPresentService == null) {
            return;
        }
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                // A successful login goes through startMain, which opens the agency picker and
                // finishes this screen.
                startMain();
            }

            @Override
            public void onToastMessage(String msg) {
                setEditext();
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                btn_click_login.setClickable(true);
            }

            @Override
            public void onFail() {
            }
        });
        onPresentService.onApply(loginInfo);
    }

    // 校验验证码
    private void checkCodeMsg(){

        loadingShow();

        final String code_one,code_two,code_three,code_four,code_five,code_six;
        code_one = edt_one.getText().toString();
        code_two = edt_two.getText().toString().trim();
        code_three = edt_three.getText().toString();
        code_four = edt_four.getText().toString().trim();
        code_five = edt_five.getText().toString().trim();
        code_six = edt_six.getText().toString().trim();

        final String code = code_one+code_two+code_three+code_four+code_five+code_six;

        InputMethodManager imm = (InputMethodManager) edt_one.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_one.getWindowToken(), 0);

        OnPresentService onPresentService= OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_CHECK_MSG_P.getNameType());
        if(onPresentService==null){
            loadingGone();
            setEditext();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("telephoneNumber", StringUtils.isNull(phone));
        params.put("verificationCode", StringUtils.isNull(code));
        params.put("loginType", "5");
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                Log.d("LoginCodeActivity","token received");

                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.token = (String) object;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                getCurrentUser();
            }

            @Override
            public void onToastMessage(String msg) {
                // The overlay is hidden and the boxes are cleared, so the user retypes the full
                // code.
                loadingGone();
                setEditext();
                Toast.makeText(LoginCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {

            }
        });
        onPresentService.onApply(params);
    }

// 获取当前用户
private void getCurrentUser(){
    OnPresentService onPresentService= OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.USER_INFO_NEW_P.getNameType());
    if(onPresentService==null){
        loadingGone();
        setEditext();
        return;
    }

    onPresentService.setOnPreCallback(new OnPreCallback() {
        @Override
        public void onSuccess(Object object) {

            OnPresentService onPresentService= OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.SIGN_DOCTOR_ID_P.getNameType());
            if(onPresentService==null){
                loadingGone();
                setEditext();
                return;
            }

            // The user info is read inside the success callback, after the user-info request has
            // finished, and its doctorId becomes the argument of the next request.
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

            onPresentService.setOnPreCallback(new OnPreCallback() {
                @Override
                public void onSuccess(Object object) {
                    getAgencyData();
                }

                @Override
                public void onToastMessage(String msg) {
                    Toast.makeText(LoginCodeActivity.this, StringUtils.isNull(msg), Toast.LENGTH_SHORT).show();
                    loadingGone();
                    setEditext();
                }

                @Override
                public void onFail() {

                }
            });
            onPresentService.onApply(StringUtils.isNull(userInfo.doctorId));

        }

        @Override
        public void onToastMessage(String msg) {
            Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
            loadingGone();
            setEditext();
        }

        @Override
        public void onFail() {

        }
    });
    onPresentService.onApply(new HashMap<String,String>());
}

    /**
     * Asks for the organizations of the current doctor, using staffId set to doctorId and a
     * permission flag of "1". Exactly one organization skips the picker and goes to getOrgToken. A
     * null list, zero organizations, two or more, a failure or a message all open the picker; for
     * example, three organizations lead to startAgency.
     */
    private void getAgencyData() {

        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        HashMap<String, String> params = new HashMap<>();
        params.put("staffId", userInfo.doctorId);
        params.put("staffLoginOrgPermission", "1");
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.AGENCY_P.getNameType());
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                AgencyListBean agencyListBean = (AgencyListBean) object;
                List<AgencyBean> pageList = agencyListBean.getPageList();
                if (pageList != null && pageList.size() == 1) {
                    getOrgToken(pageList.get(0));
                }else{
                    startAgency();
                }
            }

            @Override
            public void onFail() {
                startAgency();
            }

            @Override
            public void onToastMessage(String msg) {
                startAgency();

            }
        });
        onPresentService.onApply(params);
    }

    /**
     * An organization without an id falls back to the picker. On success the result must be a
     * non-empty String; it replaces the session token before the roles for that organization are
     * fetched. Every other outcome hides the overlay and shows the generic error toast.
     */
    private void getOrgToken(final AgencyBean agencyBean){

        if(agencyBean == null || TextUtils.isEmpty(agencyBean.getId())){
            startAgency();
            return;
        }

        // Only the id is checked above; the tenant id goes through StringUtils.isNull just like
        // the id.
        final String orgId = agencyBean.getId();
        String tenantId = agencyBean.getTenantId();

        HashMap<String, String> params = new HashMap<>();
        params.put("orgId", StringUtils.isNull(orgId));
        params.put("tenantId", StringUtils.isNull(tenantId));
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.SWITCH_ORG_P.getNameType());
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.d("orgToken","token received");
                if(result != null){
                    String orgToken = (String) result;
                    if(!TextUtils.isEmpty(orgToken)){
                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        userInfo.token = orgToken;
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        String orgName = agencyBean.getName();
                        // The organization name comes from the bean that was passed in, not from
                        // the token response.
                        getAgencyRoleData(agencyBean,orgId,orgName, userInfo.doctorId);
                        return;
                    }
                }
                loadingGone();
                Toast.makeText(LoginCodeActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {
                loadingGone();
                Toast.makeText(LoginCodeActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onToastMessage(String msg) {
                loadingGone();
                Toast.makeText(LoginCodeActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
            }
        });
        onPresentService.onApply(params);
    }

    /**
     * Fetches the roles of the doctor in the chosen organization; the overlay is hidden first in
     * every callback. A list of one role uses index 0, a null or empty list shows an error, and
     * two or more use index 1. A role id ending in "_doctor_template" opens the main screen. Any
     * other id clears the token and tenant id and sets meetToken to "123".
     */
    private void getAgencyRoleData(final AgencyBean agencyBean, final String orgId, final String orgName, final String doctorId){

        HashMap<String, String> params = new HashMap<>();
        params.put("doctorId", StringUtils.isNull(doctorId));
        params.put("orgId", StringUtils.isNull(orgId));
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.AGENCY_ROLE_P.getNameType());
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object result) {
                loadingGone();
                List<AgencyRoleBean> roleBeans = (List<AgencyRoleBean>) result;
                if(roleBeans != null && roleBeans.size() == 1){
                    AgencyRoleBean agencyRoleBean = roleBeans.get(0);
                    String templateId = agencyRoleBean.getId();
                    if(!TextUtils.isEmpty(templateId)){
                        iAppPackageInfo mainFrameWork = ApplicationImpl.getIApplication().getPackageInfo();
                        // Without package info there is nothing to start, so the session token and
                        // tenant are cleared and the user is told to log in again.
                        if (mainFrameWork == null) {
                            loadingGone();
                            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                            userInfo.token = "";
                            userInfo.tenantId = "";
                            userInfo.meetToken = "123";
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                            Toast.makeText(LoginCodeActivity.this, "请退出App重新登录", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        // The clinic id, name and template are saved to the session before
                        // startMain is called.
                        userInfo.clinicId = orgId;
                        userInfo.clinicName = orgName;
                        userInfo.templateId = templateId;
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        // Only a suffix match counts, so "x_doctor_template" passes and
                        // "doctor_template_x" does not.
                        if(templateId.endsWith("_doctor_template")){
                            mainFrameWork.startMain(LoginCodeActivity.this);
                        }else{
                            UserInfo info = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                            info.tenantId = "";
                            info.token = "";
                            info.meetToken = "123";
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(info);

                            Toast.makeText(LoginCodeActivity.this, "当前账号非医生/咨询师/治疗师，请核对账号与APP！", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }else{
                        Toast.makeText(LoginCodeActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if(roleBeans == null || roleBeans.size() < 2){
                    Toast.makeText(LoginCodeActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                }else{
                    // With two or more roles the second entry is used, not the first; with roles
                    // [a, b, c], b's id is checked.
                    AgencyRoleBean agencyRoleBean = roleBeans.get(1);
                    String templateId = agencyRoleBean.getId();
                    if(!TextUtils.isEmpty(templateId)){
                        iAppPackageInfo mainFrameWork = ApplicationImpl.getIApplication().getPackageInfo();
                        if (mainFrameWork == null) {
                            loadingGone();
                            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                            userInfo.token = "";
                            userInfo.tenantId = "";
                            userInfo.meetToken = "123";
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                            Toast.makeText(LoginCodeActivity.this, "请退出App重新登录", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        userInfo.clinicId = orgId;
                        userInfo.clinicName = orgName;
                        userInfo.templateId = templateId;
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        if(templateId.endsWith("_doctor_template")){
                            mainFrameWork.startMain(LoginCodeActivity.this);
                        }else{
                            UserInfo info = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                            info.token = "";
                            info.tenantId = "";
                            info.meetToken = "123";
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(info);

                            Toast.makeText(LoginCodeActivity.this, "当前账号非医生/咨询师/治疗师，请核对账号与APP！", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }else{
                        Toast.makeText(LoginCodeActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            @Override
            public void onFail() {
                loadingGone();
                Toast.makeText(LoginCodeActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onToastMessage(String msg) {
                loadingGone();
                Toast.makeText(LoginCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        onPresentService.onApply(params);
    }

    /*        重新选择机构*/
    private void startAgency() {
        loadingGone();
        Intent intent = new Intent(this, AgencyActivity.class);
        intent.putExtra("isMainPage", false);
        startActivity(intent);
    }

    /**
     * Passes the organization bean and fromLogin=true. putExtra only accepts the bean if
     * AgencyBean is Serializable or Parcelable.
     */
    private void startAgencyRole(AgencyBean agencyBean) {
        loadingGone();
        Intent intent = new Intent(this, AgencyRoleActivity.class);
        intent.putExtra("agencyBean", agencyBean);
        intent.putExtra("fromLogin", true);
        startActivity(intent);
    }

    /**
     * Opens AgencyActivity with isMainPage false, like startAgency, but also finishes this screen
     * so back does not return to code entry.
     */
    public void startMain() {
        Intent intent = new Intent(LoginCodeActivity.this, AgencyActivity.class);
        intent.putExtra("isMainPage", false);
        startActivity(intent);
        finish();
    }


    //重新获取验证码
    private void setMessage(String phoneNumber) {
        // All boxes are cleared before the new code is requested, so parts of the old code are
        // never mixed with the new one.
        setEditext();
        sendCodeMsg(phoneNumber);
    }

    //访问网络重新获取验证码
    private void sendCodeMsg(String phoneNumber) {
        // The countdown restarts only when the resend succeeds. A message callback shows a toast
        // and leaves the label clickable, because the previous countdown has already finished.
        OnPresentService onPresentService= OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_SEND_MSG_P.getNameType());
        if(onPresentService==null){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("telephoneNumber", StringUtils.isNull(phoneNumber));

        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                timerStart();
            }
            @Override
            public void onToastMessage(String msg) {
                Toast.makeText(LoginCodeActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {

            }
        });
        onPresentService.onApply(params);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any delete key event clears all six boxes and puts focus back on the first, so one
        // backspace wipes the whole code. The event is still passed on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            setEditext();
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Sends phone and code to the NEW_USER_REGISTER presenter. On success it opens
     * RegisterPwdAcitivy with the phone, code and card id, then finishes this screen. On a message
     * it re-enables the login button and clears the boxes.
     */
    public void registerCode(final String code) {
        RegisterCode registerInfo = new RegisterCode(phone, code);
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.NEW_USER_REGISTER.getNameType());
        if (onPresentService == null) {
            return;
        }
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                Intent intent = new Intent(LoginCodeActivity.this, RegisterPwdAcitivy.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                intent.putExtra("cardId", cardID);
                startActivity(intent);
                finish();
            }

            @Override
            public void onToastMessage(String msg) {
                Toast.makeText(LoginCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                btn_click_login.setClickable(true);
                setEditext();
            }

            @Override
            public void onFail() {

            }
        });
        onPresentService.onApply(registerInfo);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
