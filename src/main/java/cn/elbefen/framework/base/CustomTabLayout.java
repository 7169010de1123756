/*
 * Wraps a Material TabLayout in a FrameLayout and gives every tab a custom view made of a title
 * and a red count badge. Titles and badges are kept in two lists in the order the tabs were added,
 * so a list index equals a tab position as long as tabs are added only through addTab. Title
 * colors are recomputed from the selected position whenever the selection changes.
 * setupWithViewPager links tab clicks to a ViewPager in one direction only.
 */
package cn.elbefen.framework.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带角标的顶部 Tab：每个 Tab 是标题加右上角数字角标，与 ViewPager 联动。
 */
public class CustomTabLayout extends FrameLayout {

    private static final int COLOR_SELECTED = 0xFF2F7BFF;
    private static final int COLOR_NORMAL = 0xFF666666;

    /**
     * Exposed by getTabLayout. Adding or removing tabs on it directly would break the index match
     * with the two lists.
     */
    private final TabLayout mTabLayout;
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<TextView> mMarkerViews = new ArrayList<>();

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabLayout = new TabLayout(context);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setSelectedTabIndicatorColor(COLOR_SELECTED);
        mTabLayout.setBackgroundColor(Color.WHITE);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both selected and unselected trigger a full recolor, so the order of those two
                // callbacks does not matter.
                updateTitleColors();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTitleColors();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public void addTab(String title) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.addView(titleView);

        TextView markerView = new TextView(getContext());
        markerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        markerView.setTextColor(Color.WHITE);
        markerView.setGravity(Gravity.CENTER);
        int padding = dp(4);
        markerView.setPadding(padding, 0, padding, 0);
        // The minimum width equals the 16dp height, and the corner radius is half of it. A
        // one-digit badge is therefore a circle, and longer text stretches it into a pill.
        markerView.setMinWidth(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF5222D);
        background.setCornerRadius(dp(8));
        markerView.setBackground(background);
        // Hidden until setTabCornerMarker gives it text.
        markerView.setVisibility(GONE);
        LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(16));
        markerParams.leftMargin = dp(2);
        markerParams.gravity = Gravity.TOP;
        item.addView(markerView, markerParams);

        mTitleViews.add(titleView);
        mMarkerViews.add(markerView);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(item));
        // TabLayout selects the first tab added on its own. Recoloring here keeps the new title's
        // color in step with the current selection.
        updateTitleColors();
    }

    /**
     * 设置第 index 个 Tab 的角标，空串隐藏角标
     */
    public void setTabCornerMarker(int index, String marker) {
        // An index outside 0..size-1 is ignored instead of throwing.
        if (index < 0 || index >= mMarkerViews.size()) return;
        TextView markerView = mMarkerViews.get(index);
        markerView.setText(marker);
        markerView.setVisibility(TextUtils.isEmpty(marker) ? GONE : VISIBLE);
    }

    /**
     * 点击 Tab 切换页面（页面滑动带动 Tab 由调用方的 TabLayoutOnPageChangeListener 完成）
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Adds a listener that sets the pager's current item to the tapped tab's position. The
        // recoloring listener from the constructor stays in place.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Selects the tab matching the pager's page so both start in step. getTabAt gives null
        // when that page has no tab, for example page 3 with only two tabs; nothing is selected
        // then.
        TabLayout.Tab tab = mTabLayout.getTabAt(viewPager.getCurrentItem());
        if (tab != null) {
            tab.select();
        }
    }

    private void updateTitleColors() {
        int selected = mTabLayout.getSelectedTabPosition();
        for (int i = 0; i < mTitleViews.size(); i++) {
            mTitleViews.get(i).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result. For example, dp(16) on a 1.5-density
        // screen gives 24px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
