/*
 * Data-binding host view that inflates its layout and binds one OrderMangeWaitModel into it.
 * refreshData then asks that same model instance to reload, so the layout shows whatever the model
 * fetches.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel;
import cn.elbefen.core.mvvm.OrderMangeWaitBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class OrderMangeWaitLayout extends BaseFrameLayout {

    /**
     * Created in initWidget. refreshData does nothing while this is still null.
     */
    private OrderMangeWaitModel mOrderMangeWaitModel;

    public OrderMangeWaitLayout(@NonNull Context context) {
        super(context);
    }

    public OrderMangeWaitLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderMangeWaitLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        OrderMangeWaitBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_order_manage_wait, this, true);
        mOrderMangeWaitModel = new OrderMangeWaitModel();
        // The layout expressions read from this instance, which is the one refreshData later
        // reloads.
        binding.setMOrderMangeWaitModel(mOrderMangeWaitModel);
    }

    public void refreshData() {
        if (mOrderMangeWaitModel != null) {
            mOrderMangeWaitModel.getData();
        }
    }
}
