/*
 * Abstract binding base for the layout_setting_model layout. It holds the three views taken from
 * the layout and the bound SetttingModel, while a subclass supplies setMSetttingModel and the view
 * updates. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that same layout id. The shorter overloads pass DataBindingUtil's default component.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.SetttingModel;

public abstract class SeettingBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by the subclass setter and returned unchanged by getMSetttingModel.
     */
    @Bindable
    protected SetttingModel mMSetttingModel;

    public final ImageView ivArrowRight;
    public final TextView tvPrice;
    public final RelativeLayout viewBusiness;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. It is handed
     * unchanged to ViewDataBinding.
     */
    protected SeettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrowRight
        , TextView tvPrice
        , RelativeLayout viewBusiness
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowRight = ivArrowRight;
        this.tvPrice = tvPrice;
        this.viewBusiness = viewBusiness;
    }
    public abstract void setMSetttingModel(@Nullable SetttingModel MSetttingModel);
    public SetttingModel getMSetttingModel() {
        return mMSetttingModel;
    }
    @NonNull
    public static SeettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SeettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_setting_model, attaching the result to root only when attachToRoot is
        // true.
        return ViewDataBinding.<SeettingBinding>inflateInternal(inflater, R.layout.layout_setting_model, root, attachToRoot, component);
    }
    @NonNull
    public static SeettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SeettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view is not attached to anything.
        return ViewDataBinding.<SeettingBinding>inflateInternal(inflater, R.layout.layout_setting_model, null, false, component);
    }
    public static SeettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SeettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from layout_setting_model. The cast
        // assumes the view came from that layout.
        return (SeettingBinding)bind(component, view, R.layout.layout_setting_model);
    }
}
