/*
 * Abstract binding base for layout_switch_global that holds the bound SwitchGloabl. It exposes no
 * view fields, and a subclass provides the setter and the view updates. The inflate and bind
 * overloads all resolve to that one layout id, and the short forms supply DataBindingUtil's
 * default component.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.sso.R;
import cn.elbefen.sso.model.SwitchGloabl;

public abstract class SwitchGlobalBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by the subclass setter and returned unchanged by getMSwitchGloabl.
     */
    @Bindable
    protected SwitchGloabl mMSwitchGloabl;

    protected SwitchGlobalBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setMSwitchGloabl(@Nullable SwitchGloabl MSwitchGloabl);
    public SwitchGloabl getMSwitchGloabl() {
        return mMSwitchGloabl;
    }
    @NonNull
    public static SwitchGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwitchGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_switch_global and returns its binding. The view is attached to root only
        // when attachToRoot is true.
        return ViewDataBinding.<SwitchGlobalBinding>inflateInternal(inflater, R.layout.layout_switch_global, root, attachToRoot, component);
    }
    @NonNull
    public static SwitchGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwitchGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the inflated view stays detached.
        return ViewDataBinding.<SwitchGlobalBinding>inflateInternal(inflater, R.layout.layout_switch_global, null, false, component);
    }
    public static SwitchGlobalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SwitchGlobalBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from layout_switch_global. The cast assumes the
        // view came from that layout.
        return (SwitchGlobalBinding)bind(component, view, R.layout.layout_switch_global);
    }
}
