/*
 * Lets the signed-in staff member pick an organisation from a server-supplied list, then switches
 * the session to that organisation and opens the main screen if the role check passes. onCreate
 * reads the isMainPage extra, builds the views, then initData shows a loading overlay and requests
 * the list through a presenter service from OnPresenterLoginFacory. Tapping an item runs a chain
 * of two requests, getOrgToken then getAgencyRoleData, each writing into the shared UserInfo held
 * by the login service. A logout AgencyEvent on the EventBus, or the back key when not on the main
 * page, calls serverLogout and finishes the screen on success.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.event.AgencyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.utils.DialogUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.adapter.AgencyAdapter;
import cn.elbefen.sso.bean.AgencyBean;
import cn.elbefen.sso.bean.AgencyListBean;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.utils.ActivityManager;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the click listener for its own views and the item callback the adapter uses to
 * report a tapped organisation.
 */
public class AgencyActivity extends BaseActivity implements View.OnClickListener, AgencyAdapter.OnItemClickCallBack {

    /**
     * Read from the "isMainPage" intent extra, defaulting to false; it decides whether the title
     * back button shows and whether the back key just closes the screen or logs out.
     */
    private boolean isMainPage;
    private TextView tv_sign_out;
    private ImageView iv_loading;
    private LinearLayout ll_title_back;
    private LinearLayout ll_has_data_ui;
    private LinearLayout ll_no_data_ui;
    private LinearLayout ll_loading;
    /**
     * Set anew by every loadingShow and cleared by loadingGone, so a null value means no animation
     * is currently running.
     */
    private AnimationDrawable loadingAnim;
    private RecyclerView mRecyclerView;
    private AgencyAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it here is what
     * the adapter later displays.
     */
    private List<AgencyBean> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_org);
        // Registration lets onAgencyEvent receive logout events; onDestroy unregisters, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        ActivityManager.getInstance().addActivity("AgencyActivity", this);
        Intent intent = getIntent();
        isMainPage = intent.getBooleanExtra("isMainPage", false);
        // initView must run first because initData calls loadingShow, which needs ll_loading and
        // iv_loading to be bound.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        ll_title_back = findViewById(R.id.ll_title_back);
        ll_has_data_ui = findViewById(R.id.ll_has_data_ui);
        ll_no_data_ui = findViewById(R.id.ll_no_data_ui);
        ll_loading = findViewById(R.id.ll_loading);
        iv_loading = findViewById(R.id.iv_loading);
        tv_sign_out = findViewById(R.id.tv_sign_out);
        mRecyclerView = findViewById(R.id.recyclerView);
        // The activity passes itself as the item callback, so taps arrive in onItemClick.
        mAdapter = new AgencyAdapter(this, mDataList, this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        tv_sign_out.setOnClickListener(this);
        // When opened from the main page the user can go back, so the back button is shown and
        // wired; otherwise it is hidden.
        if (isMainPage) {
            ll_title_back.setVisibility(View.VISIBLE);
            ll_title_back.setOnClickListener(this);
        } else {
            ll_title_back.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the organisation list for the current user; the loading overlay stays up until one
     * of the three callbacks hides it.
     */
    private void initData() {
        loadingShow();
        // Assumes a logged-in user; doctorId is sent as staffId along with a fixed permission flag
        // of "1".
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("staffId", userInfo.doctorId);
        paramsMap.put("staffLoginOrgPermission", "1");
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.AGENCY_P.getNameType());
        // The callback is set before onApply so the response has somewhere to go.
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {
                loadingGone();
                AgencyListBean agencyListBean = (AgencyListBean) data;
                List<AgencyBean> pageList = agencyListBean.getPageList();
                // A null or empty page list shows the no-data view instead of the list.
                if (pageList == null || pageList.isEmpty()) {
                    centerUiShow(false);
                } else {
                    centerUiShow(true);
                    // Clearing before addAll makes a reload replace the shown items rather than
                    // append to them; for example 3 old items and 2 new ones leave 2.
                    mDataList.clear();
                    mDataList.addAll(pageList);
                    mAdapter.updData(mDataList);
                }
            }

            @Override
            public void onFail() {
                loadingGone();
                centerUiShow(false);
            }

            @Override
            public void onToastMessage(String msg) {
                loadingGone();
                centerUiShow(false);
            }
        });
        onPresentService.onApply(paramsMap);
    }

    /**
     * Keeps the list view and the empty view mutually exclusive: exactly one of them is visible
     * after each call.
     */
    private void centerUiShow(boolean show) {
        if (show) {
            ll_no_data_ui.setVisibility(View.GONE);
            ll_has_data_ui.setVisibility(View.VISIBLE);
        } else {
            ll_has_data_ui.setVisibility(View.GONE);
            ll_no_data_ui.setVisibility(View.VISIBLE);
        }
    }

    private void loadingShow() {
        ll_loading.setVisibility(View.VISIBLE);
        // The animation is taken from the ImageView background on every call, so the background
        // must be an AnimationDrawable.
        loadingAnim = (AnimationDrawable) iv_loading.getBackground();
        loadingAnim.start();
    }

    private void loadingGone() {
        // The null check makes repeated calls harmless, which matters because several paths and
        // onDestroy may call this after the animation is already stopped.
        if (loadingAnim != null) {
            loadingAnim.stop();
            loadingAnim = null;
        }
        ll_loading.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(AgencyBean agencyBean) {
        getOrgToken(agencyBean);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_sign_out) {
            // Rapid repeat taps on sign-out are dropped so the dialog is not opened twice.
            if (AppUtils.isFastClick()) {
                return;
            }
            DialogUtils.practiceDlg(this);
        } else if (viewId == R.id.ll_title_back) {
            AgencyActivity.this.finish();
        }
    }

    /**
     * Delivered on the main thread, so logout can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgencyEvent(AgencyEvent agencyEvent) {
        if (agencyEvent.isLogout) {
            logout();
        }
    }

    /**
     * Only a successful server logout closes the screen; on error the loading overlay is hidden
     * and the user stays here.
     */
    private void logout() {
        loadingShow();
        SsoNetUtil.serverLogout(this, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                loadingGone();
                finish();
            }

            @Override
            public void onError(String message, int statusCode, String errorMessage) {
                loadingGone();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("AgencyActivity", "keyCode = " + keyCode + ", action = " + event.getAction());
        // The back key is always consumed: it either closes the screen (main-page mode) or starts
        // a logout, and the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMainPage) {
                this.finish();
            } else {
                logout();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First step of switching organisation; a null bean or an empty id returns before the loading
     * overlay is shown.
     */
    private void getOrgToken(final AgencyBean agencyBean) {
        if (agencyBean == null) return;
        if (TextUtils.isEmpty(agencyBean.getId())) return;
        loadingShow();
        final String orgId = agencyBean.getId();
        String tenantId = agencyBean.getTenantId();

        final HashMap<String, String> map = new HashMap<>();
        map.put("orgId", StringUtils.isNull(orgId));
        map.put("tenantId", StringUtils.isNull(tenantId));

        // Asks the server for a token scoped to the chosen orgId and tenantId; a successful reply
        // is expected to be that token as a String.
        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.SWITCH_ORG_P.getNameType());
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.d("orgToken", "token = " + data);
                // A null reply and an empty token both end with the error toast and hidden
                // loading.
                if (data == null) {
                    loadingGone();
                    Toast.makeText(AgencyActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                String token = (String) data;
                if (TextUtils.isEmpty(token)) {
                    loadingGone();
                    Toast.makeText(AgencyActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new token is saved into the shared UserInfo before the role request starts;
                // loading stays visible and is hidden by getAgencyRoleData's callbacks.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.token = token;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                String orgName = agencyBean.getName();
                getAgencyRoleData(agencyBean, orgId, orgName, userInfo.doctorId);
            }

            @Override
            public void onFail() {
                loadingGone();
                Toast.makeText(AgencyActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onToastMessage(String msg) {
                loadingGone();
                Toast.makeText(AgencyActivity.this, StringUtils.isNull(msg), Toast.LENGTH_SHORT).show();
            }
        });
        onPresentService.onApply(map);
    }

    /**
     * Second step: fetches the role templates for this doctor in the chosen organisation and
     * decides from the template id whether to enter the main screen.
     */
    private void getAgencyRoleData(AgencyBean agencyBean, final String orgId, final String orgName, final String doctorId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("doctorId", StringUtils.isNull(doctorId));        //医生ID
        paramsMap.put("orgId", StringUtils.isNull(orgId));        //机构ID

        OnPresentService onPresentService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.AGENCY_ROLE_P.getNameType());
        // If the factory returns no service, the chain stops here with loading hidden and no
        // message.
        if (onPresentService == null) {
            loadingGone();
            return;
        }
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {
                // Loading is hidden at the start of every success path, so the early returns below
                // need no further cleanup.
                loadingGone();
                List<AgencyRoleBean> list = (List<AgencyRoleBean>) data;
                // Picks the template: null or empty list gives the error toast, exactly one entry
                // uses index 0 (else branch), two or more use index 1; for example a list of 3
                // roles takes the second one.
                if (list == null || list.size() != 1) {
                    if (list == null || list.size() < 2) {
                        Toast.makeText(AgencyActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AgencyRoleBean bean = list.get(1);
                    String templateId = bean.getId();
                    if (TextUtils.isEmpty(templateId)) {
                        Toast.makeText(AgencyActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without package info the main screen cannot be started, so token and
                    // tenantId are cleared, meetToken is set to "123" and the user is asked to log
                    // in again.
                    iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                    if (iAppPackageInfo == null) {
                        loadingGone();
                        UserInfo aUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        aUserInfo.token = "";
                        aUserInfo.tenantId = "";
                        aUserInfo.meetToken = "123";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(aUserInfo);
                        Toast.makeText(AgencyActivity.this, "请退出App重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    // The chosen organisation and template are stored in UserInfo before the main
                    // screen is started.
                    userInfo.clinicId = orgId;
                    userInfo.clinicName = orgName;
                    userInfo.templateId = templateId;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                    // Only an id ending in "_doctor_template" opens the main screen, e.g.
                    // "clinic_doctor_template"; any other id clears token and tenantId, shows the
                    // role toast and switches to the empty view.
                    if (templateId.endsWith("_doctor_template")) {
                        iAppPackageInfo.startMain(AgencyActivity.this);
                        ll_no_data_ui.setVisibility(View.GONE);
                        ll_has_data_ui.setVisibility(View.VISIBLE);
                    } else {
                        UserInfo aUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        aUserInfo.token = "";
                        aUserInfo.meetToken = "123";
                        aUserInfo.tenantId = "";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(aUserInfo);
                        Toast.makeText(AgencyActivity.this, "当前账号非医生/咨询师/治疗师，请核对账号与APP！", Toast.LENGTH_SHORT).show();
                        ll_has_data_ui.setVisibility(View.GONE);
                        ll_no_data_ui.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Single-entry case; same steps as the branch above, applied to the only entry
                    // in the list.
                    AgencyRoleBean bean = list.get(0);
                    String templateId = bean.getId();
                    if (TextUtils.isEmpty(templateId)) {
                        Toast.makeText(AgencyActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                    if (iAppPackageInfo == null) {
                        loadingGone();
                        UserInfo aUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        aUserInfo.token = "";
                        aUserInfo.tenantId = "";
                        aUserInfo.meetToken = "123";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(aUserInfo);
                        Toast.makeText(AgencyActivity.this, "请退出App重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    userInfo.clinicId = orgId;
                    userInfo.clinicName = orgName;
                    userInfo.templateId = templateId;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                    if (templateId.endsWith("_doctor_template")) {
                        iAppPackageInfo.startMain(AgencyActivity.this);
                        ll_no_data_ui.setVisibility(View.GONE);
                        ll_has_data_ui.setVisibility(View.VISIBLE);
                    } else {
                        UserInfo aUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        aUserInfo.token = "";
                        aUserInfo.meetToken = "123";
                        aUserInfo.tenantId = "";
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(aUserInfo);
                        Toast.makeText(AgencyActivity.this, "当前账号非医生/咨询师/治疗师，请核对账号与APP！", Toast.LENGTH_SHORT).show();
                        ll_has_data_ui.setVisibility(View.GONE);
                        ll_no_data_ui.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail() {
                loadingGone();
                Toast.makeText(AgencyActivity.this, "获取数据出现错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onToastMessage(String msg) {
                // The server message is shown as given, without passing through StringUtils.isNull
                // as getOrgToken does.
                loadingGone();
                Toast.makeText(AgencyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        onPresentService.onApply(paramsMap);
    }

    /**
     * Hides loading and opens AgencyRoleActivity with the bean under the "agencyBean" extra, so
     * AgencyBean must be storable in an Intent.
     */
    private void startAgencyRole(AgencyBean agencyBean) {
        loadingGone();
        Intent intent = new Intent(AgencyActivity.this, AgencyRoleActivity.class);
        intent.putExtra("agencyBean", agencyBean);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a still-running animation in case the screen closes mid-request.
        loadingGone();
        EventBus.getDefault().unregister(this);
        // Asks ActivityManager to finish all activities it tracks, including this one added in
        // onCreate.
        ActivityManager.getInstance().finishAll();
    }

}
