/*
 * Hosts the pre-consultation screen: a tab strip over a ViewPager that holds four list fragments
 * (group, organization, department, person). Tab titles come from a string array resource and
 * serve both as the tabs and as the pager's page titles. A page-change listener keeps the tab
 * selection in step with swipes, and the tab layout is also handed the pager. The MVP presenter it
 * creates does no work, and its refresh, load-more, click and load-status callbacks are empty.
 */
package cn.elbefen.core.view.home.preConsultation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.fragment.PreConsultation.PreConsultationDepartmentFragment;
import cn.elbefen.core.fragment.PreConsultation.PreConsultationGroupFragment;
import cn.elbefen.core.fragment.PreConsultation.PreConsultationOrganizationFragment;
import cn.elbefen.core.fragment.PreConsultation.PreConsultationPersonFragment;
import cn.elbefen.framework.base.CustomTabLayout;
import cn.elbefen.framework.mvp.MvpFrameLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  预诊
 */
public class PreConsultationLayout extends MvpFrameLayout<PreConsultationContract.View,
        PreConsultationContract.Presenter> implements PreConsultationContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener, LoadStatusView.CallBack {

    private ViewPager mHomePageViewPager;
    private CustomTabLayout mTabLayout;
    private List<String> mTabTitle = new ArrayList<>();
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    private PreConsultationGroupFragment preConsultationGroupFragment;
    private PreConsultationOrganizationFragment preConsultationOrganizationFragment;
    private PreConsultationDepartmentFragment preConsultationDepartmentFragment;
    private PreConsultationPersonFragment preConsultationPersonFragment;
    private String deptId = "";

    public PreConsultationLayout(Context context) {
        super(context);
        initViews();
    }

    public PreConsultationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PreConsultationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_preconsultation, this);

        mTabLayout = findViewById(R.id.custom_tabLayout);
        mHomePageViewPager = findViewById(R.id.custom_viewPager);

        // The array needs at least as many entries as there are fragments, since getPageTitle
        // reads mTabTitle by pager position and fewer entries would throw.
        String[] array = getResources().getStringArray(R.array.preconsultation_list_name);
        for (int i = 0; i < array.length; i++) {
            mTabTitle.add(array[i]);
        }

        for (int i = 0; i < array.length; i++) {
            mTabLayout.addTab(array[i]);
        }

        preConsultationGroupFragment = new PreConsultationGroupFragment();
        preConsultationOrganizationFragment = new PreConsultationOrganizationFragment();
        preConsultationDepartmentFragment = new PreConsultationDepartmentFragment();
        preConsultationPersonFragment = new PreConsultationPersonFragment();

        mFragmentList.add(preConsultationGroupFragment);
        mFragmentList.add(preConsultationOrganizationFragment);
        mFragmentList.add(preConsultationDepartmentFragment);
        mFragmentList.add(preConsultationPersonFragment);

        // ViewPager retains this many pages on each side of the current one, so with four pages
        // all of them stay alive instead of being recreated when they scroll off.
        mHomePageViewPager.setOffscreenPageLimit(mFragmentList.size());

        // The context must be a FragmentActivity; its support fragment manager owns the four
        // fragments.
        mHomePageViewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {

            @Override
            public BaseFragment getItem(int position) {
                // Returns the instances built in initViews rather than new ones, so each position
                // always maps to the same fragment object.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitle.get(position);
            }
        });
        // Forwards pager scrolls and selections to the inner TabLayout so its indicator follows
        // swipes.
        mHomePageViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        mTabLayout.setupWithViewPager(mHomePageViewPager);
    }

    @Override
    public PreConsultationContract.Presenter createPresenter() {
        // PreConsultationPresenter subscribes to nothing, so the presenter holds no running work.
        return new PreConsultationPresenter();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadStatusRefresh() {

    }
}
