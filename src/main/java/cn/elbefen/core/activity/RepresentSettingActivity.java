/*
 * Settings screen with rows for changing the password, checking the version, opening About and
 * logging out. One onClick dispatches on the clicked view's id. The version row opens
 * WebViewActivity with the "/version/index" router path. Logout disables its row while the request
 * is running; success closes the screen, and an error makes the row clickable again.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.Activity.ChangePwdActivity;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

public class RepresentSettingActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_setting);
        initView();
    }

    private void initView() {
        this.setTitle("设置");
        TextView tv_password_setting = findViewById(R.id.tv_password_setting);
        TextView tv_update_version = findViewById(R.id.tv_update_version);
        TextView tv_about = findViewById(R.id.tv_about);
        tv_exit = findViewById(R.id.tv_exit);

        tv_password_setting.setOnClickListener(this);
        tv_update_version.setOnClickListener(this);
        tv_about.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
    }

    /**
     * Only calls through to the base class; no screen state is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_password_setting) {
            startActivity(new Intent(this, ChangePwdActivity.class));
        } else if (id == R.id.tv_update_version) {
            // String.format without arguments just returns the same path.
            String routerUrl = String.format("/version/index");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("router", routerUrl);
            this.startActivity(intent);
        } else if (id == R.id.tv_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.tv_exit) {
            // Blocks repeated taps from sending a second logout request while the first has not
            // answered.
            tv_exit.setClickable(false);
            SsoNetUtil.logout(this, new IBaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // Only this screen is finished here; any further logout handling is up to
                    // SsoNetUtil.
                    finish();
                }

                @Override
                public void onError(String errorMessage, int errorCode, String errorDetail) {
                    // Restores the row so the user can try logging out again after a failure.
                    if (tv_exit != null) {
                        tv_exit.setClickable(true);
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
