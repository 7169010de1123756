/*
 * Shows the result after a successful cancellation. The back-to-login button only finishes this
 * activity. Because CancelAccountActivity finished itself before opening this page, the user lands
 * on whatever activity came before it.
 */
package cn.elbefen.sso.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.sso.R;
import cn.elbefen.uikit.BaseActivity;

public class CancelAccountSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_success);

        tv_back_login = findViewById(R.id.tv_back_login);
        tv_back_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_back_login) {
            finish();
        }
    }
}
