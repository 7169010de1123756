/*
 * Base type for a settings row bound to an OrderSetttingModel. It holds the arrow image and price
 * views and the current model, and its static inflate and bind methods tie new or existing views
 * to the layout_order_setting_model layout. Setting the model and rewriting the views is left to
 * the subclass.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class OrderSeettingBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Arrow image, exposed for code that uses the view directly; the constructor receives it from
     * the subclass.
     */
    @NonNull
    public final android.widget.ImageView ivArrowRight;
    /**
     * Price text view, filled from the model by the subclass.
     */
    @NonNull
    public final android.widget.TextView tvPrice;
    /**
     * Set by the subclass's setter; the getter returns null until a model is set.
     */
    @Bindable
    protected cn.elbefen.core.module.home.ordermanage.OrderSetttingModel mMSetttingModel;
    /**
     * localFieldCount is the number of observed objects the subclass registers.
     */
    protected OrderSeettingBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageView ivArrowRight
        , android.widget.TextView tvPrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivArrowRight = ivArrowRight;
        this.tvPrice = tvPrice;
    }
    public abstract void setMSetttingModel(@Nullable cn.elbefen.core.module.home.ordermanage.OrderSetttingModel MSetttingModel);
    @Nullable
    public cn.elbefen.core.module.home.ordermanage.OrderSetttingModel getMSetttingModel() {
        return mMSetttingModel;
    }
    /**
     * Default-component inflate; root gives layout parameters, and attachToRoot decides whether
     * the view is added to it.
     */
    @NonNull
    public static OrderSeettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same with a caller-given component, passed to inflateInternal along with this layout's id.
     */
    @Deprecated

    @NonNull
    public static OrderSeettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OrderSeettingBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_order_setting_model, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static OrderSeettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No-parent variant with an explicit component.
     */
    @Deprecated

    @NonNull
    public static OrderSeettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (OrderSeettingBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_order_setting_model, null, false, component);
    }
    /**
     * Wraps an already inflated view; the cast assumes the view came from
     * layout_order_setting_model.
     */
    @NonNull
    public static OrderSeettingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind variant with an explicit component.
     */
    @Deprecated

    @NonNull
    public static OrderSeettingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (OrderSeettingBinding)bind(component, view, cn.elbefen.core.R.layout.layout_order_setting_model);
    }
}
