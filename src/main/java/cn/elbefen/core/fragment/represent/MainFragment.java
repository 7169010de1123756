/*
 * Home screen for a representative that lists doctors under five status tabs, each with a count.
 * It also has a search box, pull-to-refresh, and buttons to invite or register a doctor. A tab
 * click restyles the tabs and calls getData on the container with that tab's status code. A search
 * calls searchData. getStatusCount fetches the counts through a presenter service and writes them
 * into the five count labels. Two pieces of shared state control reloading: mIsTabClick stops the
 * text watcher from reloading when a tab empties the search box, and the static
 * Constants.START_OTHER_PAGE_FLAG makes a single onResume skip reloading.
 */
package cn.elbefen.core.fragment.represent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.elbefen.core.R;
import cn.elbefen.core.common.Constants;
import cn.elbefen.core.module.RepresentDocStatus;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchEnum;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchFacory;
import cn.elbefen.core.view.home.HomePageTitle;
import cn.elbefen.core.view.home.HomeTextView;
import cn.elbefen.core.view.rmain.RepresentMainLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.framework.webview.WebViewActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends Fragment implements View.OnClickListener {

    private HomePageTitle homePageTitle;
    private HomeTextView tvInviteDoctor;
    private HomeTextView tvCreateDoctor;
    private EditText etSearch;
    private SmartRefreshLayout mSmartRefreshLayout;

    private RelativeLayout tabLayout1, tabLayout2, tabLayout3, tabLayout4, tabLayout5;
    private TextView tv_top_tab1, tv_top_tab2, tv_top_tab3, tv_top_tab4, tv_top_tab5;
    private View view_line1, view_line2, view_line3, view_line4, view_line5;
    private TextView tv_top_tab1_num, tv_top_tab2_num, tv_top_tab3_num, tv_top_tab4_num, tv_top_tab5_num;
    /**
     * Set by the host through setInviteCallback. While it is null, the invite button does nothing.
     */
    private InviteCallback mInviteCallback;
    /**
     * Set to true by clearEtSearch just before it empties the search box, and cleared by
     * afterTextChanged. This keeps the watcher from loading the All list on top of the list the
     * clicked tab loads.
     */
    private boolean mIsTabClick;
    /**
     * Container that loads and shows the doctor list. getData takes a status code and searchData
     * takes a keyword.
     */
    private RepresentMainLayout flContainer;


    /**
     * Attaches an empty Bundle so that getArguments() on this instance is never null.
     */
    public static MainFragment getInstance() {
        MainFragment main = new MainFragment();
        main.setArguments(new Bundle());
        return main;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_r_main, container,
                false);
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        homePageTitle = view.findViewById(R.id.home_page_title);
        tvInviteDoctor = view.findViewById(R.id.tv_invite_doctor);
        tvCreateDoctor = view.findViewById(R.id.tv_create_doctor);
        etSearch = view.findViewById(R.id.et_search);

        flContainer = view.findViewById(R.id.fl_container);

        //默认显示 设置头像
        homePageTitle.setHeadViewEnable(false);
        //设置"当前账号医生的状态"隐藏
        homePageTitle.setDoctorDesVisible(false);


        //////////tab///////////
        tabLayout1 = view.findViewById(R.id.rl_top_tab1);
        tabLayout2 = view.findViewById(R.id.rl_top_tab2);
        tabLayout3 = view.findViewById(R.id.rl_top_tab3);
        tabLayout4 = view.findViewById(R.id.rl_top_tab4);
        tabLayout5 = view.findViewById(R.id.rl_top_tab5);
        //tab字
        tv_top_tab1 = view.findViewById(R.id.tv_top_tab1);
        tv_top_tab2 = view.findViewById(R.id.tv_top_tab2);
        tv_top_tab3 = view.findViewById(R.id.tv_top_tab3);
        tv_top_tab4 = view.findViewById(R.id.tv_top_tab4);
        tv_top_tab5 = view.findViewById(R.id.tv_top_tab5);
        //tab蓝色下划线
        view_line1 = view.findViewById(R.id.view_line1);
        view_line2 = view.findViewById(R.id.view_line2);
        view_line3 = view.findViewById(R.id.view_line3);
        view_line4 = view.findViewById(R.id.view_line4);
        view_line5 = view.findViewById(R.id.view_line5);
        //tab字的数量
        tv_top_tab1_num = view.findViewById(R.id.tv_top_tab1_num);
        tv_top_tab2_num = view.findViewById(R.id.tv_top_tab2_num);
        tv_top_tab3_num = view.findViewById(R.id.tv_top_tab3_num);
        tv_top_tab4_num = view.findViewById(R.id.tv_top_tab4_num);
        tv_top_tab5_num = view.findViewById(R.id.tv_top_tab5_num);

        tvInviteDoctor.setOnClickListener(this);
        tvCreateDoctor.setOnClickListener(this);
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        tabLayout4.setOnClickListener(this);
        tabLayout5.setOnClickListener(this);

        // Listeners are wired and the All tab is styled here, but no data is requested yet. The
        // first counts and list are loaded by onResume, which runs after the view is created.
        searchOpt();
        refreshData();
        defSelTab();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("MainFragment", "onResume");
        // 指定返回的界面不走onResume事件
        if (Constants.START_OTHER_PAGE_FLAG) {
            Constants.START_OTHER_PAGE_FLAG = false;
            return;
        }

        // Otherwise every resume goes back to the All tab and reloads the counts and the status-0
        // list, so any earlier tab selection is lost.
        defSelTab();
        getStatusCount(false);
        flContainer.getData(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void searchOpt() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = etSearch.getText().toString().trim();
                    defSelTab();//选中全部的默认tab
                    //搜索关键字为空时，切到全部tab页面刷新列表
                    if (TextUtils.isEmpty(searchKey)) {
                        getStatusCount(false);//刷新总数
                        flContainer.getData(0);
                    } else {
                        // The search result is shown under the All tab, which is why defSelTab ran
                        // first. The All tab's count label is passed in with the keyword.
                        flContainer.searchData(searchKey, tv_top_tab1_num);
                    }
                    return true;
                }
                return false;
            }
        });

        //设置监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag swallows exactly one text change, the one caused by a tab click
                // emptying the box.
                if (mIsTabClick) {
                    mIsTabClick = false;
                    return;
                }
                // When the user deletes all the text by hand, the counts and the All list are
                // reloaded. Edits that leave text in the box do nothing, because a search runs
                // only on the keyboard's search action.
                if (s.length() == 0) {
                    getStatusCount(false);//刷新总数
                    flContainer.getData(0);
                }
            }
        });
    }

    private void refreshData() {
        mSmartRefreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                // Pulling to refresh reloads only the counts and the title data, not the list.
                // Passing true makes every callback path call finishRefresh.
                getStatusCount(true);//刷新总数
                if (homePageTitle != null) {
                    homePageTitle.setData();
                }
            }
        });
    }

    /**
     * 获取人员状态统计
     */
    private void getStatusCount(boolean isRefresh) {
        // Takes the logged-in user's doctorId. Together with count=true, it makes up the request
        // for the per-status totals.
        final UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("doctorId", userInfo.doctorId);
        params.put("count", true);
        // The presenter service is looked up by the name of the REPRESENT_DOC_COUNT_P enum
        // constant.
        OnPresentService presentService = OnPresenterSearchFacory.getChatService(OnPresenterSearchEnum.REPRESENT_DOC_COUNT_P.getNameType());
        presentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object result) {
                // The refresh indicator is stopped before the result is checked, so a null result
                // still ends the pull-to-refresh.
                if (isRefresh) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (result == null) return;
                RepresentDocStatus val = (RepresentDocStatus) result;
                List<RepresentDocStatus.RepresentStatusCount> mRepresentStatusCounts = val.getResultList();
                if (mRepresentStatusCounts != null && mRepresentStatusCounts.size() > 0) {
                    // Only the first entry of the result list is used. A null or empty list leaves
                    // the labels as they were.
                    RepresentDocStatus.RepresentStatusCount mRepresentStatusCount = mRepresentStatusCounts.get(0);
                    // Once the fragment has lost its context, the view updates are skipped.
                    if (getContext() == null) return;
                    if (mRepresentStatusCount != null) {
                        tv_top_tab1_num.setText(String.valueOf(mRepresentStatusCount.getTotalNum())); //全部
                        tv_top_tab2_num.setText(String.valueOf(mRepresentStatusCount.getNotAuthenticationNum())); //待认证
                        tv_top_tab3_num.setText(String.valueOf(mRepresentStatusCount.getNotExamineNum())); //待审核
                        tv_top_tab4_num.setText(String.valueOf(mRepresentStatusCount.getAuthenticationNum())); //认证通过
                        tv_top_tab5_num.setText(String.valueOf(mRepresentStatusCount.getRejectNum()));//已驳回
                        // Saves the mobile number from the response into the user object returned
                        // by the login service.
                        userInfo.phone = mRepresentStatusCount.getMobile();
                    }
                }
            }

            @Override
            public void onFail() {
                if (isRefresh) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }


            @Override
            public void onToastMessage(String message) {
                if (isRefresh) {
                    mSmartRefreshLayout.finishRefresh();
                }
                // Uses the application context, so the toast still works after the fragment has
                // been detached.
                Toast.makeText(ApplicationImpl.getAppContext(), StringUtils.isNull(message), Toast.LENGTH_LONG).show();
            }
        });
        // The callback is registered before onApply, so it is in place by the time the request
        // returns.
        presentService.onApply(params);
    }

    private void createDoctor() {
        final UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // For example, tenantId "t1" and doctorId "d9" give
        // "/doctor-apply/register?tenantId=t1&doctorId=d9". Both values go through
        // StringUtils.isNull before being formatted.
        String router = "/doctor-apply/register" + String.format("?tenantId=%s&doctorId=%s", StringUtils.isNull(userInfo.tenantId), StringUtils.isNull(userInfo.doctorId));
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // The register route is passed to WebViewActivity as the "router" extra, together with the
        // "isNomal" flag.
        intent.putExtra("isNomal", true);
        intent.putExtra("router", router);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on any button or tab are dropped before the id is checked.
        if (AppUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_invite_doctor) {
            if (mInviteCallback != null)
                mInviteCallback.onItemClick(0);
        } else if (id == R.id.tv_create_doctor) {
            createDoctor();
        } else if (id == R.id.rl_top_tab1) {
            // Every tab follows the same order: clear the search, grey out all tabs, highlight
            // this one, then load its list. The status codes are tab1→0, tab2→-1, tab3→1, tab4→2
            // and tab5→3.
            clearEtSearch();
            resetTabFont();
            resetTabLine();//置灰Tab蓝色下划线
            view_line1.setVisibility(View.VISIBLE); //Tab蓝色下划线
            //全部
            tv_top_tab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab1_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // A selected tab is drawn at 16sp in #1C7BEF. The reset before it set 13sp and
            // #99000000, and these values override that.
            tv_top_tab1.setTextColor(Color.parseColor("#1C7BEF"));
            tv_top_tab1_num.setTextColor(Color.parseColor("#1C7BEF"));
            flContainer.getData(0);
        } else if (id == R.id.rl_top_tab2) {
            clearEtSearch();
            resetTabFont();
            resetTabLine();
            view_line2.setVisibility(View.VISIBLE);
            //待认证
            tv_top_tab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab2_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab2.setTextColor(Color.parseColor("#1C7BEF"));
            tv_top_tab2_num.setTextColor(Color.parseColor("#1C7BEF"));
            // The second tab uses -1, not 1, so status codes do not follow tab order. Check this
            // mapping before adding or reordering tabs.
            flContainer.getData(-1);
        } else if (id == R.id.rl_top_tab3) {
            clearEtSearch();
            resetTabFont();
            resetTabLine();
            view_line3.setVisibility(View.VISIBLE);
            //待审核
            tv_top_tab3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab3_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab3.setTextColor(Color.parseColor("#1C7BEF"));
            tv_top_tab3_num.setTextColor(Color.parseColor("#1C7BEF"));
            flContainer.getData(1);
        } else if (id == R.id.rl_top_tab4) {
            clearEtSearch();
            resetTabFont();
            resetTabLine();
            view_line4.setVisibility(View.VISIBLE);
            //已通过
            tv_top_tab4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab4_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab4.setTextColor(Color.parseColor("#1C7BEF"));
            tv_top_tab4_num.setTextColor(Color.parseColor("#1C7BEF"));
            flContainer.getData(2);
        } else if (id == R.id.rl_top_tab5) {
            clearEtSearch();
            resetTabFont();
            resetTabLine();
            view_line5.setVisibility(View.VISIBLE);
            //已驳回
            tv_top_tab5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab5_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_top_tab5.setTextColor(Color.parseColor("#1C7BEF"));
            tv_top_tab5_num.setTextColor(Color.parseColor("#1C7BEF"));
            flContainer.getData(3);
        }
    }

    /**
     * Clears the search box when a tab is chosen.
     */
    private void clearEtSearch() {
        // The counts are fetched again only if there was search text to clear.
        if (etSearch.length() > 0) {
            getStatusCount(false);//刷新总数
        }
        // The flag must be set before setText, because setText runs the text watcher.
        mIsTabClick = true;
        etSearch.setText("");
        // Hides the soft keyboard after the box is emptied.
        isShowSoftInput(etSearch, false);
    }

    //默认选中全部tab
    private void defSelTab() {
        // Uses the same styling as a click on the first tab, but loads no data and leaves the
        // search box alone. Callers request data themselves.
        resetTabFont();
        resetTabLine();
        view_line1.setVisibility(View.VISIBLE); //默认底部选中全部
        //全部
        tv_top_tab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_top_tab1_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_top_tab1.setTextColor(Color.parseColor("#1C7BEF"));
        tv_top_tab1_num.setTextColor(Color.parseColor("#1C7BEF"));
    }

    //置灰字的颜色
    private void resetTabFont() {
        // Puts all ten tab labels back to the unselected style of 13sp and #99000000. #99000000 is
        // ARGB, meaning black with alpha 0x99.
        tv_top_tab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab1_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab2_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab3_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab4_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_top_tab5_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        tv_top_tab1.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab2.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab3.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab4.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab5.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab1_num.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab2_num.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab3_num.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab4_num.setTextColor(Color.parseColor("#99000000"));
        tv_top_tab5_num.setTextColor(Color.parseColor("#99000000"));
    }

    //置灰tab的蓝色下划线
    private void resetTabLine() {
        // GONE also removes the space taken by each underline. Only the selected tab's underline
        // is made visible again.
        view_line1.setVisibility(View.GONE);
        view_line2.setVisibility(View.GONE);
        view_line3.setVisibility(View.GONE);
        view_line4.setVisibility(View.GONE);
        view_line5.setVisibility(View.GONE);
    }

    /**
     * 设置 是否显示输入法
     *
     * @param edit   传入输入控件
     * @param isShow true:显示 false:隐藏
     */
    public void isShowSoftInput(EditText edit, boolean isShow) {
        // Returns without doing anything once the fragment has no context. In this class it is
        // only ever called with false, which hides the keyboard through the EditText's window
        // token.
        if (getContext() == null) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (isShow) {
                imm.showSoftInputFromInputMethod(edit.getWindowToken(), 0);
            } else {
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
        }
    }


    /**
     * Lets the host react when the invite button is pressed. onItemClick is always called with 0.
     */
    public interface InviteCallback{
        void onItemClick(int position);
    }

    public void setInviteCallback(InviteCallback mInviteCallback) {
        this.mInviteCallback = mInviteCallback;
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
