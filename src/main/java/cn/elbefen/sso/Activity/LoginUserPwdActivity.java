/*
 * Runs the username and password login screen and the chain of requests that follows it. A login
 * tap checks the agreement state and shows a loading overlay. After a 500 ms delay it hands the
 * trimmed password to a JavaScript function in a local WebView page, and sends the string that
 * comes back, with the username, to the login presenter. Each success then triggers the next
 * presenter call: user info, signature id, organisation list, organisation token and role
 * templates, all taken from OnPresenterLoginFacory and answered through OnPreCallback. A single
 * organisation with a doctor template opens the main screen; other outcomes open the organisation
 * picker or show a toast.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.declare.utils.DialogUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.bean.AgencyBean;
import cn.elbefen.sso.bean.AgencyListBean;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sso.view.AgreementLayout;
import cn.elbefen.sso.view.UpdateVersionLayout;
import cn.elbefen.uikit.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginUserPwdActivity extends BaseActivity implements View.OnClickListener , AgreementLayout.OnClickCheckListener{

    /**
     * Intent extra key for a name. onCreate reads it, but initWidget runs after that read and
     * overwrites the field with the stored preference.
     */
    public static final String NAME = "name";
    private EditText edt_login_username, edt_login_password;
    private String hotelName;
    private TextView tv_login_click, tv_message_click, tv_forget_pwd,tv_register;
    /**
     * Agreement checkbox state. onClickCheck and the protocol dialog set it, and realLoginUsePwd
     * passes it into LoginInfo.
     */
    private boolean isCheck = false;
    private AgreementLayout layout_agreement;
    private TextView tv_hotel_name;
    private UpdateVersionLayout update_custom_verison;
    private LinearLayout ll_loading;
    private ImageView iv_loading;
    /**
     * Holds the animation started in loadingShow so that loadingGone can stop it. It is null
     * before the first show and after each hide.
     */
    private AnimationDrawable loadingAnim;
    /**
     * Page host whose script turns the password into the value sent to the login presenter.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_user_pwd);

        hotelName = getIntent().getStringExtra(NAME);
        initWidget();
    }

    /**
     * Binds the views and click targets, then prepares the script page. loginUsePwd depends on the
     * webView assigned here.
     */
    public void initWidget() {
        webView = findViewById(R.id.webView);
        edt_login_username = findViewById(R.id.edt_login_username);
        edt_login_password = findViewById(R.id.edt_login_password);

        tv_login_click = findViewById(R.id.tv_login_click);
        tv_message_click = findViewById(R.id.tv_message_click);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        tv_register = findViewById(R.id.tv_register);

        layout_agreement = findViewById(R.id.layout_agreement);
        tv_hotel_name = findViewById(R.id.tv_hotel_name);
        update_custom_verison = findViewById(R.id.update_custom_verison);
        ll_loading = findViewById(R.id.ll_loading);
        iv_loading = findViewById(R.id.iv_loading);


        tv_login_click.setOnClickListener(this);
        tv_message_click.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        layout_agreement.setOnClickCheckListener(this);

        setTitle("");

        setLeftStatus();

        // Replaces the intent value read in onCreate. The result is what tv_message_click passes
        // to codeLogin.
        hotelName = PreferencesUtil.getPreferences("hotel_name", "");
        // Adds this activity to a static list held by SsoNetUtil.
        SsoNetUtil.commonActivytiList.add(this);

        // JavaScript must be on for evaluateJavascript in loginUsePwd to run getMd5Sm2 in this
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面中的JS负责密码的SM2加密
        webView.loadUrl("file:///android_asset/html/sm2index.html");

    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when AppUtils.isFastClick(800) reports a quick repeat, so a double tap
        // does not start two login chains.
        if (AppUtils.isFastClick(800)) {
            return;
        }
        if (v.getId() == R.id.tv_login_click) {
            agreeProtocol();
        }
        if (v.getId() == R.id.tv_register) {
            startActivity(new Intent(this, ApplyAccountActivity.class));
        }

        // Login and register are handled above this point and need no package info. The
        // message-login and forgot-password actions return silently when the application supplies
        // none; otherwise they hand control over and close this screen.
        iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        if (iAppPackageInfo == null)
            return;

        if (v.getId() == R.id.tv_message_click) {
            iAppPackageInfo.codeLogin(this, hotelName);
            finish();
        }

        if (v.getId() == R.id.tv_forget_pwd) {
            iAppPackageInfo.forgetPwd(this);
            finish();
        }

    }

    /**
     * The cast requires iv_loading's background to be an AnimationDrawable; any other drawable
     * makes it throw.
     */
    private void loadingShow(){
        ll_loading.setVisibility(View.VISIBLE);
        loadingAnim = (AnimationDrawable) iv_loading.getBackground();
        loadingAnim.start();
    }

    /**
     * Can run repeatedly. The animation is stopped and cleared once, and hiding a layout that is
     * already gone changes nothing.
     */
    private void loadingGone(){
        if (loadingAnim != null){
            loadingAnim.stop();
            loadingAnim = null;
        }

        if (ll_loading != null){
            ll_loading.setVisibility(View.GONE);
        }
    }


    /**
     * The dialog is only needed while the agreement row is visible and unticked. Confirming ticks
     * the box and logs in; cancelling changes nothing, so no request starts.
     */
    private void agreeProtocol(){
        int visibilityTips = layout_agreement.getVisibility();
        if (isCheck || visibilityTips != View.VISIBLE){
            startLogin();
        }else{
            DialogUtils.dlgProtocolTips(LoginUserPwdActivity.this, new DialogUtils.OnClickCallBack() {
                @Override
                public void onSureClick() {
                    isCheck = true;
                    layout_agreement.setAgreeCheck(true);
                    startLogin();
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    }

    /**
     * The overlay goes up before the delayed password step, so it covers the 500 ms wait and every
     * request after it.
     */
    private void startLogin(){
        loadingShow();
        loginUsePwd();
    }

    /**
     * Hides the soft keyboard attached to the given field's window. A null field is ignored.
     */
    public void closeInputMethod(EditText et) {
        if (et == null)
            return;
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }



    public void loginUsePwd() {
        closeInputMethod(edt_login_password);
        closeInputMethod(edt_login_username);
        // Both fields are trimmed, so an entry of "  pass1 " is sent as "pass1". The final copies
        // are captured by the delayed runnable.
        final String username = edt_login_username.getText().toString().trim();
        final String password = edt_login_password.getText().toString().trim();

        // WebView calls must stay on the thread that created the view. This Handler is built on
        // the main thread during the click, so the runnable runs there too.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 密码作为转义后的JS字符串传入
                webView.evaluateJavascript("javascript:getMd5Sm2("+JSONObject.quote(password)+")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // Logs only whether a result came back, never the value itself.
                        Log.d("LoginUserPwdActivity","value received = "+!TextUtils.isEmpty(value));
                        if (!TextUtils.isEmpty(value) && !"null".equals(value)){
                            // evaluateJavascript returns the result JSON-encoded. Every double
                            // quote is stripped, so "abc" becomes abc. An empty or null result
                            // (the page not loaded yet) ends the attempt and clears the overlay.
                            String realPwd = value.replaceAll("\"","");
                            realLoginUsePwd(username, realPwd);
                        } else {
                            loadingGone();
                        }

                    }
                });
            }   }, 500);

    }

    private void realLoginUsePwd(String username, String password){
        // The isCheck value used here is the one current when the script result arrives, not the
        // one at the time of the tap.
        LoginInfo loginInfo = new LoginInfo(username, password,isCheck,5);
        // A missing presenter hides the overlay and ends the chain. The user-info and signature
        // steps below repeat the same guard.
        OnPresentService ps = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.LOGIN_USER_PWD_NEW_P.getNameType());
        if (ps == null){
            loadingGone();
            return;
        }
        ps.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success moves straight to loading the current user. A message from the presenter
                // hides the overlay and shows the message as a long toast.
                getCurrentUser();
            }


            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String recode) {
                loadingGone();
                Toast.makeText(getApplicationContext(), recode, Toast.LENGTH_LONG).show();
            }
        });
        ps.onApply(loginInfo);
    }

    private void getCurrentUser() {
        OnPresentService ps = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.USER_INFO_NEW_P.getNameType());
        if (ps == null){
            loadingGone();
            return;
        }
        ps.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {
                //根据id获取签名ID
                OnPresentService signPs = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.SIGN_DOCTOR_ID_P.getNameType());
                if (signPs == null){
                    loadingGone();
                    return;
                }
                // Read from the login service after the user-info request has succeeded. Its
                // doctorId, passed through StringUtils.isNull, is the argument to the signature
                // request below.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                signPs.setOnPreCallback(new OnPreCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only a successful signature lookup goes on to the organisation list. A
                        // message stops the chain with a short toast.
                        getAgencyData();
                    }
                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onToastMessage(String recode) {
                        loadingGone();
                        Toast.makeText(LoginUserPwdActivity.this, StringUtils.isNull(recode), Toast.LENGTH_SHORT).show();
                    }
                });
                signPs.onApply(StringUtils.isNull(userInfo.doctorId));
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String recode) {
                loadingGone();
                Toast.makeText(getApplicationContext(), recode, Toast.LENGTH_LONG).show();
            }
        });
        // The user-info request is sent with an empty parameter map.
        Map<String, String> hashMap = new HashMap<>();
        ps.onApply(hashMap);
    }

    private void getAgencyData(){
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        HashMap<String, String> hashMap = new HashMap();
        // Organisations are queried for the stored doctor id, with staffLoginOrgPermission fixed
        // to "1".
        hashMap.put("staffId",userInfo.doctorId);
        hashMap.put("staffLoginOrgPermission","1");

        OnPresentService ps = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.AGENCY_P.getNameType());
        ps.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {

                AgencyListBean agencyListBean = (AgencyListBean) data;
                List<AgencyBean> records = agencyListBean.getPageList();
                // Exactly one organisation skips the picker and goes on to fetch its token. A null
                // list, an empty list or several entries, for example three, open AgencyActivity
                // so the user can choose. onFail and presenter messages also fall back to the
                // picker.
                if (records != null && records.size() == 1) {
                    getOrgToken(records.get(0));
                } else {
                    startAgency();
                }
            }

            @Override
            public void onFail() {
                startAgency();
            }

            @Override
            public void onToastMessage(String recode) {
                startAgency();
            }
        });
        ps.onApply(hashMap);
    }

    private void getOrgToken(final AgencyBean bean){

        // A missing bean or an empty id cannot be switched to, so the picker is shown instead.
        if (bean == null || TextUtils.isEmpty(bean.getId())){
            startAgency();
            return;
        }

        final String orgId = bean.getId();
        final String tenantId = bean.getTenantId();

        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("orgId",StringUtils.isNull(orgId));
        hashMap.put("tenantId",StringUtils.isNull(tenantId));

        OnPresentService switchOrgPs = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.SWITCH_ORG_P.getNameType());
        switchOrgPs.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.d("orgToken","token received = "+(data != null));
                // Only a non-empty result replaces the token, and any other result shows the error
                // toast and opens the picker. The cast assumes the presenter delivers a String.
                if (data != null && !TextUtils.isEmpty((String)data)){
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    // The organisation token overwrites the stored token and is saved through
                    // setUserInfo before the role request starts.
                    userInfo.token = (String) data;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                    String orgName = bean.getName();
                    // The organisation name travels with the id so it can be stored as clinicName
                    // once a role template is accepted.
                    getAgencyRoleData(bean,orgId,orgName,userInfo.doctorId);

                } else {
                    Toast.makeText(LoginUserPwdActivity.this,"获取数据出现错误",Toast.LENGTH_SHORT).show();
                    startAgency();
                }
            }

            @Override
            public void onFail() {
                // Every failure here ends in the picker after a toast. startAgency also hides the
                // overlay and finishes this screen.
                Toast.makeText(LoginUserPwdActivity.this,"获取数据出现错误",Toast.LENGTH_SHORT).show();
                startAgency();
            }

            @Override
            public void onToastMessage(String recode) {
                Toast.makeText(LoginUserPwdActivity.this,recode,Toast.LENGTH_SHORT).show();
                startAgency();
            }
        });
        switchOrgPs.onApply(hashMap);
    }

    /**
     * Posts the delayed overlay hide after startMain. It is cleared before each new post and in
     * onDestroy, so at most one hide is pending.
     */
    private Handler mLoadingH = new Handler();

    /**
     * Fetches role templates for this staff member in the organisation. With exactly one entry it
     * is used; with two or more, the entry at index 1 is used; a null or empty list shows the error
     * toast. Only an id ending in "_doctor_template" opens the main screen.
     */
    private void getAgencyRoleData(final AgencyBean agencyBean,final String orgId,final String orgName,final String staffId){
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("doctorId",StringUtils.isNull(staffId));
        hashMap.put("orgId",StringUtils.isNull(orgId));

        OnPresentService ps = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.AGENCY_ROLE_P.getNameType());
        ps.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {

                List<AgencyRoleBean> pageList = (List<AgencyRoleBean>) data;
                if (pageList != null && pageList.size() == 1) {
                    String templateId =  pageList.get(0).getId();
                    // An empty template id is rejected before any user info is written.
                    if (TextUtils.isEmpty(templateId)){
                        loadingGone();
                        Toast.makeText(LoginUserPwdActivity.this,"获取数据出现错误",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                    // Without package info the main screen cannot be opened. The stored token and
                    // tenantId are cleared, meetToken is given a fixed value, and the user is told
                    // to restart the app.
                    if (iAppPackageInfo == null) {
                        loadingGone();

                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        userInfo.token = "";
                        userInfo.tenantId="";
                        userInfo.meetToken="123";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        Toast.makeText(LoginUserPwdActivity.this, "请退出App重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The organisation and template are saved before the role check. A rejected
                    // account therefore still has clinicId, clinicName and templateId stored,
                    // while its tokens are cleared below.
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    userInfo.clinicId = orgId;
                    userInfo.clinicName = orgName;
                    userInfo.templateId = templateId;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                    // 只有医生角色模板才可以进入主页
                    if (templateId.endsWith("_doctor_template")) {

                        // The main screen opens at once while the overlay stays up for another
                        // 3000 ms. This activity is not finished here.
                        mLoadingH.removeCallbacksAndMessages(null);
                        mLoadingH.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingGone();
                            }
                        }, 3000);
                        iAppPackageInfo.startMain(LoginUserPwdActivity.this);
                    } else {

                        // A template without the suffix, for example one ending in "_admin", hides
                        // the overlay, clears the tokens and tenantId, and leaves the user on this
                        // screen.
                        loadingGone();
                        UserInfo userInfo1 = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        userInfo1.tenantId="";
                        userInfo1.token="";
                        userInfo1.meetToken="123";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo1);

                        Toast.makeText(LoginUserPwdActivity.this, "当前账号非医生/咨询师/治疗师，请核对账号与APP！",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached for every list size other than one; a null or empty list ends here.
                    if (pageList == null || pageList.isEmpty()){
                        loadingGone();
                        Toast.makeText(LoginUserPwdActivity.this,"获取数据出现错误",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // From a list such as [a, b, c] this takes b. The steps that follow repeat the
                    // single-template branch with this id.
                    String templateId =  pageList.get(1).getId();
                    if (TextUtils.isEmpty(templateId)){
                        loadingGone();
                        Toast.makeText(LoginUserPwdActivity.this,"获取数据出现错误",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                    if (iAppPackageInfo == null) {
                        loadingGone();

                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        userInfo.token = "";
                        userInfo.tenantId="";
                        userInfo.meetToken="123";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        Toast.makeText(LoginUserPwdActivity.this, "请退出App重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    userInfo.clinicId = orgId;
                    userInfo.clinicName = orgName;
                    userInfo.templateId = templateId;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                    // 只有医生角色模板才可以进入主页
                    if (templateId.endsWith("_doctor_template")) {

                        mLoadingH.removeCallbacksAndMessages(null);
                        mLoadingH.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingGone();
                            }
                        }, 3000);
                        iAppPackageInfo.startMain(LoginUserPwdActivity.this);
                    } else {

                        loadingGone();
                        UserInfo userInfo1 = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        userInfo1.token="";
                        userInfo1.tenantId="";
                        userInfo1.meetToken="123";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo1);
                        Toast.makeText(LoginUserPwdActivity.this, "当前账号非医生/咨询师/治疗师，请核对账号与APP！",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail() {
                // A failed role request hides the overlay and stays here rather than falling back
                // to the picker.
                loadingGone();
                Toast.makeText(LoginUserPwdActivity.this,"获取数据出现错误",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onToastMessage(String recode) {
                loadingGone();
                Toast.makeText(LoginUserPwdActivity.this,recode,Toast.LENGTH_SHORT).show();
            }
        });
        ps.onApply(hashMap);
    }

    /**
     * Common fallback for the organisation steps: it opens AgencyActivity with isMainPage false
     * and closes this login screen.
     */
    private void startAgency(){
        loadingGone();
        Intent agencyIntent = new Intent(this, AgencyActivity.class);
        agencyIntent.putExtra("isMainPage",false);
        startActivity(agencyIntent);
        finish();
    }

    /**
     * Opens AgencyRoleActivity with the given organisation and fromLogin set to true, then closes
     * this screen.
     */
    private void startAgencyRole(AgencyBean agencyBean){
        loadingGone();
        Intent roleIntent = new Intent(this, AgencyRoleActivity.class);
        roleIntent.putExtra("agencyBean",agencyBean);
        roleIntent.putExtra("fromLogin",true);
        startActivity(roleIntent);
        finish();
    }

    /**
     * Opens AgencyActivity with isMainPage false and finishes. Unlike startAgency, it leaves the
     * overlay as it is.
     */
    public void startMain() {
        Intent mainIntent = new Intent(this, AgencyActivity.class);
        mainIntent.putExtra("isMainPage",false);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading animation and drops any pending delayed hide, so no runnable touches
        // the views after destruction.
        loadingGone();
        if (mLoadingH != null){
            mLoadingH.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClickCheck(boolean isCheck) {
        this.isCheck = isCheck;
        int visibilityTips = layout_agreement.getVisibility();
        if (this.isCheck && visibilityTips == View.VISIBLE) {
            DialogUtils.dlgProtocolTips(LoginUserPwdActivity.this, new DialogUtils.OnClickCallBack() {
                @Override
                public void onSureClick() {
                    loadingShow();
                    loginUsePwd();
                }

                @Override
                public void onCancelClick() {
                    LoginUserPwdActivity.this.isCheck = false;
                    layout_agreement.setAgreeCheck(false);
                }
            });
        }
    }
}
