/*
 * Container view for order management: each constructor only passes through to BaseFrameLayout,
 * and the initWidget override inflates layout_order_manage into this view.
 */
package cn.elbefen.core.view.home.ordermanage;

import android.content.Context;
import android.util.AttributeSet;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseFrameLayout;

public class OrderManageLayout extends BaseFrameLayout {
    public OrderManageLayout(Context context) {
        super(context);
    }

    public OrderManageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderManageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_order_manage, this);

    }
}
