/*
 * Pages the home navigation items eight to a page. `addrest` replaces the item list, and
 * `getCount` rounds the page count up. `getItem` builds one `HomePageNagationFragment` per page,
 * passing it the whole list together with its page index, so each fragment can pick its own slice.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elbefen.core.fragment.Home.HomePageNagationFragment;
import cn.elbefen.core.module.home.HomeNavigationItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : home页金刚位扩充
 */
public class HomeNagationVpAdater extends FragmentPagerAdapter {
    /**
     * The whole list is handed to every page fragment; the page index alone separates their
     * contents.
     */
    private List<HomeNavigationItem> mHomeNavigationItemList = new ArrayList<>();
    private Context context;

    /**
     * This constructor leaves `context` null.
     */
    public HomeNagationVpAdater(FragmentManager fm) {
        super(fm);
    }

    public HomeNagationVpAdater(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void addrest(List<HomeNavigationItem> homeNavigationItems) {
        mHomeNavigationItemList.clear();
        mHomeNavigationItemList.addAll(homeNavigationItems);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        HomePageNagationFragment fragment = new HomePageNagationFragment();
        Bundle bundle = new Bundle();
        // The cast relies on the runtime list being serializable; the `ArrayList` created here is.
        bundle.putSerializable("HomePageNagationFragment", (Serializable) mHomeNavigationItemList);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getCount() {
        //一页显示八个
        int fullPages = mHomeNavigationItemList.size() / 8;
        // Ceiling division by eight: 17 items give 2 full pages plus 1, so 3; 16 items give 2; an
        // empty list gives 0 pages.
        int remainder = mHomeNavigationItemList.size() % 8;
        return remainder > 0 ? fullPages + 1 : fullPages;
    }

}
