/*
 * Declares the typed binding for layout_ihc_team, holding two bindable variables: a
 * TeamIhcViewModel and an AdapterTeamIhc, each with an abstract setter for the concrete subclass.
 * The getters return whatever was last stored, so each is null until its setter runs. The static
 * inflate and bind helpers without a component argument pass DataBindingUtil's default component
 * to the deprecated overloads. Those overloads inflate the layout, or look up an existing view's
 * binding, and cast it to this type.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for layout_ihc_team: the member grid filled through an AdapterTeamIhc, the own
 * nickname in the group and the hand-over entry for the leader, from a TeamIhcViewModel.
 */
public abstract class TeamIhcBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Stored by the subclass setter and read back unchanged by getMTeamIhcViewModel.
     */
    @Bindable
    protected cn.elbefen.core.view.message.viewmodel.TeamIhcViewModel mMTeamIhcViewModel;
    /**
     * The member grid's adapter, held as a second variable, so it can be set independently of the
     * view model.
     */
    @Bindable
    protected cn.elbefen.core.adapter.message.AdapterTeamIhc mMAdapterTeamIhc;
    protected TeamIhcBinding(Object bindingComponent, android.view.View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The two setters are separate, so the implementation can refresh the views tied to one
     * variable without touching the other.
     */
    public abstract void setMTeamIhcViewModel(@Nullable cn.elbefen.core.view.message.viewmodel.TeamIhcViewModel MTeamIhcViewModel);
    @Nullable
    public cn.elbefen.core.view.message.viewmodel.TeamIhcViewModel getMTeamIhcViewModel() {
        return mMTeamIhcViewModel;
    }
    public abstract void setMAdapterTeamIhc(@Nullable cn.elbefen.core.adapter.message.AdapterTeamIhc MAdapterTeamIhc);
    @Nullable
    public cn.elbefen.core.adapter.message.AdapterTeamIhc getMAdapterTeamIhc() {
        return mMAdapterTeamIhc;
    }
    @NonNull
    public static TeamIhcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return (TeamIhcBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_ihc_team, root, attachToRoot, component);
    }
    @NonNull
    public static TeamIhcBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no container layout parameters are applied to the returned
        // root.
        return (TeamIhcBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_ihc_team, null, false, component);
    }
    @NonNull
    public static TeamIhcBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamIhcBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects a view that is already the root of a layout_ihc_team layout and casts the
        // binding found for it.
        return (TeamIhcBinding)bind(component, view, cn.elbefen.core.R.layout.layout_ihc_team);
    }
}
