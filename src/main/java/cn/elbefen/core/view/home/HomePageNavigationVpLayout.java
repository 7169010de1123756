/*
 * Shows navigation entries as swipeable pages, with a row of dots that marks the current page.
 * getDate marks a load as running and asks the HOME_NAVIGATION presenter service for data, with
 * this view as the callback. onSuccess, onFail and onToastMessage each end the load. isLoadingData
 * is shared by getDate, where it blocks a second request, and by the pager's touch listener.
 * setRadio builds one dot per page of 8 entries, and the page-change listener moves the highlight
 * through setImageBackground. The host context must be a FragmentActivity, because the support
 * fragment manager is taken from it.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.HomeNagationVpAdater;
import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvp.home.service.OnPreSenterHomeService;
import cn.elbefen.declare.mvp.OnPresentService;

import java.util.List;

public class HomePageNavigationVpLayout extends FrameLayout implements OnPreSenterHomeService {

    private ViewPager home_page_natigation_vp;
    private LinearLayout ll_home_indicator;
    private FragmentManager mFragmentManager;
    private HomeNagationVpAdater mHomeNagationVpAdater;
    /**
     * Set by getDate and cleared on every callback path; while it is true, further getDate calls
     * return at once and touches on the pager are consumed.
     */
    private boolean isLoadingData = false;
    /**
     * One dot per page, indexed by page position; it stays null until setRadio first builds dots
     * for more than one page.
     */
    private ImageView[] tips;


    public HomePageNavigationVpLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageNavigationVpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageNavigationVpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_nagation_vp, this);
        home_page_natigation_vp = findViewById(R.id.home_page_natigation_vp);
        ll_home_indicator = findViewById(R.id.ll_home_indicator);
        // A context that is not a FragmentActivity throws ClassCastException here. If the manager
        // is null, no adapter is set, and onSuccess then skips its update.
        mFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (mFragmentManager == null) {
            return;
        }
        mHomeNagationVpAdater = new HomeNagationVpAdater(mFragmentManager, getContext());
        home_page_natigation_vp.setAdapter(mHomeNagationVpAdater);
        home_page_natigation_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot highlight on the page the user has swiped to.
                setImageBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is shown first, which matches setRadio marking dot 0 as selected.
        home_page_natigation_vp.setCurrentItem(0);
        // Swallow touches while data is loading
        home_page_natigation_vp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return isLoadingData;
            }

        });

    }

    /**
     * Called by the presenter to hide or show the whole block.
     */
    @Override
    public void HideHome() {
        setVisibility(GONE);
    }

    @Override
    public void showHome() {
        setVisibility(VISIBLE);
    }


    @Override
    public void onSuccess(Object object) {
        try {
            List<HomeNavigationItem> list = (List<HomeNavigationItem>) object;
            if (list != null) {
                if (mHomeNagationVpAdater != null) {
                    // The adapter gets the full list, while setRadio only works out how many dots
                    // to draw from its size.
                    mHomeNagationVpAdater.addrest(list);
                    setRadio(list);
                }
            }
            // The flag is cleared on both the normal and the exception path, so a failure cannot
            // block later getDate calls; exceptions from the adapter or from setRadio are caught
            // here too.
            isLoadingData = false;
        } catch (Exception e) {
            e.printStackTrace();
            isLoadingData = false;
        }

    }

    @Override
    public void onFail() {
        isLoadingData = false;
    }

    @Override
    public void onToastMessage(String msg) {
        isLoadingData = false;
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Entry point for loading. A second call while a load is running is ignored, and a null
     * service resets the flag so that a later call can try again.
     */
    public void getDate() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        OnPresentService onService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_NAVIGATION.getNameType());
        if (onService == null) {
            isLoadingData = false;
            return;
        }
        // The callback is registered before onApply so that the results come back to this view.
        onService.setOnPreCallback(this);
        onService.onApply(new Object());

    }


    private void setRadio(List<HomeNavigationItem> datas) {
//        设置图片View
        ll_home_indicator.removeAllViews();
        // The page count is the ceiling of size/8: 17 entries give 2, plus 1 for the remainder,
        // which makes 3 dots, while 16 entries give exactly 2. An empty list gives 0 pages and an
        // empty tips array.
        int num = datas.size() / 8;
        if (datas.size() % 8 > 0) {
            num++;
        }
        //            不显示
        if (num == 1) {
            return;
        }
        tips = new ImageView[num];
        for (int i = 0; i < num; i++) {
            ImageView mImageView = new ImageView(getContext());
            // addView below supplies the params the dot actually uses: wrap_content, with a 10 px
            // margin on each side.
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = mImageView;
            if (i == 0) {
                // The first dot starts selected to match the current item set in initWidget.
                tips[i].setBackgroundResource(R.drawable.activity_item_select);
            } else {
                tips[i].setBackgroundResource(R.drawable.activity_item_no_select);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            ll_home_indicator.addView(mImageView, layoutParams);
        }
    }

    /**
     * selectItems is the page index. With no dots or a single dot there is nothing to update, and
     * an index past the last dot leaves every dot unselected.
     */
    private void setImageBackground(int selectItems) {
        if (tips == null) {
            return;
        }
        if (tips.length == 1) {
            return;
        }
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.activity_item_select);
            } else {
                tips[i].setBackgroundResource(R.drawable.activity_item_no_select);
            }
        }
    }

}
