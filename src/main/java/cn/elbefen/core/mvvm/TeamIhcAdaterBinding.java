/*
 * Declares the typed binding for the adapter_team_ihc tile layout, holding one bindable TeamIhc
 * variable whose setter the concrete subclass implements. The static inflate and bind helpers
 * without a component argument forward with DataBindingUtil's default component to the deprecated
 * overloads. Those overloads inflate the layout, or look up an existing view's binding, and cast
 * it to this type.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for adapter_team_ihc, one member tile (photo and name, or the add/remove tile)
 * bound to a TeamIhc.
 */
public abstract class TeamIhcAdaterBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Set only through the subclass setter; the getter returns it unchanged, so it is null until a
     * tile is bound.
     */
    @Bindable
    protected cn.elbefen.core.module.message.TeamIhc mMTeamIhc;
    protected TeamIhcAdaterBinding(Object bindingComponent, android.view.View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The implementation registers the TeamIhc for property notifications before storing it, then
     * schedules a rebind.
     */
    public abstract void setMTeamIhc(@Nullable cn.elbefen.core.module.message.TeamIhc MTeamIhc);
    @Nullable
    public cn.elbefen.core.module.message.TeamIhc getMTeamIhc() {
        return mMTeamIhc;
    }
    @NonNull
    public static TeamIhcAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root gives the tile its layout parameters and, when attachToRoot is true, becomes its
        // parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TeamIhcAdaterBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.adapter_team_ihc, root, attachToRoot, component);
    }
    @NonNull
    public static TeamIhcAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcAdaterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned tile has no container layout parameters.
        return (TeamIhcAdaterBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.adapter_team_ihc, null, false, component);
    }
    @NonNull
    public static TeamIhcAdaterBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcAdaterBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must already be the root of an adapter_team_ihc layout; the binding found for
        // it is cast to this type.
        return (TeamIhcAdaterBinding)bind(component, view, cn.elbefen.core.R.layout.adapter_team_ihc);
    }
}
