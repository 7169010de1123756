/*
 * A home-page search bar that opens the search screen when tapped, with its label drawn thicker.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.SearchActivity;

/**
 * @Name HomePageCenterSearchLayout
 * @Pack cn.elbefen.core.view.home
 * @TODO 首页搜索栏
 */

public class HomePageCenterSearchLayout extends FrameLayout {

    private RelativeLayout rl_home_page_center_search;
    private TextView tv_home_page_center_search;

    public HomePageCenterSearchLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageCenterSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageCenterSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * The layout is inflated into this view first, so the two lookups below find its children.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_center_search, this);
        rl_home_page_center_search = findViewById(R.id.rl_home_page_center_search);
        tv_home_page_center_search = findViewById(R.id.tv_home_page_center_search);
        // Fill plus a 0.9 stroke gives the label a bold look without a bold typeface.
        tv_home_page_center_search.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv_home_page_center_search.getPaint().setStrokeWidth(0.9f);
        // The whole row, not only the label, is the click target. Each tap starts SearchActivity
        // from this view's context.
        rl_home_page_center_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
