/*
 * Gives typed handles to the switch, switch row and title views of layout_setting_push plus a
 * bindable PushSetttingModel slot, and offers static inflate and bind entry points into the
 * data-binding runtime. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the overload that takes one, which then calls inflateInternal or the base bind with this
 * layout's id. Subclasses supply setMSetttingModel.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.module.mine.PushSetttingModel;

public abstract class PushSettingmodelBinding extends ViewDataBinding {
    @NonNull
    public final Switch btnSwitch;
    @NonNull
    public final RelativeLayout rlSwtich;
    @NonNull
    public final TextView tvPushTitle;
    /**
     * Typed as PushSetttingModel rather than SetttingModel; it holds whatever the subclass setter
     * stored and may be null.
     */
    @Bindable
    protected PushSetttingModel mMSetttingModel;

    /**
     * The views are stored as passed; _localFieldCount tells the base class how many observed
     * objects to track.
     */
    protected PushSettingmodelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch btnSwitch, RelativeLayout rlSwtich, TextView tvPushTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitch = btnSwitch;
        this.rlSwtich = rlSwtich;
        this.tvPushTitle = tvPushTitle;
    }
    public abstract void setMSetttingModel(@Nullable PushSetttingModel mSetttingModel);

    @Nullable
    public PushSetttingModel getMSetttingModel() {
        return mMSetttingModel;
    }

    @NonNull
    public static PushSettingmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PushSettingmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PushSettingmodelBinding>inflateInternal(inflater, cn.elbefen.core.R.layout.layout_setting_push, root, attachToRoot, component);
    }
    @NonNull
    public static PushSettingmodelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PushSettingmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return ViewDataBinding.<PushSettingmodelBinding>inflateInternal(inflater, cn.elbefen.core.R.layout.layout_setting_push, null, false, component);
    }
    public static PushSettingmodelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PushSettingmodelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found or created for this layout's id being of this type.
        return (PushSettingmodelBinding)bind(component, view, cn.elbefen.core.R.layout.layout_setting_push);
    }
}
