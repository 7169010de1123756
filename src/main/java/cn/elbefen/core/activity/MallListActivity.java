/*
 * Product picker: shows MallListLayout set to the source type from the OPEN_SOURCE_TYPE extra,
 * default 1. Tapping an item returns the chosen RecommendMallInfo to the caller as the
 * CHOSE_MALL_INFO extra with result code RESULT_CHOSE_MALL_INFO, then closes. Callers start it for
 * a result and read that extra back.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.core.view.home.mall.MallListLayout;
import cn.elbefen.declare.base.IItemClickListener;
import cn.elbefen.uikit.BaseActivity;

public class MallListActivity extends BaseActivity {

    public static String CHOSE_MALL_INFO = "CHOSE_MALL_INFO";
    /**
     * The string behind this key is "VIDEO_OPEN_PUBLISH_INFO", so callers must put the extra
     * through this constant.
     */
    public static String OPEN_SOURCE_TYPE = "VIDEO_OPEN_PUBLISH_INFO";
    private MallListLayout mMallListLayout;


    private String type ="";

    /**
     * A custom result code (0x111, which is 273) is used instead of RESULT_OK, so callers must
     * compare against this constant to detect a pick.
     */
    public static final int RESULT_CHOSE_MALL_INFO = 0x111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_list);
        mMallListLayout = findViewById(R.id.view_mall_list);

        int sourceType = getIntent().getIntExtra(OPEN_SOURCE_TYPE,1);
        mMallListLayout.setOpenSourceType(sourceType);

        mMallListLayout.setItemClickListener(new IItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object obj) {
               // The cast assumes the layout passes RecommendMallInfo objects; the whole object
               // travels back serialized in the Bundle.
               RecommendMallInfo recommendMallInfo = (RecommendMallInfo)obj;
                Intent in = new Intent();
                Bundle b = new Bundle();
                b.putSerializable(CHOSE_MALL_INFO,recommendMallInfo);
                in.putExtras(b);
                setResult(RESULT_CHOSE_MALL_INFO,in);
                finish();
            }
        });
    }



}
