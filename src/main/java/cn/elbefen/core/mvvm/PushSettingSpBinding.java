/*
 * Gives typed handles to four views of layout_setting_push_sp plus a bindable SetttingModel slot,
 * and offers static inflate and bind entry points into the data-binding runtime. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the overload that takes one, which
 * then calls inflateInternal or the base bind with this layout's id. Subclasses supply
 * setMSetttingModel, and the getter returns the stored field.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.module.mine.SetttingModel;

public abstract class PushSettingSpBinding extends ViewDataBinding {
    @NonNull
    public final Switch btnSwitch;
    @NonNull
    public final LinearLayout llAllConfig;
    @NonNull
    public final RelativeLayout rlSwtich;
    @NonNull
    public final TextView tvPushTitle;
    /**
     * Holds whatever the subclass setter stored; it may be null.
     */
    @Bindable
    protected SetttingModel mMSetttingModel;

    /**
     * The views are stored as passed; _localFieldCount tells the base class how many observed
     * objects to track.
     */
    protected PushSettingSpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch btnSwitch, LinearLayout llAllConfig, RelativeLayout rlSwtich, TextView tvPushTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitch = btnSwitch;
        this.llAllConfig = llAllConfig;
        this.rlSwtich = rlSwtich;
        this.tvPushTitle = tvPushTitle;
    }
    public abstract void setMSetttingModel(@Nullable SetttingModel mSetttingModel);

    @Nullable
    public SetttingModel getMSetttingModel() {
        return mMSetttingModel;
    }

    @NonNull
    public static PushSettingSpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PushSettingSpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PushSettingSpBinding>inflateInternal(inflater, cn.elbefen.core.R.layout.layout_setting_push_sp, root, attachToRoot, component);
    }
    @NonNull
    public static PushSettingSpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PushSettingSpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return ViewDataBinding.<PushSettingSpBinding>inflateInternal(inflater, cn.elbefen.core.R.layout.layout_setting_push_sp, null, false, component);
    }
    public static PushSettingSpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PushSettingSpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found or created for this layout's id being of this type.
        return (PushSettingSpBinding)bind(component, view, cn.elbefen.core.R.layout.layout_setting_push_sp);
    }
}
