/*
 * Hosts the invitation screen as two swipeable tabs, a doctors fragment and a patients fragment.
 * Tab titles come from a string-array resource, and a ViewPager with a FragmentPagerAdapter
 * supplies the pages. The adapter uses the hosting activity's support fragment manager, so the
 * context must be a FragmentActivity. The pager and the tab layout are linked so swiping and
 * tapping stay in step. The refresh, load-more, click and retry callbacks do nothing, and the
 * presenter comes from createPresenter.
 */
package cn.elbefen.core.view.mine.myinvitation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.fragment.Home.InvitationDoctorsFragment;
import cn.elbefen.core.fragment.Home.InvitationPatientsFragment;
import cn.elbefen.framework.base.CustomTabLayout;
import cn.elbefen.framework.mvp.MvpFrameLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

//我的邀请
public class MyInvitationLayout extends MvpFrameLayout<MyInvitationContract.View, MyInvitationContract.Presenter>
        implements MyInvitationContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, LoadStatusView.CallBack {

    /**
     * Tab strip whose tabs are added in the same order as the titles, so tab i matches page i.
     */
    private CustomTabLayout mTabLayout;
    /**
     * Page titles indexed like the fragment list; the resource array's order must match the
     * fragment order below.
     */
    private List<String> mTabTitle = new ArrayList<>();

    private ViewPager mHomePageViewPager;
    /**
     * Page fragments: index 0 is doctors and index 1 is patients.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    public MyInvitationLayout(Context context) {
        super(context);
        initViews();
    }

    public MyInvitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyInvitationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Called from each constructor, so the tabs and pager are built as soon as the view is
     * created.
     */
    private void initViews() {

        inflate(getContext(), R.layout.layout_myinvitation, this);
        mTabLayout = findViewById(R.id.custom_tabLayout);
        mHomePageViewPager = findViewById(R.id.custom_viewPager);

        //中间的tab
        String[] stringArray = getResources().getStringArray(R.array.myinvitation_tab_name);
        for (int i = 0; i < stringArray.length; i++) {
            mTabTitle.add(stringArray[i]);
        }
        for (int i = 0; i < stringArray.length; i++) {
            mTabLayout.addTab(stringArray[i]);
        }
        //内容
        mFragmentList.add(new InvitationDoctorsFragment());
        mFragmentList.add(new InvitationPatientsFragment());

        // Setting the offscreen limit to the page count keeps both fragments alive while switching
        // tabs.
        mHomePageViewPager.setOffscreenPageLimit(mFragmentList.size());

        // The cast fails with a ClassCastException if the view's context is not a
        // FragmentActivity.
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

        //绑定监听
        mHomePageViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        mTabLayout.setupWithViewPager(mHomePageViewPager);
    }

    @Override
    public void onLoadStatusRefresh() {

    }

    @Override
    public MyInvitationContract.Presenter createPresenter() {
        return new MyInvitationPresenter();
    }
}
