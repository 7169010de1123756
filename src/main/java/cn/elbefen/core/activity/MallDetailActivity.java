/*
 * Shows a product detail layout for the product id and shop id taken from the intent extras.
 * DETAIL_SHOW (default false) controls whether the layout shows its send button, and the title is
 * always the fixed string for products.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.mall.MallDetailLayout;
import cn.elbefen.uikit.BaseActivity;

public class MallDetailActivity extends BaseActivity {

    public static final String DETAIL_ID = "DETAIL_ID";
    /**
     * Unlike the other keys, this extra's string is "shopId", so callers must use the constant and
     * not assume its value mirrors its name.
     */
    public static final String DETAIL_SHOPID = "shopId";
    public static final String DETAIL_SHOW = "DETAIL_SHOW";
    private MallDetailLayout mallDetailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_detail);

        String id = getIntent().getStringExtra(DETAIL_ID);
        boolean isShowBtn = getIntent().getBooleanExtra(DETAIL_SHOW,false);
        String shopId = getIntent().getStringExtra(DETAIL_SHOPID);
        mallDetailLayout = findViewById(R.id.mallDetailLayout);
        // A missing extra comes through as null and is passed to the layout unchanged.
        mallDetailLayout.setID(id,shopId);
        mallDetailLayout.setShowSendBtn(isShowBtn);

        setTitle("商品");
    }
}
