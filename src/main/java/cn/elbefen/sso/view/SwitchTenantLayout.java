/*
 * Shows a tenant-switch text that, when clicked, leaves the current screen for CommonActivity.
 * Before it navigates, a meetTenantId equal to "1006" causes the stored user info to be replaced
 * with a new empty UserInfo. The view's context must be an Activity, because it is cast and
 * finished after the launch.
 */
package cn.elbefen.sso.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.Activity.CommonActivity;
import cn.elbefen.sso.R;

public class SwitchTenantLayout extends FrameLayout implements View.OnClickListener {
    public SwitchTenantLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public SwitchTenantLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public SwitchTenantLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private TextView tv_switch_tanantid;

    public void initWidget(Context context) {
        inflate(context, R.layout.layout_switch_tenant, this);
        tv_switch_tanantid = findViewById(R.id.tv_switch_tanantid);
        tv_switch_tanantid.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_switch_tanantid) {
            if (getContext() == null) {
                return;
            }
            // Assumes the login service returns a UserInfo whose meetTenantId is non-null;
            // otherwise the equals call throws.
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            if (userInfo.meetTenantId.equals("1006")) {
                userInfo.meetTenantId = "";
                // Stores a fresh UserInfo in place of the current one rather than saving the
                // edited object.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(new UserInfo());
            }
            // The next screen is launched before the hosting Activity is finished.
            new CommonActivity.Builder(getContext()).launch();
            ((Activity) getContext()).finish();
        }
    }

}
