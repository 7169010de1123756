/*
 * Offers links to search, to the no-tenant screen and, when a remote flag allows it, to a switch
 * that moves the user to tenant "1006". Choosing the switch looks up that tenant, stores its
 * default domain in preferences and NetConst, rewrites the logged-in user's tenant fields, hands
 * off to the meeting login and finishes this screen. Builder starts the screen as the root of a
 * fresh task.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.GlobalRequest;
import cn.elbefen.sso.model.HostNameResult;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sso.view.UpdateVersionLayout;
import cn.elbefen.uikit.BaseActivity;

/**
 * Entry screen for search, no-tenant and tenant switching. showSearchSwitch and the update check
 * run again on every resume.
 */
public class CommonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * tv_common_switch keeps its layout visibility until showSearchSwitch reveals it; no code in
     * this class hides it again.
     */
    private TextView tv_login_search_userid,tv_no_tencenid,tv_common_switch;
    private UpdateVersionLayout update_custom_verison;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        initWidget();
    }

    public void initWidget(){
        // Adds this instance to the static list SsoNetUtil.commonActivytiList each time the screen
        // is created.
        SsoNetUtil.commonActivytiList.add(CommonActivity.this);
        tv_login_search_userid = findViewById(R.id.tv_login_search_userid);
        tv_no_tencenid = findViewById(R.id.tv_no_tencenid);
        update_custom_verison = findViewById(R.id.update_custom_verison);
        tv_common_switch = findViewById(R.id.tv_common_switch);
        tv_login_search_userid.setOnClickListener(this);
        tv_no_tencenid.setOnClickListener(this);
        tv_common_switch.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three listener methods are empty, so this screen takes no action on any outcome of
        // the update check.
        update_custom_verison.initWidget(new UpdateVersionLayout.OnNeedUpdateListener() {
            @Override
            public void onNeedUpdate() {}

            @Override
            public void onNoNeedUpdate() {}

            @Override
            public void onError() {}
        });
        showSearchSwitch();
    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs, not else-if, but the ids differ, so at most one runs per
        // click.
        if(v.getId() == R.id.tv_login_search_userid){
            startActivity(new Intent(CommonActivity.this,SearchSsoActivity.class));
        }
        if(v.getId() == R.id.tv_no_tencenid){
            startActivity(new Intent(CommonActivity.this,NoHotelActivity.class));
        }
        if(v.getId() == R.id.tv_common_switch){
                SsoNetUtil.getTenantInfoById("1006", new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result is cast to HostNameResult, so any other type throws
                        // ClassCastException.
                        HostNameResult hostNameResult = (HostNameResult) o;
                        // The domain goes both into preferences under "MEET_HOST" and into the
                        // static NetConst fields, together with the tenant id, before the user
                        // info is changed.
                        PreferencesUtil.putPreferences("MEET_HOST", hostNameResult.defaultDomainName);
                        NetConst.TENANT_POOL_DOMAIN_NAME = hostNameResult.defaultDomainName;
                        NetConst.DEFAULT_TENANT_ID = "1006";
                        // The stored user info is read, its tenant name is blanked and its meeting
                        // tenant id set, and then it is written back through setUserInfo.
                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        userInfo.tenantName = "";
                        userInfo.meetTenantId = "1006";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLogin(CommonActivity.this);
                        // Finishing after the meeting login starts removes this screen from the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onError(String info, int code, String errorCode) {

                    }
                });
        }
    }

    public static class Builder {
        private Context mContext;
        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build(){
            Intent intent = new Intent(mContext, CommonActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the existing task, so this screen becomes
            // its only activity; NEW_TASK also lets a non-activity Context start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            return intent;
        }

        public void launch(){
            mContext.startActivity(build());
        }
    }

    /**
     * Asks the global config service for the key "APP_SEARCH_OPEN". The switch link is shown only
     * when the returned value equals "1", and any other value or a failure leaves its visibility
     * unchanged.
     */
    public void showSearchSwitch() {

        GlobalRequest globalRequest = new GlobalRequest();
        globalRequest.key = "APP_SEARCH_OPEN";
        OnNetWorkService service = OnLoginFacory.getChatService(OnLoginEnum.GLOBAL_PHONE_CONFIG.getNameType());
        if (service == null) {
            return;
        }
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                if (((HstSwitchInfo) data).value.equals("1")) {
                    tv_common_switch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
        service.onRequest(globalRequest);
    }
}
