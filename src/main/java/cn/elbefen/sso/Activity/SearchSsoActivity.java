/*
 * Lets the user pick a tenant, then sets the app up for that tenant before login. SearchLayout
 * reports the choice to onItemEnvid, which checks it and calls getTenantDnInternet. On success,
 * the tenant's host URL, id and name go into preferences, the static NetConst fields and the login
 * service's UserInfo. switchHost then runs an update check whose callbacks decide whether
 * startLogin runs, and getAppID fetches an app id. An UpdateAppEvent with update false undoes this
 * stored state through resetData.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.event.UpdateAppEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sso.view.SearchLayout;
import cn.elbefen.sso.view.UpdateVersionLayout;
import cn.elbefen.uikit.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSsoActivity extends BaseActivity implements SearchLayout.OnItemEnvIdLisener {
    /**
     * Key sent to getGlobalKeyValueInfo; the returned value is stored as the "appid" preference.
     */
    private String DOCTOR_MINIPROG_ORGID = "DOCTOR_MINIPROG_ORGID";
    private SearchLayout serach_host;
    private UpdateVersionLayout update_verison;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once,
        // before the layout is set and before EventBus registration.
        boolean isFirst = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0;
        if(!isFirst) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search_sso);
        EventBus.getDefault().register(this);
        initUI();
    }

    public void initUI() {
        serach_host = findViewById(R.id.search_id);
        update_verison = findViewById(R.id.update_verison);
        serach_host.setOnItemEnvIdLisener(this);
        serach_host.clear();
    }


    @Override
    public void onItemEnvid(String dn,int envId,String hotelName,String projectCode) {
        // A null domain or a tenant id of 0 is rejected with a toast showing both values, and no
        // request is made.
        if(dn==null || envId==0){
            Toast.makeText(SearchSsoActivity.this, "租户信息不对"+dn+envId, Toast.LENGTH_LONG).show();
            return;
        }

        // In the common build, a tenant whose projectCode is "ZY" only gets a toast asking for the
        // dedicated version. Any other projectCode, including null, goes on to fetch the tenant
        // domain.
        if(SwitchUtils.isCommon()&&projectCode!=null&&projectCode.equals("ZY")) {
                Toast.makeText(SearchSsoActivity.this, "请下载专用版继续您的业务!"+dn+envId, Toast.LENGTH_LONG).show();
        }else {
            getTenantDnInternet(envId, hotelName);
        }
    }
    //多域名，采用动态获取服务端域名
    public void getTenantDnInternet(final int tenantId, final String name) {

        SsoNetUtil.getTenantDnInternet(tenantId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object info) {
                // A null or empty URL ends the callback silently and leaves all earlier tenant
                // state untouched.
                if (info == null) return;
                String url = (String) info;
                if(TextUtils.isEmpty(url)) return;

                //域名
                PreferencesUtil.putPreferences("hosturl", url);
                //租户id
                PreferencesUtil.putPreferences("tenantid", tenantId);
                //租户名称
                PreferencesUtil.putPreferences("hotel_name", name);
                //域名
                NetConst.TENANT_POOL_DOMAIN_NAME = url;
                // The id is stored as an int in preferences but as a string here and in UserInfo;
                // for example, tenantId 25 becomes "25".
                NetConst.DEFAULT_TENANT_ID = "" + tenantId;

                //用户的租户信息
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.tenantName = name;
                userInfo.tenantId = "" + tenantId;
                userInfo.meetTenantId = "" + tenantId;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                PreferencesUtil.putPreferences("MEET_HOST", url);



                // switchHost starts only after all tenant state is written, so startLogin and the
                // onError branch see the new values.
                switchHost(name, "" + tenantId);
                getAppID("" + tenantId);
            }

            @Override
            public void onError(String code, int status, String msg) {

                Log.d("getTenantDnInternet", "errCode = " + status + ", errMsg = " + msg);
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAppEvent(UpdateAppEvent event) {
        // Only an event with update false clears the tenant data; an event with update true is
        // ignored here.
        if(!event.update){
            resetData();
        }
    }

    private void resetData() {
        //租户id
        NetConst.DEFAULT_TENANT_ID = "0000";
        //域名
        NetConst.TENANT_POOL_DOMAIN_NAME="";

        //域名
        PreferencesUtil.putPreferences("hosturl", "");
        //租户id
        PreferencesUtil.putPreferences("tenantid", 0);
        //租户名称
        PreferencesUtil.putPreferences("hotel_name", "");
        //会议地址
        PreferencesUtil.putPreferences("MEET_HOST", "");
        PreferencesUtil.putPreferences("appid", "");

        //用户的租户信息
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        userInfo.tenantName = "";
        userInfo.tenantId = "";
        userInfo.meetTenantId = "";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
    }

    public void switchHost(final String name,final String  tenantId) {
        update_verison.initWidget(new UpdateVersionLayout.OnNeedUpdateListener() {

            @Override
            public void onNeedUpdate() {
            }

            @Override
            public void onNoNeedUpdate() {
                startLogin(name);
            }

            @Override
            public void onError() {
                // After a failed update check, login goes ahead only if a host URL is stored.
                // getTenantDnInternet writes it before calling switchHost, so it is empty only
                // when cleared, as resetData does.
                String urlHostToUse = PreferencesUtil.getPreferences("hosturl", "");
                if (urlHostToUse != null && !urlHostToUse.equals("") && urlHostToUse.length() != 0) {
                    startLogin(name);
                } else {
                    Context context = getApplicationContext();
                    Toast.makeText(context, "首次登陆，登陆失败", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    public void startLogin(String name) {
        String tenantId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).meetTenantId;
        // A meeting tenant id of "1006" hands off to the package's meeting login; any other id
        // opens LoginPhoneCodeActivity with the tenant name. Both branches finish this activity.
        if(tenantId.equals("1006")){
           ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLogin(this);
           finish();
        } else {
            Intent intent = new Intent(SearchSsoActivity.this, LoginPhoneCodeActivity.class);
            intent.putExtra("name", name);
            startActivity(intent);
            finish();
        }
    }

    //获取到域名后，获取AppId
    public void getAppID(String tenantId) {

        SsoNetUtil.getGlobalKeyValueInfo(DOCTOR_MINIPROG_ORGID, tenantId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object info) {
                // Null results are ignored and errors are only logged, so the "appid" preference
                // then keeps its previous value.
                if (info == null) return;
                HstSwitchInfo hstSwitchInfo = (HstSwitchInfo) info;
                PreferencesUtil.putPreferences("appid", hstSwitchInfo.getValue());
            }

            @Override
            public void onError(String code, int status, String msg) {
                Log.d("当前域名2", "==");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
