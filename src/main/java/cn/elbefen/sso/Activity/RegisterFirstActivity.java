/*
 * Registration entry screen: tapping the start button moves on to phone-number entry. If the
 * agreement row is visible and not yet ticked, a protocol dialog must be accepted first. The
 * isCheck flag mirrors the agreement tick and is changed both by the checkbox callback and by the
 * dialog buttons. The start button's alpha (1 or 0.25) follows the outcome of each dialog.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.declare.utils.DialogUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.view.AgreementLayout;
import cn.elbefen.uikit.BaseActivity;

public class RegisterFirstActivity extends BaseActivity implements View. OnClickListener ,AgreementLayout.OnClickCheckListener {

	private AgreementLayout layout_agreement;
	private TextView tv_login_start_register;
	/**
	 * Starts false, so the first tap on the start button opens the protocol dialog whenever the
	 * agreement row is shown.
	 */
	private boolean isCheck = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_first);
		initUI();
	}
	public void initUI() {
		setTitle("");
		tv_login_start_register = findViewById(R.id.tv_login_start_register);
		layout_agreement = findViewById(R.id.layout_agreement);
		tv_login_start_register.setOnClickListener(this);
		layout_agreement.setOnClickCheckListener(this);
	}
	public void onClick(View view){
		if (view.getId() == R.id.tv_login_start_register) {
			agreeProtocol();
		}
	}

	private void agreeProtocol() {
		int  isShow = layout_agreement.getVisibility();
		// The dialog is skipped when the agreement is already ticked or the row is not VISIBLE
		// (GONE or INVISIBLE), and navigation happens at once.
		if (!isCheck && isShow == View.VISIBLE) {
			DialogUtils.dlgProtocolTips(this, new DialogUtils.OnClickCallBack() {
				@Override
				public void onSureClick() {
					// Accepting here both ticks the agreement and continues to phone entry.
					// Cancelling only resets the tick and dims the button, leaving this screen
					// open.
					isCheck = true;
					layout_agreement.setAgreeCheck(true);
					tv_login_start_register.setAlpha(1);
					layout_agreement.setAgreeCheck(true);
					Intent intent = new Intent(RegisterFirstActivity.this, RegisterPhoneAcitivy.class);
					startActivity(intent);
					finish();
				}
				@Override
				public void onCancelClick() {
					isCheck =false;
					layout_agreement.setAgreeCheck(false);
					tv_login_start_register.setAlpha(0.25f);
					layout_agreement.setAgreeCheck(false);
				}
			});
		} else {
			startActivity(new Intent(this, RegisterPhoneAcitivy.class));
			finish();
		}
	}
	@Override
	public void onClickCheck(boolean isCheck) {
		// The new state is stored before any dialog so a cancel can put it back. Unticking shows
		// no dialog and leaves the button alpha as it was.
		this.isCheck = isCheck;
		int  isShow = layout_agreement.getVisibility();
		if (this.isCheck && isShow == View.VISIBLE) {
			DialogUtils.dlgProtocolTips(this, new DialogUtils.OnClickCallBack() {
				@Override
				public void onSureClick() {
					tv_login_start_register.setAlpha(1);
					layout_agreement.setAgreeCheck(true);
				}

				@Override
				public void onCancelClick() {
					RegisterFirstActivity.this.isCheck = false;
					tv_login_start_register.setAlpha(0.25f);
					layout_agreement.setAgreeCheck(false);
				}
			});
		}
	}
}
