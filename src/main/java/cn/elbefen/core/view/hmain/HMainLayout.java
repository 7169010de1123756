package cn.elbefen.core.view.hmain;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.h5.HFragment;
import cn.elbefen.core.fragment.h5.HMsgFragment;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.framework.entity.HTabBarBean;
import cn.elbefen.sso.bean.TemplateInfoBean;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginEnum;
import cn.elbefen.sso.mvp.factory.OnPresenterLoginFacory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HMainLayout extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "HMainLayout";
    private Context mContext;
    private LinearLayout ll_home_bottom;
    private LinearLayout ll_loading;
    private ImageView iv_loading;
    /**
     * Holds the overlay's animation while a request runs; it is null whenever the overlay is
     * hidden.
     */
    private AnimationDrawable loadingAnim;
    /**
     * Maps each rid to its fragment. setTabs only adds or replaces entries, so switchFragment
     * iterates every rid ever put here.
     */
    private HashMap<String, Fragment> hashMap = new HashMap<>();
    /**
     * The fragment last shown, whether set by switchFragment or by the default single-fragment
     * path in setTabs.
     */
    public Fragment currentFragment;

    public HMainLayout(Context context) {
        super(context);
        initView(context);
    }

    public HMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_h_main, this);
        mContext = context;

        ll_home_bottom = findViewById(R.id.ll_home_bottom);
        ll_loading = findViewById(cn.elbefen.sso.R.id.ll_loading);
        iv_loading = findViewById(cn.elbefen.sso.R.id.iv_loading);
    }

    /**
     * An empty id returns before any request is made. Otherwise every callback path hides the
     * loading overlay again.
     */
    public void getTabs(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        loadingShow();

        Map<String, String> params = new HashMap<>();
        params.put("id", uuid);

        OnPresentService templateDetailService = OnPresenterLoginFacory.getChatService(OnPresenterLoginEnum.TEMPLATE_DETAIL_P.getNameType());
        templateDetailService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object data) {
                loadingGone();
                // The overlay is hidden first, so dropping the result when package info is missing
                // still leaves the screen usable.
                if (ApplicationImpl.getIApplication().getPackageInfo() == null) {
                    return;
                }
                TemplateInfoBean templateDetail = (TemplateInfoBean) data;
                Log.d(TAG, "templateDetail = " + templateDetail.toString());
                String content = templateDetail.getContent();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String tabDataconpent = "";
                // The content must be a JSON object, and only homeTemplateData.tabbarData is used,
                // re-serialised to a string. If either key is missing, tabDataconpent stays empty
                // and the failure toast below is shown.
                JsonObject contentObj = new JsonParser().parse(content).getAsJsonObject();
                //获取首页模板
                if (contentObj.has("homeTemplateData")) {
                    JsonObject contentObject = contentObj.getAsJsonObject("homeTemplateData");
                    if (contentObject.has("tabbarData")) {
                        JsonObject tabbarDataObj = contentObject.getAsJsonObject("tabbarData");
                        tabDataconpent = tabbarDataObj.toString();
                    }
                }
                if (TextUtils.isEmpty(tabDataconpent)) {
                    Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                setTabs(tabDataconpent);
            }

            @Override
            public void onFail() {
                loadingGone();
            }

            @Override
            public void onToastMessage(String message) {
                loadingGone();
                Log.d("==>", "message = " + message);
            }
        });
        templateDetailService.onApply(params);
    }

    private void loadingShow() {
        ll_loading.setVisibility(VISIBLE);
        // The loading image's background must be an AnimationDrawable, otherwise this cast throws.
        loadingAnim = (AnimationDrawable) iv_loading.getBackground();
        loadingAnim.start();
    }

    private void loadingGone() {
        // The null check lets loadingGone run more than once; a second call only hides the overlay
        // again.
        if (loadingAnim != null) {
            loadingAnim.stop();
            loadingAnim = null;
        }
        ll_loading.setVisibility(GONE);
    }

    public void setTabs(String tabJsonData) {
        Gson gson = new Gson();
        HTabBarBean tabBarBean = gson.fromJson(tabJsonData, HTabBarBean.class);
        HTabBarBean.ModuleListBean moduleListBean = tabBarBean.getData();
        // With no modules the bar is cleared and hidden, and the container is replaced by one
        // HFragment with an empty url. That fragment is not put into hashMap, so switchFragment
        // never touches it.
        if (moduleListBean == null || moduleListBean.getModuleArr() == null || moduleListBean.getModuleArr().size() <= 0) {
            ll_home_bottom.removeAllViews();
            ll_home_bottom.setVisibility(GONE);
            //显示默认
            FragmentTransaction beginTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            HFragment hFragment = HFragment.getInstance("");
            beginTransaction.replace(R.id.fl_main_container, hFragment);
            beginTransaction.commitAllowingStateLoss();
            currentFragment = hFragment;
            return;
        }
        List<HTabBarBean.ModuleListBean.ModuleBean> moduleArr = moduleListBean.getModuleArr();
        List<HTabBarBean.ModuleListBean.ModuleBean> moduleArrNew = new ArrayList<>();
        // Modules with an empty rid are dropped, because the rid is used as the view tag, the
        // fragment tag and the hashMap key.
        for (int i = 0; i < moduleArr.size(); i++) {
            HTabBarBean.ModuleListBean.ModuleBean moduleBean = moduleArr.get(i);
            String rid = moduleBean.getRid();
            if (!TextUtils.isEmpty(rid)) {
                moduleArrNew.add(moduleBean);
            }
        }

        // If every rid is empty, the method returns and leaves the existing bar and fragments
        // untouched.
        if (moduleArrNew.isEmpty()) {
            return;
        }

        ll_home_bottom.removeAllViews();
        ll_home_bottom.setVisibility(VISIBLE);
        // The weight sum equals the tab count and each tab has weight 1, so tabs share the width
        // equally; with 4 tabs, each gets a quarter.
        ll_home_bottom.setWeightSum(moduleArrNew.size());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        String firstRid = null;

        for (int i = 0; i < moduleArrNew.size(); i++) {
            HTabBarBean.ModuleListBean.ModuleBean bean = moduleArrNew.get(i);
            String rid = bean.getRid();
            String url = bean.getUrl();

            // The initial tab is the first one unless some tab's rid is Auth_DoctorApp_Home, which
            // then wins. For example, rids [A, Auth_DoctorApp_Home, C] start on the second tab.
            if (i == 0) {
                firstRid = rid;
            }
            boolean isSelected = rid.equals("Auth_DoctorApp_Home");
            if (isSelected) {
                firstRid = rid;
            }
            HMainTabItemLayout hMainTabItemLayout = new HMainTabItemLayout(mContext);
            hMainTabItemLayout.setTabData(bean, isSelected);
            hMainTabItemLayout.setLayoutParams(layoutParams);
            hMainTabItemLayout.setOnClickListener(this);
            ll_home_bottom.addView(hMainTabItemLayout);

            // The lookup finds fragments because switchFragment adds each one with its rid as tag.
            Fragment fragment = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(rid);
            // The conversation tab uses HMsgFragment. Every other tab uses an HFragment loading
            // the module's url. A fragment the manager restored for this rid is reused.
            if (fragment == null && rid.equals("Auth_DoctorApp_Conversation")) {
                fragment = HMsgFragment.getInstance();
            } else if (fragment == null) {
                fragment = HFragment.getInstance(url);
            }
            hashMap.put(rid, fragment);
        }


        // switchFragment shows the initial fragment. againInitTab then repaints the icons so that
        // only that tab looks selected, since setTabData had marked only the Home rid.
        if (firstRid != null) {
            switchFragment(firstRid);
            againInitTab(firstRid);
        }
    }

    /**
     * If the rid is not in hashMap, every added fragment is hidden and currentFragment stays
     * unchanged. An HMsgFragment is refreshed only when it was already added, so re-selecting it
     * refreshes it but its first display does not. The commit allows state loss, so it does not
     * throw after the activity has saved its state.
     */
    public void switchFragment(String rid) {
        FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        Set<String> strings = hashMap.keySet();
        for (String key : strings) {
            Fragment fragment = hashMap.get(key);
            if (key.equals(rid)) {
                if (fragment.isAdded() && fragment instanceof HMsgFragment) {
                    HMsgFragment msgFragment = (HMsgFragment) fragment;
                    msgFragment.refreshNursingMsg();
                }

                if (!fragment.isAdded()) {
                    // Fragments are added lazily with the rid as tag, and that tag is what setTabs
                    // later looks up.
                    fragmentTransaction.add(R.id.fl_main_container, fragment, key);
                }
                currentFragment = fragment;
                fragmentTransaction.show(fragment);
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Matches tabs by their module's rid and repaints each one as selected or unselected.
     */
    private void againInitTab(String rid) {
        int tabCount = ll_home_bottom.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            HMainTabItemLayout childView = (HMainTabItemLayout) ll_home_bottom.getChildAt(i);
            if (childView.moduleBean.getRid().equals(rid)) {
                childView.setTabSelected();
            } else {
                childView.setTabUnselected();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the rid set by HMainTabItemLayout.setTabData.
        String rid = (String) v.getTag();
        int selectTabPosition = -1;
        int tabCount = ll_home_bottom.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            HMainTabItemLayout childView = (HMainTabItemLayout) ll_home_bottom.getChildAt(i);
            // Every tab is repainted unselected first. If no tag matches, all tabs stay unselected
            // and no fragment switch happens; with duplicate rids, the last match is selected.
            childView.setTabUnselected();
            if (((String) childView.getTag()).equals(rid)) {
                selectTabPosition = i;
            }
        }
        if (selectTabPosition >= 0) {
            HMainTabItemLayout childView = (HMainTabItemLayout) ll_home_bottom.getChildAt(selectTabPosition);
            childView.setTabSelected();
            switchFragment(childView.moduleBean.getRid());
        }
    }
}
