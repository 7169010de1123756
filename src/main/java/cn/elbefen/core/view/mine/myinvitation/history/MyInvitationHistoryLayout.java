/*
 * Builds a two-page invitation history screen with a tab strip above a ViewPager. The first page
 * is a doctors-history fragment and the second a patients-history fragment. Tab titles come from a
 * string array resource, and the same titles are used as the pager's page titles. Each fragment
 * gets the tab layout, so it can reach the tab strip for its own page.
 */
package cn.elbefen.core.view.mine.myinvitation.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.fragment.Mine.InvitationDoctorsHistoryFragment;
import cn.elbefen.core.fragment.Mine.InvitationPatientsHistoryFragment;
import cn.elbefen.framework.base.CustomTabLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationHistoryLayout extends LinearLayout {

    /**
     * Titles indexed by page position; getPageTitle reads from this list, so the resource array
     * needs at least as many entries as mFragmentList has pages (two), or a position past its end
     * throws.
     */
    private List<String> mTabTitle = new ArrayList<>();
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    private ViewPager mHomePageViewPager;
    private CustomTabLayout mTabLayout;

    public MyInvitationHistoryLayout(Context context) {
        super(context);
        initViews();
    }

    public MyInvitationHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyInvitationHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_myinvitationhistory, this);
        mTabLayout = findViewById(R.id.custom_tabLayout);
        mHomePageViewPager = findViewById(R.id.custom_viewPager);

        String[] mTabTitleArray = getResources().getStringArray(R.array.myinvitation_tab_name);
        for (int i = 0; i < mTabTitleArray.length; i++) {
            mTabTitle.add(mTabTitleArray[i]);
        }

        // Tabs are added from the same array, so tab index 0 is the first title and matches the
        // doctors page.
        for (int index = 0; index < mTabTitleArray.length; index++) {
            mTabLayout.addTab(mTabTitleArray[index]);
        }

        InvitationDoctorsHistoryFragment fragment = new InvitationDoctorsHistoryFragment();
        // Both fragments share one tab layout instance, which is how each can update the strip
        // without knowing about the other.
        fragment.setCustomTabLayout(mTabLayout);

        InvitationPatientsHistoryFragment patientFragment = new InvitationPatientsHistoryFragment();
        patientFragment.setCustomTabLayout(mTabLayout);

        mFragmentList.add(fragment);
        mFragmentList.add(patientFragment);

        // The limit equals the page count (2), so neither fragment's view is torn down when the
        // user switches tabs.
        mHomePageViewPager.setOffscreenPageLimit(mFragmentList.size());
        // 设置VIewPager适配器
        mHomePageViewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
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
        // Keeps the inner TabLayout's indicator in step with pager swipes, alongside the
        // CustomTabLayout's own pager setup on the next line.
        mHomePageViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        mTabLayout.setupWithViewPager(mHomePageViewPager);
    }
}
