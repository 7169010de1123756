/*
 * Search screen that shows one of two layouts depending on where it was opened from. The OPEN_FROM
 * extra equal to SEARCH_FROM_TEXLETEXT selects patient search, and every other value, including
 * none, selects the common search.
 */
package cn.elbefen.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.view.search.SearchCommonLayout;
import cn.elbefen.core.view.search.SearchPatientLayout;
import cn.elbefen.uikit.BaseActivity;

/**
 * 搜索页面，按来源显示通用搜索或患者搜索
 */

public class SearchActivity extends BaseActivity {

    private SearchCommonLayout mSearchCommonLayout;
    private SearchPatientLayout mSearchPatientLayout;
    private String mOpenFrom = "";
    private int mIhcType = 0;
    public static String OPEN_FROM = "OPEN_FROM";
    public static String OPEN_FROM_TYPE = "OPEN_FROM_TYPE";
    public static String SEARCH_FROM_TEXLETEXT = "SEARCH_FROM_TEXLETEXT";

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. OPEN_FROM_TYPE is
     * not set here, so onCreate reads 0 for it.
     */
    public static void startActivity(Context context, String openfrom) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(OPEN_FROM, openfrom);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mOpenFrom = getIntent().getStringExtra(OPEN_FROM);
        mIhcType = getIntent().getIntExtra(OPEN_FROM_TYPE, 0);
        // A null or empty extra becomes "", so the equals check below never runs on null.
        mOpenFrom = TextUtils.isEmpty(mOpenFrom) ? "" : mOpenFrom;
        mSearchCommonLayout = findViewById(R.id.SearchCommonLayout);
        mSearchPatientLayout = findViewById(R.id.SearchPatientLayout);
        // Only an exact match picks patient search; for example, a launch without the extra goes
        // through "" to the common layout.
        if (mOpenFrom.equals(SEARCH_FROM_TEXLETEXT)) {
            mSearchCommonLayout.setVisibility(View.GONE);
            mSearchPatientLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchCommonLayout.setVisibility(View.VISIBLE);
            mSearchPatientLayout.setVisibility(View.GONE);
        }
    }
}
