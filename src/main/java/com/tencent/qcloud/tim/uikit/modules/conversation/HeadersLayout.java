/*
 * Draws a conversation avatar as a grid of one to nine small images. initView inflates a layout
 * holding nine containers, one per picture count. setHeaderUrls picks the container that matches
 * the number of URLs, hides the others through resetUI, stores the per-image pixel size in mImgW
 * and mImgH, and fills each slot through loadImg. loadImg sends empty or placeholder URLs to a
 * local default drawable and all others to a network load through GlideEngine. setSystemMsgIcon
 * reuses the single-image container to show a fixed local icon.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class HeadersLayout extends FrameLayout {

    /**
     * Nine containers, one for each avatar count from 1 to 9. Each call that draws leaves exactly
     * one of them visible.
     */
    private LinearLayout ll_type_1;
    private LinearLayout ll_type_2;
    private RelativeLayout rl_type_3;
    private RelativeLayout rl_type_4;
    private RelativeLayout rl_type_5;
    private RelativeLayout rl_type_6;
    private RelativeLayout rl_type_7;
    private RelativeLayout rl_type_8;
    private RelativeLayout rl_type_9;

    /**
     * Pixel size for the images about to load. Each branch sets these before its loadImg calls,
     * because loadImg reads the fields rather than taking a size; swapping that order would load
     * with the previous branch's size. Width and height are always given the same value.
     */
    private int mImgW;
    private int mImgH;

    /**
     * Every constructor ends in initView, so the cached containers exist before any setter runs.
     */
    public HeadersLayout(Context context) {
        super(context);
        initView();

    }

    /**
     * This is the constructor Android uses when the view is inflated from XML.
     */
    public HeadersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflating with this as the root attaches layout_headers directly under this FrameLayout.
        // The containers are then cached for resetUI and the setters.
        View view = inflate(getContext(), R.layout.layout_headers,this);
        ll_type_1 = view.findViewById(R.id.ll_type_1);
        ll_type_2 = view.findViewById(R.id.ll_type_2);
        rl_type_3 = view.findViewById(R.id.rl_type_3);
        rl_type_4 = view.findViewById(R.id.rl_type_4);
        rl_type_5 = view.findViewById(R.id.rl_type_5);
        rl_type_6 = view.findViewById(R.id.rl_type_6);
        rl_type_7 = view.findViewById(R.id.rl_type_7);
        rl_type_8 = view.findViewById(R.id.rl_type_8);
        rl_type_9 = view.findViewById(R.id.rl_type_9);

    }

    /**
     * Hides all nine containers. Each drawing path calls this before showing its own container, so
     * a change in count never leaves an older grid on screen.
     */
    private void resetUI(){
        ll_type_1.setVisibility(GONE);
        ll_type_2.setVisibility(GONE);
        rl_type_3.setVisibility(GONE);
        rl_type_4.setVisibility(GONE);
        rl_type_5.setVisibility(GONE);
        rl_type_6.setVisibility(GONE);
        rl_type_7.setVisibility(GONE);
        rl_type_8.setVisibility(GONE);
        rl_type_9.setVisibility(GONE);
    }


    /**
     * Shows one 38dp image holding the system-message drawable. The empty URL sends loadImg down
     * its local branch, so no network load happens.
     */
    public void setSystemMsgIcon() {
        resetUI();
        ll_type_1.setVisibility(VISIBLE);
        // The stored value is whatever ScreenUtil.getPxByDp returns for 38, the same size as the
        // one-URL avatar.
        mImgW = ScreenUtil.getPxByDp(38);
        mImgH = ScreenUtil.getPxByDp(38);
        // findViewById searches the whole inflated tree. Every slot has its own id, such as
        // iv_header_type1_1, so lookups do not collide across containers.
        ImageView iv_header_type1_1 = findViewById(R.id.iv_header_type1_1);
        loadImg(iv_header_type1_1, "", R.drawable.systemm_essage_icon);
    }


    /**
     * Chooses the grid by list size. One URL gets a single 38dp image, two to four get 18.5dp
     * images, and five or more get 12dp images. For example, three URLs show rl_type_3 with three
     * 18.5dp images filled from urls.get(0) through urls.get(2).
     */
    public void setHeaderUrls(List<String> urls) {
        // With a null or empty list nothing is reset or loaded, so the avatar shown before stays
        // as it was.
        if (urls != null && !urls.isEmpty()) {
            // Every slot in every grid falls back to this drawable when its URL is empty or is the
            // placeholder.
            int doctor_header_default = R.drawable.doctor_header_default;
            if (urls.size() == 1) {
                resetUI();
                ll_type_1.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(38);
                mImgH = ScreenUtil.getPxByDp(38);
                ImageView iv_header_type1_1 = findViewById(R.id.iv_header_type1_1);
                loadImg(iv_header_type1_1, urls.get(0), doctor_header_default);
            } else if (urls.size() == 2) {
                resetUI();
                ll_type_2.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(18.5f);
                mImgH = ScreenUtil.getPxByDp(18.5f);
                ImageView iv_header_type2_1 = findViewById(R.id.iv_header_type2_1);
                ImageView iv_header_type2_2 = findViewById(R.id.iv_header_type2_2);
                loadImg(iv_header_type2_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type2_2, urls.get(1), doctor_header_default);
            } else if (urls.size() == 3) {
                resetUI();
                rl_type_3.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(18.5f);
                mImgH = ScreenUtil.getPxByDp(18.5f);
                ImageView iv_header_type3_1 = findViewById(R.id.iv_header_type3_1);
                ImageView iv_header_type3_2 = findViewById(R.id.iv_header_type3_2);
                ImageView iv_header_type3_3 = findViewById(R.id.iv_header_type3_3);
                loadImg(iv_header_type3_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type3_2, urls.get(1), doctor_header_default);
                loadImg(iv_header_type3_3, urls.get(2), doctor_header_default);
            } else if (urls.size() == 4) {
                resetUI();
                rl_type_4.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(18.5f);
                mImgH = ScreenUtil.getPxByDp(18.5f);
                ImageView iv_header_type4_1 = findViewById(R.id.iv_header_type4_1);
                ImageView iv_header_type4_2 = findViewById(R.id.iv_header_type4_2);
                ImageView iv_header_type4_3 = findViewById(R.id.iv_header_type4_3);
                ImageView iv_header_type4_4 = findViewById(R.id.iv_header_type4_4);
                loadImg(iv_header_type4_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type4_2, urls.get(1), doctor_header_default);
                loadImg(iv_header_type4_3, urls.get(2), doctor_header_default);
                loadImg(iv_header_type4_4, urls.get(3), doctor_header_default);
            } else if (urls.size() == 5) {
                resetUI();
                rl_type_5.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(12);
                mImgH = ScreenUtil.getPxByDp(12);
                ImageView iv_header_type5_1 = findViewById(R.id.iv_header_type5_1);
                ImageView iv_header_type5_2 = findViewById(R.id.iv_header_type5_2);
                ImageView iv_header_type5_3 = findViewById(R.id.iv_header_type5_3);
                ImageView iv_header_type5_4 = findViewById(R.id.iv_header_type5_4);
                ImageView iv_header_type5_5 = findViewById(R.id.iv_header_type5_5);
                loadImg(iv_header_type5_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type5_2, urls.get(1), doctor_header_default);
                loadImg(iv_header_type5_3, urls.get(2), doctor_header_default);
                loadImg(iv_header_type5_4, urls.get(3), doctor_header_default);
                loadImg(iv_header_type5_5, urls.get(4), doctor_header_default);
            } else if (urls.size() == 6) {
                resetUI();
                rl_type_6.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(12);
                mImgH = ScreenUtil.getPxByDp(12);
                ImageView iv_header_type6_1 = findViewById(R.id.iv_header_type6_1);
                ImageView iv_header_type6_2 = findViewById(R.id.iv_header_type6_2);
                ImageView iv_header_type6_3 = findViewById(R.id.iv_header_type6_3);
                ImageView iv_header_type6_4 = findViewById(R.id.iv_header_type6_4);
                ImageView iv_header_type6_5 = findViewById(R.id.iv_header_type6_5);
                ImageView iv_header_type6_6 = findViewById(R.id.iv_header_type6_6);
                loadImg(iv_header_type6_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type6_2, urls.get(1), doctor_header_default);
                loadImg(iv_header_type6_3, urls.get(2), doctor_header_default);
                loadImg(iv_header_type6_4, urls.get(3), doctor_header_default);
                loadImg(iv_header_type6_5, urls.get(4), doctor_header_default);
                loadImg(iv_header_type6_6, urls.get(5), doctor_header_default);
            } else if (urls.size() == 7) {
                resetUI();
                rl_type_7.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(12);
                mImgH = ScreenUtil.getPxByDp(12);
                ImageView iv_header_type7_1 = findViewById(R.id.iv_header_type7_1);
                ImageView iv_header_type7_2 = findViewById(R.id.iv_header_type7_2);
                ImageView iv_header_type7_3 = findViewById(R.id.iv_header_type7_3);
                ImageView iv_header_type7_4 = findViewById(R.id.iv_header_type7_4);
                ImageView iv_header_type7_5 = findViewById(R.id.iv_header_type7_5);
                ImageView iv_header_type7_6 = findViewById(R.id.iv_header_type7_6);
                ImageView iv_header_type7_7 = findViewById(R.id.iv_header_type7_7);
                loadImg(iv_header_type7_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type7_2, urls.get(1), doctor_header_default);
                loadImg(iv_header_type7_3, urls.get(2), doctor_header_default);
                loadImg(iv_header_type7_4, urls.get(3), doctor_header_default);
                loadImg(iv_header_type7_5, urls.get(4), doctor_header_default);
                loadImg(iv_header_type7_6, urls.get(5), doctor_header_default);
                loadImg(iv_header_type7_7, urls.get(6), doctor_header_default);
            } else if (urls.size() == 8) {
                resetUI();
                rl_type_8.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(12);
                mImgH = ScreenUtil.getPxByDp(12);
                ImageView iv_header_type8_1 = findViewById(R.id.iv_header_type8_1);
                ImageView iv_header_type8_2 = findViewById(R.id.iv_header_type8_2);
                ImageView iv_header_type8_3 = findViewById(R.id.iv_header_type8_3);
                ImageView iv_header_type8_4 = findViewById(R.id.iv_header_type8_4);
                ImageView iv_header_type8_5 = findViewById(R.id.iv_header_type8_5);
                ImageView iv_header_type8_6 = findViewById(R.id.iv_header_type8_6);
                ImageView iv_header_type8_7 = findViewById(R.id.iv_header_type8_7);
                ImageView iv_header_type8_8 = findViewById(R.id.iv_header_type8_8);
                loadImg(iv_header_type8_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type8_2, urls.get(1), doctor_header_default);
                loadImg(iv_header_type8_3, urls.get(2), doctor_header_default);
                loadImg(iv_header_type8_4, urls.get(3), doctor_header_default);
                loadImg(iv_header_type8_5, urls.get(4), doctor_header_default);
                loadImg(iv_header_type8_6, urls.get(5), doctor_header_default);
                loadImg(iv_header_type8_7, urls.get(6), doctor_header_default);
                loadImg(iv_header_type8_8, urls.get(7), doctor_header_default);
            } else {
                resetUI();
                rl_type_9.setVisibility(VISIBLE);
                mImgW = ScreenUtil.getPxByDp(12);
                mImgH = ScreenUtil.getPxByDp(12);
                ImageView iv_header_type9_1 = findViewById(R.id.iv_header_type9_1);
                ImageView iv_header_type9_2 = findViewById(R.id.iv_header_type9_2);
                ImageView iv_header_type9_3 = findViewById(R.id.iv_header_type9_3);
                ImageView iv_header_type9_4 = findViewById(R.id.iv_header_type9_4);
                ImageView iv_header_type9_5 = findViewById(R.id.iv_header_type9_5);
                ImageView iv_header_type9_6 = findViewById(R.id.iv_header_type9_6);
                ImageView iv_header_type9_7 = findViewById(R.id.iv_header_type9_7);
                ImageView iv_header_type9_8 = findViewById(R.id.iv_header_type9_8);
                ImageView iv_header_type9_9 = findViewById(R.id.iv_header_type9_9);
                // The first URL always goes to the _1 slot, matching every smaller grid.
                loadImg(iv_header_type9_1, urls.get(0), doctor_header_default);
                loadImg(iv_header_type9_2, urls.get(1), doctor_header_default);
                loadImg(iv_header_type9_3, urls.get(2), doctor_header_default);
                loadImg(iv_header_type9_4, urls.get(3), doctor_header_default);
                loadImg(iv_header_type9_5, urls.get(4), doctor_header_default);
                loadImg(iv_header_type9_6, urls.get(5), doctor_header_default);
                loadImg(iv_header_type9_7, urls.get(6), doctor_header_default);
                loadImg(iv_header_type9_8, urls.get(7), doctor_header_default);
                loadImg(iv_header_type9_9, urls.get(8), doctor_header_default);
            }
        }
    }

    /**
     * Routes one slot to a local or a network load at the size held in mImgW. mImgW is passed as
     * both width and height; every branch sets it equal to mImgH.
     */
    private void loadImg(ImageView imageView, String url, int defaultRes) {
        Log.d("HeadersLayout", "imageView width = " + mImgW + ", height = " + mImgH);
        // A null or empty URL, and any URL containing the placeholder address, both fall back to
        // the local default drawable and skip the network.
        if (TextUtils.isEmpty(url) || url.contains("http://www.baidu.com")) {
            loadLocalImg(imageView, mImgW, mImgW, defaultRes);
        } else {
            loadNetworkImg(imageView, url, mImgW, mImgW, defaultRes);
        }

    }

    /**
     * 加载网络头像
     *
     * @param imageView
     * @param url
     * @param defaultRes
     */
    private void loadNetworkImg(ImageView imageView, String url, int width, int height, int defaultRes) {
        // Loads only while a Context is available. defaultRes is the fallback drawable.
        if (getContext() != null) {
            GlideEngine.loadHeader(getContext(), imageView, url, width, height, defaultRes);
        }
    }

    /**
     * 加载本地头像
     *
     * @param imageView
     * @param defaultRes
     */
    private void loadLocalImg(ImageView imageView, int width, int height, int defaultRes) {
        // Uses the same Context check as the network path. defaultRes is passed both as the image
        // to load and as the fallback.
        if (getContext() != null) {
            GlideEngine.loadLocalHeader(getContext(), imageView, defaultRes, width, height, defaultRes);
        }
    }

}
