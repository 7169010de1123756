/*
 * Password step of registration, using one field entered twice. The first valid entry is stored
 * and the field cleared for confirmation. A matching second entry registers the phone and code
 * received by intent with an MD5 hash of the password. It then records an analytics event and logs
 * in with phone and password through a presenter from the factory. Finally it fetches a file path,
 * stores it globally and opens RegisterSuccessActivity. Any failing network step shows a toast and
 * ends the chain on this screen.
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

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.GeneralConfigurationConstant;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.Md5Utils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.LoginInfo;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.utils.AppCorrelationNetUtil;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegisterPwdAcitivy extends BaseActivity implements View. OnClickListener {

	/**
	 * Intent extra keys read in onCreate. Callers must send these exact names.
	 */
	public static final String PHONE = "phone";
	public static final String CODE = "code";
	public static final String CARDID = "cardId";
	private String phone;
	private String code;
	/**
	 * Two-step entry state: 1 means waiting for the first entry, 2 means waiting for confirmation.
	 * A mismatch resets it to 1.
	 */
	int type = 1;

	/**
	 * password holds the first entry and is the only one sent to the server. passwordScode keeps
	 * the confirmation.
	 */
	private String password, passwordScode;

	private String cardId;
	private EditText edt_login_username;
	private TextView tv_login_click;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_pwd);
		phone = getIntent().getStringExtra(PHONE);
		code = getIntent().getStringExtra(CODE);
		cardId = getIntent().getStringExtra(CARDID);
		initUI();
	}

	public void initUI() {
		setTitle("请输入密码");
		edt_login_username = findViewById(R.id.edt_login_username);
		tv_login_click = findViewById(R.id.tv_login_click);
		tv_login_click.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_login_click) {
			String inputPwd = edt_login_username.getText().toString().trim();
			// Checks run in order: empty, shorter than 8, then the pattern in
			// GeneralConfigurationConstant. Only an entry passing all three advances the state.
			if (inputPwd == null || inputPwd.length() == 0) {
				hindEditext();
				Toast.makeText(RegisterPwdAcitivy.this, "密码不能为空", Toast.LENGTH_LONG).show();
			} else if (inputPwd.length() < 8) {
				hindEditext();
				Toast.makeText(RegisterPwdAcitivy.this, "请输入8-20位密码", Toast.LENGTH_LONG).show();
				return;
			} else if (!GeneralConfigurationConstant.matchResult(inputPwd)) {
				hindEditext();
				Toast.makeText(RegisterPwdAcitivy.this, "密码必须包含大小写字母、数字和特殊字符", Toast.LENGTH_LONG).show();
			} else if (type == 1) {
				type = 2;
				password = inputPwd;
				setTitle("请再次输入密码");
				edt_login_username.setText("");
			} else if (type == 2) {
				passwordScode = inputPwd;
				// Example: "Abc12345!" then "Abc12345?" fails here, the field is cleared and the
				// user starts again from the first entry.
				if (!password.equals(inputPwd)) {
					hindEditext();
					Toast.makeText(RegisterPwdAcitivy.this, "两次输入不一致重新输入", Toast.LENGTH_LONG).show();
					edt_login_username.setText("");
					setTitle("请输入密码");
					type = 1;
				} else {
					register();
				}
			}
		}
	}

	/**
	 * Hides the keyboard tied to the password field. The null check covers calls made before
	 * initUI has run.
	 */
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
		// The hashed password is sent with phone and code exactly as received through the intent.
		SsoNetUtil.getRegisterNet(phone, code, Md5Utils.encryption(password), new IBaseCallBack() {
			@Override
			public void onSuccess(Object model) {
				Map<String, Object> map = new HashMap<>();
				map.put("TenantId", NetConst.getTenantId());
				// The "User_Regist" analytics event, tagged with the tenant id, fires only after
				// the server accepts the registration.
				MobclickAgent.onEventObject(getApplicationContext(), "User_Regist", map);
				Login();
			}

			@Override
			public void onError(String method, int code, String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Logs in right after registration using the plain password kept in memory. If the factory
	 * returns no presenter for this login type, the flow stops here without a message.
	 */
	public void Login(){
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
		// The callback is set before onApply so the login result reaches getLoginUrl.
		onPresentService.onApply(mLoginInfo);
	}

	public void getLoginUrl(){
		AppCorrelationNetUtil.getFileUrl(this, new IBaseCallBack(){
			@Override
			public void onSuccess(Object model) {
				// The result is cast to String and stored globally before the success screen
				// opens.
				ApplicationImpl.setGlobalFilePath((String) model);
				Intent intent = new Intent(RegisterPwdAcitivy.this, RegisterSuccessActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onError(String method, int code, String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
