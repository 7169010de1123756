/*
 * Shows the version check and, once it reports no update or an error, routes the user and closes
 * itself. Routing in toLogin picks a login screen for users not logged in, CommonActivity when no
 * host URL is stored, and the main screen otherwise.
 */
package cn.elbefen.sysdk.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.Activity.CommonActivity;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.sso.view.UpdateVersionLayout;
import cn.elbefen.sysdk.R;

/**
 * The launcher: the version check, then the login screen, the hospital chooser or the main
 * screen, as LayoutUpdateVersion.toLogin decides after an update is skipped.
 */
public class SplashActivity extends Activity implements UpdateVersionLayout.OnNeedUpdateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UpdateVersionLayout updateVersionLayout = findViewById(R.id.update_splash_version);
        updateVersionLayout.initWidget(this, true);
    }

    @Override
    public void onNeedUpdate() {
        // The update screen is open; it goes on to the login when the update is skipped.
        finish();
    }

    @Override
    public void onNoNeedUpdate() {
        toLogin();
    }

    @Override
    public void onError() {
        toLogin();
    }

    private void toLogin() {
        // A second callback after routing, or one arriving after this screen has started
        // finishing, does nothing.
        if (isFinishing()) {
            return;
        }
        if (!ApplicationImpl.isLogin()) {
            // A user whose tenantId is "1006" goes to the meeting login; everyone else goes to
            // LoginActivity.
            if ("1006".equals(((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId)) {
                ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLogin(this);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            finish();
            return;
        }
        // Restores the stored tenant id and host into NetConst only when both are set; a tenant id
        // of 0 means none is stored.
        int tenantid = (int) PreferencesUtil.getPreferences("tenantid", 0);
        String hosturl = PreferencesUtil.getPreferences("hosturl", "");
        if (tenantid != 0 && !TextUtils.isEmpty(hosturl)) {
            NetConst.DEFAULT_TENANT_ID = "" + tenantid;
            NetConst.TENANT_POOL_DOMAIN_NAME = hosturl;
        }
        // An empty host sends the user to CommonActivity; otherwise the package info starts the
        // main screen.
        if (TextUtils.isEmpty(hosturl)) {
            startActivity(new Intent(this, CommonActivity.class));
        } else {
            ApplicationImpl.getIApplication().getPackageInfo().startMain(this);
        }
        // Finishing keeps the launcher out of the back stack.
        finish();
    }
}
