/*
 * Pages through a list of images with one ImageDetailFragment per address and shows a position
 * counter. Addresses come from the image_urls extra and are paired by position with optional
 * message attachments. The starting index is clamped into range. Each page is told whether its
 * address is an existing local file or a network address.
 */
package cn.elbefen.framework.imageviewer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.framework.R;
import cn.elbefen.framework.imageviewer.fragment.ImageDetailFragment;
import cn.elbefen.uikit.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图浏览：image_urls 为图片地址列表，image_index 为首先显示的位置，
 * messsage_urls（可选）为与地址一一对应的消息附件（视频、文件等）。
 */
public class ImageViewerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_MESSAGE_URLS = "messsage_urls";

    private ViewPager mPager;
    private TextView mIndicator;
    private final List<String> mUrls = new ArrayList<>();
    /**
     * May be null or shorter than mUrls. A position without an entry gets a null attachment.
     */
    private List<MessageImage> mMessageImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        mPager = findViewById(R.id.image_viewer_pager);
        mIndicator = findViewById(R.id.image_viewer_indicator);

        ArrayList<?> urls = (ArrayList<?>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        if (urls != null) {
            for (Object url : urls) {
                // Null entries become empty strings, so the page count still matches the list.
                // openSource treats them as network addresses.
                mUrls.add(url == null ? "" : url.toString());
            }
        }
        mMessageImages = (ArrayList<MessageImage>) getIntent().getSerializableExtra(EXTRA_MESSAGE_URLS);
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // An out-of-range index falls back to the first page; when the list is empty, every index
        // is out of range.
        if (index < 0 || index >= mUrls.size()) {
            index = 0;
        }

        // The state pager adapter keeps only nearby page fragments alive. getItem can therefore be
        // called again for a position and must rebuild the same page.
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                String url = mUrls.get(position);
                MessageImage messageImage = null;
                if (mMessageImages != null && position < mMessageImages.size()) {
                    messageImage = mMessageImages.get(position);
                    // Chat pictures carry their address in mediaUrl; the page loads url.
                    if (messageImage != null && TextUtils.isEmpty(messageImage.url)) {
                        // Writes into the shared attachment object, so the copy happens once and
                        // later calls for the same position find url already set.
                        messageImage.url = messageImage.mediaUrl;
                    }
                }
                return ImageDetailFragment.newInstance(url, openSource(url), messageImage);
            }

            @Override
            public int getCount() {
                return mUrls.size();
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        mPager.setCurrentItem(index);
        updateIndicator(index);
    }

    /**
     * 本地已存在的文件按路径打开（0），其余按网络地址打开（1）
     */
    static int openSource(String url) {
        // For example, an existing "/sdcard/a.jpg" gives 0. An address starting with http, an
        // empty string, or a missing local path gives 1.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && new File(url).exists()) {
            return 0;
        }
        return 1;
    }

    private void updateIndicator(int position) {
        if (mUrls.size() > 1) {
            // Shows position+1 out of the total; for example, page index 2 of 5 images passes 3
            // and 5. With one image or none, the counter is blank.
            mIndicator.setText(getString(R.string.image_viewer_indicator, position + 1, mUrls.size()));
        } else {
            mIndicator.setText("");
        }
    }
}
