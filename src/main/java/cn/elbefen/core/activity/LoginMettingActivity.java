/*
 * Hosts the meeting login layout and configures it from the BIND and IS_SHOW_SWITCH extras, both
 * false when absent. The left title icon and the back key both call swithTenantId, which either
 * switches out of the current tenant or simply closes the screen. Builder sets only BIND, so a
 * Builder launch always has the switch hidden.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.view.login.LayoutHomeLogin;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.Activity.CommonActivity;
import cn.elbefen.uikit.BaseActivity;

public class LoginMettingActivity extends BaseActivity {
    private LayoutHomeLogin home_login_layout;

    public static final String BIND = "BIND";
    public static final String IS_SHOW_SWITCH = "IS_SHOW_SWITCH";

    private boolean isFromBind = false;
    private boolean isShowSwith = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_layout);

        // Both flags are read before the layout is looked up, so they are ready to pass to it
        // below.
        isFromBind = getIntent().getBooleanExtra(BIND,false);
        isShowSwith = getIntent().getBooleanExtra(IS_SHOW_SWITCH,false);
        // The left icon shares the back-key path, so both exits behave the same way.
        addLefticon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swithTenantId();

            }
        });
        home_login_layout = findViewById(R.id.home_login_layout);
        if(home_login_layout != null){
            home_login_layout.setFromBind(isFromBind);
            home_login_layout.setShowSwith(isShowSwith);
        }

    }


    /**
     * When the current user's meetTenantId is "1006", this opens CommonActivity, blanks that field
     * and hands the login service a new empty UserInfo in place of the current one before
     * finishing. For any other value it only finishes. The user info must be present, since the
     * method reads meetTenantId from it directly.
     */
    public void swithTenantId(){

        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if(userInfo.meetTenantId.equals("1006")){
            Intent intent = new Intent(this, CommonActivity.class);
            startActivity(intent);
            userInfo.meetTenantId = "";
            ApplicationImpl.getIApplication().getLoginService().setUserInfo(new UserInfo());
            finish();
        }else{
            finish();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event still goes to super afterwards, so default back handling runs after
        // swithTenantId has already called finish.
        if(keyCode == event.KEYCODE_BACK) {
           swithTenantId();
        }
        return super.onKeyDown(keyCode, event);
    }


    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Only BIND is written, so IS_SHOW_SWITCH keeps its default of false for screens started
         * this way.
         */
        private Intent build(boolean bind) {
            Intent intent = new Intent(mContext, LoginMettingActivity.class);
            intent.putExtra(BIND,bind);
            return intent;
        }

        public void launch(boolean isFromBind) {
            mContext.startActivity(build(isFromBind));

        }
    }
}
