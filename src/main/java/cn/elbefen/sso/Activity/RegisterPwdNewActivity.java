/*
 * Password screen shared by several flows, chosen by the registerType extra. Type 1 repeats the
 * two-step entry in the single field, then registers, logs in with the password, fetches the file
 * path and opens the success screen. Type 2 shows a second field that must match the first, logs
 * in with phone and code, resets the doctor account password, then opens the success screen. Types
 * 3 and 4 take one entry, log in with phone and code, and open the certification status or
 * certification screen. The first field is checked for emptiness, minimum length 8 and pattern
 * before any branch.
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

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.GeneralConfigurationConstant;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.Md5Utils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.Constant;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.net.ResetDocAccountPwdRequest;
import cn.elbefen.sso.utils.AppCorrelationNetUtil;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegisterPwdNewActivity extends BaseActivity implements View. OnClickListener {

	/**
	 * 注册类型
	 * 1.用户首次注册账号
	 * 2.用户重置密码
	 */
	private static final int REGISTER_TYPE_1 = 1;
	/**
	 * The only type that shows the second field and compares both fields within one tap.
	 */
	private static final int REGISTER_TYPE_2 = 2;
	/**
	 * Types 3 and 4 take a single entry with no confirmation. The typed password is stored but not
	 * used by loginV2.
	 */
	private static final int REGISTER_TYPE_3 = 3;
	private static final int REGISTER_TYPE_4 = 4;

	private String phone;
	private String code;
	/**
	 * Used only by type 1: 1 means waiting for the first entry, 2 means waiting for confirmation.
	 */
	int type = 1;

	private String password, passwordScode;
	/**
	 * Read from the "registerType" extra, defaulting to 0. No case matches 0, so a tap then only
	 * validates and does nothing more.
	 */
	private int registerType;

	private String cardId;
	private EditText edt_login_username;
	private EditText edt_login_username_new;
	private TextView tv_login_click;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_pwd_new);
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		cardId = getIntent().getStringExtra("cardId");
		registerType = getIntent().getIntExtra("registerType",0);
		initUI();

	}

	public void initUI() {
		setTitle("请输入密码");
		edt_login_username = findViewById(R.id.edt_login_username);
		edt_login_username_new = findViewById(R.id.edt_login_username_new);
		tv_login_click = findViewById(R.id.tv_login_click);
		tv_login_click.setOnClickListener(this);
		// Outside type 2 the second field is left as the layout declares it. Its text is still
		// read in onClick but not used.
		if(registerType == REGISTER_TYPE_2)
			edt_login_username_new.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_login_click) {
			String inputPwd = edt_login_username.getText().toString().trim();
			String inputPwdAgain = edt_login_username_new.getText().toString().trim();
			if(inputPwd.length() == 0){
				hindEditext();
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
				return;
			}

			if(inputPwd.length() < 8){
				hindEditext();
				Toast.makeText(this, "请输入8-20位密码", Toast.LENGTH_LONG).show();
				return;
			}

			if (!GeneralConfigurationConstant.matchResult(inputPwd)){
				hindEditext();
				Toast.makeText(this, "密码必须包含大小写字母、数字和特殊字符", Toast.LENGTH_LONG).show();
				return;
			}

			// Reached only after the first field passed all three checks.
			switch (registerType){

				case REGISTER_TYPE_1:
					if (type == 1) {
						type = 2;
						password = inputPwd;
						setTitle("请再次输入密码");
						edt_login_username.setText("");
					}else if (type == 2) {
						passwordScode = inputPwd;
						if (!password.equals(inputPwd)) {
							hindEditext();
							Toast.makeText(this, "两次输入不一致重新输入", Toast.LENGTH_LONG).show();
							edt_login_username.setText("");
							setTitle("请输入密码");
							type = 1;
						} else {
							register();
						}
					}
					break;
				case REGISTER_TYPE_2:

					// For type 2 the second field must also be non-empty and at least 8 characters
					// long.
					if(inputPwdAgain.length() == 0){
						hindEditext();
						Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
						return;
					}

					if(inputPwdAgain.length() < 8){
						hindEditext();
						Toast.makeText(this, "请输入8-20位密码", Toast.LENGTH_LONG).show();
						return;
					}

					if (!GeneralConfigurationConstant.matchResult(inputPwd)){
						hindEditext();
						Toast.makeText(this, "密码必须包含大小写字母、数字和特殊字符", Toast.LENGTH_LONG).show();
						return;
					}

					password = inputPwd;
					passwordScode = inputPwdAgain;

					// On a mismatch only the second field is cleared, so the first entry stays for
					// another try.
					if(!inputPwd.equals(inputPwdAgain)){
						hindEditext();
						Toast.makeText(this, "密码输入不一致", Toast.LENGTH_LONG).show();
						edt_login_username_new.setText("");
						return;
					}

					// loginV2 authenticates with phone and code, not the typed password. The new
					// password is sent afterwards by resetDocPwd.
					loginV2();

					break;
				case REGISTER_TYPE_3:
				case REGISTER_TYPE_4:
					password = inputPwd;
					loginV2();
					break;

			}
		}
	}

	public void hindEditext() {
		if (edt_login_username == null) {
			return;
		}
		Context context = edt_login_username.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edt_login_username.getWindowToken(), 0);
	}

	private void register() {
		hindEditext();
		// Same registration call as the type 1 flow: phone and code from the intent plus an MD5
		// hash of the password.
		SsoNetUtil.getRegisterNet(phone, code, Md5Utils.encryption(password), new IBaseCallBack() {
			@Override
			public void onSuccess(Object model) {
				Map<String, Object> map = new HashMap<>();
				map.put("TenantId", NetConst.getTenantId());
				MobclickAgent.onEventObject(getApplicationContext(), "User_Regist", map);
				login();

			}

			@Override
			public void onError(String method, int code, String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}


	/**
	 * Password login used after registration. If the factory has no presenter, the flow ends
	 * silently.
	 */
	public void login(){
		LoginInfo mLoginInfo = new LoginInfo(phone, password, true);

		OnPresentService onPresentService = OnPresenterLoginFacory.getChatService
				(OnPresenterLoginEnum.LOGIN_USER_PWD.getNameType());

		if (onPresentService == null) return;

		onPresentService.setOnPreCallback(new OnPreCallback() {
			@Override
			public void onSuccess(Object data) {
				getLoginUrl();
			}

			@Override
			public void onToastMessage(String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFail() {
			}
		});
		onPresentService.onApply(mLoginInfo);
	}

	private void loginV2() {
		// Builds login data from phone and verification code, both taken from the intent.
		LoginInfo mLoginInfo = new LoginInfo(phone, code);

		OnPresentService onPresentService = OnPresenterLoginFacory.getChatService
				(OnPresenterLoginEnum.LOGIN_PHONE_CODE.getNameType());

		if (onPresentService == null) return;

		onPresentService.setOnPreCallback(new OnPreCallback() {
			@Override
			public void onSuccess(Object data) {

				// The next step depends on registerType once the code login succeeds. Type 1 and
				// unknown values never reach this method.
				if(registerType == REGISTER_TYPE_2){
					resetDocPwd();
				}else if(registerType == REGISTER_TYPE_3){
					Intent intent = new Intent(RegisterPwdNewActivity.this, CertificationStatusActivity.class);
					// Opens the status screen with the status set to in progress and the apply
					// type stored in ApplicationImpl.
					intent.putExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_DOING);
					intent.putExtra("EXTRA_DOCTOR_TYPE", ApplicationImpl.getApplyType());
					startActivity(intent);
					finish();
				}else if(registerType == REGISTER_TYPE_4){
					Intent intent = new Intent(RegisterPwdNewActivity.this, CertificationActivity.class);
					intent.putExtra("doctorType", ApplicationImpl.getApplyType());
					// Opens the certification form with the status set to failed, so it can be
					// submitted again.
					intent.putExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_FAILED);
					startActivity(intent);
					finish();
				}

			}

			@Override
			public void onToastMessage(String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFail() {
			}
		});
		onPresentService.onApply(mLoginInfo);
	}

	public void getLoginUrl(){
		AppCorrelationNetUtil.getFileUrl(this, new IBaseCallBack(){
			@Override
			public void onSuccess(Object model) {

				// The result is cast to String and stored globally before the success screen opens
				// with the phone.
				ApplicationImpl.setGlobalFilePath((String) model);
				Intent intent;

					intent = new Intent(RegisterPwdNewActivity.this, RegisterSuccessActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
					finish();

			}

			@Override
			public void onError(String method, int code, String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	//重置密码
	private void resetDocPwd() {
		iAppPackageInfo pm = ApplicationImpl.getIApplication().getPackageInfo();
		// Without package info the reset stops here with no message to the user.
		if (pm == null) return;
		String version = pm.getAppVersion();
		// The account id comes from the logged-in user info, which loginV2 has just filled on
		// success. It is cast to UserInfo.
		String docAccountId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).docAccountId;

		// Sends the MD5 hash of the confirmation entry, which matched the first entry before
		// loginV2 was called.
		ResetDocAccountPwdRequest resetDocAccountPwdRequest = new ResetDocAccountPwdRequest(docAccountId,phone,Md5Utils.encryption(passwordScode));
		resetDocAccountPwdRequest.version = version;
		SsoNetUtil.resetDocAccountPwd(this, resetDocAccountPwdRequest, new IBaseCallBack() {
			@Override
			public void onSuccess(Object model) {

					Intent intent = new Intent(RegisterPwdNewActivity.this, RegisterSuccessActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
					finish();

			}

			@Override
			public void onError(String method, int code, String msg) {
				Toast.makeText(RegisterPwdNewActivity.this,StringUtils.isNull(msg),Toast.LENGTH_SHORT).show();
			}
		});
	}
}
