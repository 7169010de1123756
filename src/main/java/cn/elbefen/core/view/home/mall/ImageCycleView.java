/*
 * Shows a swipeable banner of images loaded from a list of paths, with a page counter text such as
 * "2/5". setImageResources builds an ImageCycleAdapter over the list. The adapter creates one
 * ImageView per page with a default image and loads the path into it. GuidePageChangeListener
 * updates the counter on each page selection, using the length of mImageViews. During layout
 * setup, the pager's internal scroller is replaced with a DurationScroller by reflection.
 */
package cn.elbefen.core.view.home.mall;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.R;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ImageCycleView extends LinearLayout {

    private Context mContext;
    /**
     * 图片轮播视图
     */
    private ViewPager mAdvPager = null;
    /**
     * Replaced on each non-empty call to setImageResources.
     */
    private ImageCycleAdapter mAdvAdapter;
    /**
     * 滚动图片视图
     */
    private ImageView mImageView = null;
    /**
     * 图片视图缓存列表
     */
    private ImageView[] mImageViews = null;
    /**
     * Counter text in the form position/total.
     */
    private TextView tv_topic_count;
    /**
     * Holds the scroller that initViewPagerScroll installs into mAdvPager; stays null if the
     * reflection fails.
     */
    private DurationScroller scroller;


    public ImageCycleView(Context context) {
        super(context);
        mContext = context;
        setLayout();
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayout();

    }

    private void setLayout() {
        LayoutInflater
                .from(mContext)
                .inflate(R.layout.viewpage_layout,
                        this);
        mAdvPager = findViewById(R.id.viewPage);
        tv_topic_count = findViewById(R.id.tv_topic_count);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());

        // Runs after mAdvPager is found, since the reflection writes into that pager instance.
        initViewPagerScroll();
    }

    /**
     * 传入一个图片地址的列表 imageCycleViewListener的实现
     *
     * @param imageResources
     * @param imageCycleViewListener
     */
    public void setImageResources(List<String> imageResources,
                                  ImageCycleViewListener imageCycleViewListener) {
        // Only the array length is read later, by onPageSelected, to show the total; it is sized
        // before the adapter is set so the counter matches the list.
        mImageViews = new ImageView[imageResources == null ? 0 : imageResources.size()];

        // Null or empty input resets the counter and removes any adapter the pager had
        // before.
        if (imageResources == null || imageResources.size() == 0) {
            tv_topic_count.setText("0/0");
            // Clearing the adapter leaves the pager with no pages, which matches the "0/0"
            // counter.
            mAdvPager.setAdapter(null);
        } else {
            // The first page is selected at the start, so the counter starts at 1; five paths give
            // "1/5".
            tv_topic_count.setText("1/" + imageResources.size());
            //滚动视图适配器
            mAdvAdapter = new ImageCycleAdapter(mContext, imageResources,
                    imageCycleViewListener);
            //设置轮播适配器视图
            mAdvPager.setAdapter(mAdvAdapter);
        }
    }

    /**
     * 装载图片视图的适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {
        /**
         * 图片地址列表
         */
        private List<String> mAdList;
        private Context mContext;
        private ImageCycleViewListener mImageCycleViewListener;

        public ImageCycleAdapter(Context context, List<String> adList,
                                 ImageCycleViewListener imageCycleViewListener) {
            this.mContext = context;
            this.mAdList = adList;

            this.mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // The page count comes straight from the list, so the list must not be null;
            // setImageResources builds an adapter only for a non-empty list.
            return mAdList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison matches each key to its view.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A new ImageView is made for each page; destroyItem removes it from the container
            // when the pager discards that page.
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageResource(R.drawable.mall_default);
            container.addView(mImageView);
            // 设置图片点击监听
            mImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            String path = mAdList.get(position);
            // An empty path keeps the default image; otherwise the path is passed to
            // LoadImageUtils together with 0 and the default drawable.
            if (!TextUtils.isEmpty(path)) {
                LoadImageUtils.LoadImageInRoundingRadius(mImageView, path, 0, R.drawable.mall_default);
            }else{
                mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mall_default));
            }
            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private boolean isStop;
    private long downTiem;
    private long upTime;

    /**
     * Click callback type accepted by setImageResources and stored in the adapter.
     */
    public interface ImageCycleViewListener {

        /**
         * 单击图片事件
         *
         * @param position
         * @param imageView
         */
        void onImageClick(int position, View imageView);
    }

    /**
     * ViewPager视图切换监听方法
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Converts the 0-based page to 1-based; the third page of five shows "3/5".
            tv_topic_count.setText((pos + 1) + "/" + mImageViews.length);
        }
    }

    // 通过反射替换ViewPager内部的Scroller
    private void initViewPagerScroll() {
        try {
            // Looks up ViewPager's private mScroller field; if the lookup or the assignment fails,
            // the stack trace is printed and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new DurationScroller(mAdvPager.getContext());
            mScroller.set(mAdvPager, scroller);
        } catch (NoSuchFieldException e) {

            e.printStackTrace();
        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        }

    }

}
