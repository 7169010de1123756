/*
 * Collects a phone number, requests a verification code for it from the server, and on success
 * forwards to LoginCodeActivity with the phone, TYPE 2 and an empty card id. Validation runs on
 * each tap after the keyboard is hidden. Failures from the server are shown as a toast and keep
 * the user here. The keyboard is raised shortly after creation by a delayed toggle.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.sso.R;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

public class RegisterPhoneAcitivy extends BaseActivity implements View.OnClickListener {
	private TextView tv_login_click;
	private EditText edt_login_username;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone_acitivy);
		initUI();
	}

	public void initUI() {
		edt_login_username = findViewById(R.id.edt_login_username);
		tv_login_click = findViewById(R.id.tv_login_click);
		tv_login_click.setOnClickListener(this);
		edt_login_username.setFocusable(true);
		edt_login_username.requestFocus();
		// The field has just requested focus, so this normally schedules showing the keyboard 100
		// ms later.
		onFocusChange(edt_login_username.isFocused());
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_login_click) {
			String phone = edt_login_username.getText().toString().trim();
			Context context = edt_login_username.getContext();
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden on every tap, before validation and whatever its result.
			imm.hideSoftInputFromWindow(edt_login_username.getWindowToken(), 0);
			// Only the length and the first character are checked. For example, "13800000000"
			// passes (11 characters, starting with 1), while "23800000000" gets the first-digit
			// toast. The null test never fails, because trim() returns a string.
			if (phone != null && phone.length() == 11) {
				if (phone.substring(0, 1).equals("1")) {
					setMessage(phone, "");
				} else {
					Toast.makeText(this, "手机号码第一位必须是1", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "手机号码不合法", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * cardId is always "" from onClick and is passed through unchanged as the cardID extra.
	 */
	private void setMessage(final String phone, String cardId) {
		SsoNetUtil.setMessage(phone, "1", "2", new IBaseCallBack() {
			@Override
			public void onSuccess(Object model) {
				Toast.makeText(RegisterPhoneAcitivy.this, "验证码已发送", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(RegisterPhoneAcitivy.this, LoginCodeActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("TYPE", 2);
				intent.putExtra("cardID", cardId);
				startActivity(intent);
				// This screen is closed only after the code was sent, so back navigation from the
				// code screen skips it.
				finish();
			}

			@Override
			public void onError(String method, int code, String msg) {
				Toast.makeText(RegisterPhoneAcitivy.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}


	private void onFocusChange(final boolean isFocus) {
		Handler handler = new Handler();
		// The 100 ms delay lets the window settle before the input method is asked to change
		// state.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Context context = edt_login_username.getContext();
				InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				if(isFocus){
					// toggleSoftInput flips the current keyboard state, so it shows the keyboard
					// only when it is hidden at that moment.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}else{
					imm.hideSoftInputFromWindow(edt_login_username.getWindowToken(), 0);
				}
			}
		}, 100);
	}
}
