/*
 * Declares the binding type for the layout_member_select layout with two bindable variables: a
 * TeamSelectModel and an AdaterIhcMemberSelect adapter, each set through an abstract setter and
 * read through a getter. Static inflate and bind methods create an instance or attach one to an
 * existing view. The non-deprecated overloads pass DataBindingUtil's default component to the
 * deprecated ones, which give the layout id to ViewDataBinding.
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

import cn.elbefen.core.R;

public abstract class TeamIhcSelectBinding extends ViewDataBinding {
    /**
     * Held here so the getters can return them; subclasses assign them in their setters and
     * refresh the views from them.
     */
    @Bindable
    protected cn.elbefen.core.view.message.viewmodel.TeamSelectModel mMTeamSelectModel;
    @Bindable
    protected cn.elbefen.core.adapter.message.AdaterIhcMemberSelect mMAdaterIhcMemberSelect;

    protected TeamIhcSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setMTeamSelectModel(@Nullable cn.elbefen.core.view.message.viewmodel.TeamSelectModel MTeamSelectModel);
    @Nullable
    public cn.elbefen.core.view.message.viewmodel.TeamSelectModel getMTeamSelectModel() {
        return mMTeamSelectModel;
    }
    public abstract void setMAdaterIhcMemberSelect(@Nullable cn.elbefen.core.adapter.message.AdaterIhcMemberSelect MAdaterIhcMemberSelect);
    @Nullable
    public cn.elbefen.core.adapter.message.AdaterIhcMemberSelect getMAdaterIhcMemberSelect() {
        return mMAdaterIhcMemberSelect;
    }

    @NonNull
    public static TeamIhcSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamIhcSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new root view is added to root as a child; otherwise
        // root, if non-null, only supplies layout parameters.
        return ViewDataBinding.<TeamIhcSelectBinding>inflateInternal(inflater, R.layout.layout_member_select, root, attachToRoot, component);
    }
    @NonNull
    public static TeamIhcSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamIhcSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a container itself.
        return ViewDataBinding.<TeamIhcSelectBinding>inflateInternal(inflater, R.layout.layout_member_select, null, false, component);
    }
    public static TeamIhcSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TeamIhcSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from layout_member_select and casts it
        // to this type.
        return (TeamIhcSelectBinding)bind(component, view, R.layout.layout_member_select);
    }
}
