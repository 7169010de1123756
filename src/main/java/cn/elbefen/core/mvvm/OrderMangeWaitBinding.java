/*
 * Base type for a view that shows a waiting count bound to an OrderMangeWaitModel. It keeps the
 * tvWaitCount view and the current model, and its static inflate and bind methods tie new or
 * existing views to the layout_order_manage_wait layout. Setting the model and updating the views
 * is left to the subclass.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class OrderMangeWaitBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvWaitCount;
    /**
     * Written by the subclass's setter and returned by the getter; null until a model is set.
     */
    @Bindable
    protected cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel mMOrderMangeWaitModel;
    /**
     * localFieldCount is the number of observed objects the subclass tracks.
     */
    protected OrderMangeWaitBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.TextView tvWaitCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvWaitCount = tvWaitCount;
    }
    public abstract void setMOrderMangeWaitModel(@Nullable cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel MOrderMangeWaitModel);
    @Nullable
    public cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel getMOrderMangeWaitModel() {
        return mMOrderMangeWaitModel;
    }
    /**
     * Uses the default binding component; root supplies layout parameters, and attachToRoot
     * decides whether the new view is added to it.
     */
    @NonNull
    public static OrderMangeWaitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as above but with a caller-chosen component, which goes straight to inflateInternal
     * along with this layout's id.
     */
    @Deprecated

    @NonNull
    public static OrderMangeWaitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OrderMangeWaitBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_order_manage_wait, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static OrderMangeWaitBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No-parent variant that takes an explicit component.
     */
    @Deprecated

    @NonNull
    public static OrderMangeWaitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (OrderMangeWaitBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_order_manage_wait, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout; the cast assumes the view came from
     * layout_order_manage_wait.
     */
    @NonNull
    public static OrderMangeWaitBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind variant with an explicit component.
     */
    @Deprecated

    @NonNull
    public static OrderMangeWaitBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (OrderMangeWaitBinding)bind(component, view, cn.elbefen.core.R.layout.layout_order_manage_wait);
    }
}
