/*
 * Shows the roles a user holds at one practice site taken from the launching intent, after first
 * exchanging the current session for a site-scoped token. onCreate reads the intent extras, builds
 * the views, then calls getOrgToken. Its success callback writes the returned token into the
 * shared login user info and only then calls initData, which loads the role list into the adapter.
 * The loading overlay is shown before the token request and hidden in every callback, while
 * centerUiShow switches between the list and the empty-state panel. The activity is registered
 * with EventBus from onCreate to onDestroy: a template event opens an H5 page, and an agency event
 * logs out of the server.
 */
package cn.elbefen.sso.Activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.elbefen.sso.adapter.AgencyRoleAdapter;
import cn.elbefen.sso.bean.AgencyBean;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.event.TemplateDetailEvent;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;
import cn.elbefen.sso.utils.ActivityManager;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgencyRoleActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_has_data_ui;
    private LinearLayout ll_no_data_ui;
    private TextView tv_no_data_tips;
    private LinearLayout ll_loading;
    private ImageView iv_loading;
    private ImageView iv_agency_role;
    private TextView tv_agency_name;
    private TextView tv_agency_role_name;
    private TextView tv_sign_out;
    private RecyclerView mRecyclerView;
    private AgencyRoleAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Passed to the adapter at construction and refilled in place by initData before updData is
     * called.
     */
    private List<AgencyRoleBean> mDataList = new ArrayList<>();
    /**
     * Read from the "agencyBean" extra; when it is null or its id is empty, getOrgToken sends no
     * request and only shows a toast.
     */
    private AgencyBean mAgencyBean;
    /**
     * Non-null only while the loading animation runs; loadingGone stops it and clears the field,
     * so a second loadingGone call skips the stop.
     */
    private AnimationDrawable loadingAnim;

    //是否从登录页来的
    private boolean mFromLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_org);
        EventBus.getDefault().register(this);
        // Both extras must be read before initView and getOrgToken, which depend on them.
        mFromLogin = getIntent().getBooleanExtra("fromLogin", false);
        mAgencyBean = (AgencyBean) getIntent().getSerializableExtra("agencyBean");
        initView();
        getOrgToken();
    }

    private void initView() {
        LinearLayout ll_title_back = findViewById(R.id.ll_title_back);
        ll_has_data_ui = findViewById(R.id.ll_has_data_ui);
        ll_no_data_ui = findViewById(R.id.ll_no_data_ui);
        ll_loading = findViewById(R.id.ll_loading);
        iv_loading = findViewById(R.id.iv_loading);
        iv_agency_role = findViewById(R.id.iv_agency_role);
        tv_sign_out = findViewById(R.id.tv_sign_out);
        tv_no_data_tips = findViewById(R.id.tv_no_data_tips);
        //执业点id
        String orgId = "";
        //执业点名称
        String orgName = "";
        //执业点名称
        tv_agency_name = findViewById(R.id.tv_agency_name);
        tv_agency_role_name = findViewById(R.id.tv_agency_role_name);

        // Without an agency bean, orgId and orgName stay empty strings and are passed that way to
        // the adapter and the name label.
        if (mAgencyBean != null) {
            orgId = mAgencyBean.getId();
            orgName = mAgencyBean.getName();
        }

        //列表
        mRecyclerView = findViewById(R.id.recyclerView);
        mAdapter = new AgencyRoleAdapter(this, mDataList, orgId, orgName);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);// 这里用线性显示 类似于listview
        mRecyclerView.setAdapter(mAdapter);
        tv_agency_name.setText(StringUtils.isNull(orgName));
        tv_agency_role_name.setVisibility(View.VISIBLE);
        ll_title_back.setVisibility(View.GONE);
        // Coming from login hides iv_agency_role, leaving sign-out as the only control; otherwise
        // tapping it finishes this activity through onClick.
        if (mFromLogin) {//从登录页过来
            iv_agency_role.setVisibility(View.GONE);
        } else {
            iv_agency_role.setVisibility(View.VISIBLE);
            iv_agency_role.setOnClickListener(this);
        }

        tv_sign_out.setOnClickListener(this);
    }

    private void getOrgToken() {
        if (mAgencyBean != null && !TextUtils.isEmpty(mAgencyBean.getId())) {
            loadingShow();
            String orgId = mAgencyBean.getId();
            String tenantId = mAgencyBean.getTenantId();
            Map<String, String> data = new HashMap<>();
            data.put("orgId", StringUtils.isNull(orgId));
            data.put("tenantId", StringUtils.isNull(tenantId));

            // SWITCH_ORG_P selects the presenter; the callback must be set before onApply so the
            // result has somewhere to go.
            OnPresentService chatService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.SWITCH_ORG_P.getNameType());
            chatService.setOnPreCallback(new OnPreCallback() {
                @Override
                public void onSuccess(Object obj) {
                    loadingGone();
                    Log.d("AgencyRoleActivity", "token = " + obj);
                    // A null or empty result stops here with a toast, the stored token is left
                    // unchanged and no role request is sent.
                    if (obj == null || TextUtils.isEmpty(String.valueOf(obj))) {
                        Toast.makeText(AgencyRoleActivity.this, "获取角色出现错误", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //修改token
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    userInfo.token = (String) obj;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                    //获取角色数据
                    initData(orgId);
                }

                @Override
                public void onFail() {
                    // A failure or a message hides the loader and shows the empty-state panel, the
                    // same outcome as an empty role list.
                    loadingGone();
                    centerUiShow(false);
                }

                @Override
                public void onToastMessage(String msg) {
                    loadingGone();
                    centerUiShow(false);
                }
            });
            chatService.onApply(data);
        } else {
            Toast.makeText(this, "执业机构有误，请重新选择", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests roles for the current user's doctorId at orgId and returns silently if there is no
     * user info; the overlay was already hidden by the caller, so none shows during this request.
     */
    private void initData(String orgId) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("doctorId", StringUtils.isNull(userInfo.doctorId));
        data.put("orgId", StringUtils.isNull(orgId));

        OnPresentService chatService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.AGENCY_ROLE_P.getNameType());
        chatService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object o) {
                loadingGone();
                // The cast assumes the presenter delivers a List of AgencyRoleBean; a null or
                // empty list shows the empty-state panel.
                List<AgencyRoleBean> list = (List<AgencyRoleBean>) o;
                if (list != null && list.size() > 0) {
                    centerUiShow(true);
                    // Clearing and refilling keeps the same list instance that the adapter was
                    // built with.
                    mDataList.clear();
                    mDataList.addAll(list);
                    mAdapter.updData(mDataList);
                } else {
                    centerUiShow(false);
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
        chatService.onApply(data);
    }

    private void centerUiShow(boolean isShow) {
        if (isShow) {
            ll_no_data_ui.setVisibility(View.GONE);
            ll_has_data_ui.setVisibility(View.VISIBLE);
        } else {
            ll_has_data_ui.setVisibility(View.GONE);
            ll_no_data_ui.setVisibility(View.VISIBLE);
            tv_no_data_tips.setText("暂无工作台，请联系管理员开通");
        }
    }

    private void loadingShow() {
        ll_loading.setVisibility(View.VISIBLE);
        // The loading image's background must be an AnimationDrawable, otherwise this cast throws.
        loadingAnim = (AnimationDrawable) iv_loading.getBackground();
        loadingAnim.start();
    }

    private void loadingGone() {
        if (loadingAnim != null) {
            loadingAnim.stop();
            loadingAnim = null;
        }
        ll_loading.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        //双击间隔时间控制
        if (AppUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_agency_role) {
            finish();
        } else if (id == R.id.tv_sign_out) {
            DialogUtils.practiceDlg(this);
        }
    }

    /**
     * Runs on the main thread and ignores events with an empty templateId, or when there is no
     * package info. Before the H5 main page starts, the entry registered as "AgencyActivity" is
     * removed from ActivityManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateDetailEvent(TemplateDetailEvent event) {
        String id = event.templateId;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        if (appPackageInfo == null) {
            return;
        }
        ActivityManager.getInstance().removeActivity("AgencyActivity");
        appPackageInfo.startH5Main(this, id);
    }

    /**
     * Any AgencyEvent triggers a server logout with the loader shown; success hides the loader and
     * finishes, while an error only hides it and stays on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgencyEvent(AgencyEvent event) {
        loadingShow();
        SsoNetUtil.serverLogout(this, new IBaseCallBack() {
            @Override
            public void onSuccess(Object value) {
                loadingGone();
                finish();
            }

            @Override
            public void onError(String msg, int code, String value) {
                loadingGone();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so no events reach this
        // instance after destruction.
        EventBus.getDefault().unregister(this);
    }
}
