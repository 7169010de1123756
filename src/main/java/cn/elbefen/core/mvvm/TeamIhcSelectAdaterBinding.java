/*
 * Declares the abstract binding for one member-picker row and the static factories that create it.
 * A generated subclass implements the setter and the view updates. Every factory ends in the data
 * binding library, which inflates or binds adapter_ihc_member_select and returns the matching
 * binding.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for adapter_ihc_member_select, one row of the member picker bound to a
 * MemberSelectModel.
 */
public abstract class TeamIhcSelectAdaterBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the row's current model. The subclass setter assigns it and getMMemberSelectModel
     * returns it; it is null until set.
     */
    @Bindable
    protected cn.elbefen.core.module.adapter.MemberSelectModel mMMemberSelectModel;
    protected TeamIhcSelectAdaterBinding(Object bindingComponent, android.view.View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setMMemberSelectModel(@Nullable cn.elbefen.core.module.adapter.MemberSelectModel MMemberSelectModel);
    @Nullable
    public cn.elbefen.core.module.adapter.MemberSelectModel getMMemberSelectModel() {
        return mMMemberSelectModel;
    }
    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params and the view is not added to it.
     */
    @NonNull
    public static TeamIhcSelectAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcSelectAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TeamIhcSelectAdaterBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.adapter_ihc_member_select, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static TeamIhcSelectAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcSelectAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (TeamIhcSelectAdaterBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.adapter_ihc_member_select, null, false, component);
    }
    /**
     * Attaches a binding to a view already inflated from adapter_ihc_member_select instead of
     * inflating a new one.
     */
    @NonNull
    public static TeamIhcSelectAdaterBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcSelectAdaterBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (TeamIhcSelectAdaterBinding)bind(component, view, cn.elbefen.core.R.layout.adapter_ihc_member_select);
    }
}
