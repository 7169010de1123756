/*
 * Hosts the account binding layout and forwards each activity resume to it, so the layout can act
 * every time the page comes back to the front. The nested Builder starts the activity from any
 * context and adds no extras.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.mine.accountbind.AccountBindLayout;
import cn.elbefen.uikit.BaseActivity;

public class AccountBindActivity extends BaseActivity {
	
	private AccountBindLayout account_bind_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bind_layout);
		account_bind_layout = findViewById(R.id.account_bind_layout);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// findViewById returns null when the layout has no such id, so the forward is guarded.
		if(account_bind_layout != null){
			account_bind_layout.onResume();
		}
	}
	
	public static class Builder {
		private Context mContext;

		public Builder(Context context) {
			mContext = context;
		}

		private Intent build() {
			return new Intent(mContext, AccountBindActivity.class);
		}

		public void launch() {
			mContext.startActivity(build());
		}
	}
}
