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
import cn.elbefen.core.adapter.AdapterMemberCollectList;
import cn.elbefen.core.module.member.CollectMemnerViewModel;

/**
 * Abstract binding for R.layout.layout_member_collect with an adapter variable and a view model
 * variable. The concrete setters decide what a change redraws.
 */
public abstract class LayoutColloctMemnerBinding extends ViewDataBinding {
    // variables
    @Bindable
    @Nullable
    protected AdapterMemberCollectList mMAdapterMemberCollectList;
    /**
     * Both variables stay null until they are set through setVariable or their setters. The
     * getters return the fields as they are.
     */
    @Bindable
    @Nullable
    protected CollectMemnerViewModel mMCollectMemnerViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks through
     * updateRegistration.
     */
    protected LayoutColloctMemnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public AdapterMemberCollectList getMAdapterMemberCollectList() {
        return mMAdapterMemberCollectList;
    }

    /**
     * The concrete class decides whether setting this marks views dirty and schedules a rebind.
     */
    public abstract void setMAdapterMemberCollectList(@Nullable AdapterMemberCollectList MAdapterMemberCollectList);

    /**
     * Inflates the view and obtains an instance of the binding. It is equivalent to calling
     * {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)} using the default
     * bindingComponent.
     *
     * @param inflater  The LayoutInflater used to inflate the view of the layout.
     * @param root      (Optional) The view group that is used as the parent of the inflated
     *                  layout.
     * @param attachToRoot (Optional) If true, attaches the inflated layout to the given root
     *                     element. Otherwise, false.
     * @return The instance of the binding corresponding to the inflated layout.
     */
    @NonNull
    public static LayoutColloctMemnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Every inflate and bind overload uses the same layout id, so the cast of the result holds
        // only for views from that layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains an instance of the binding using the provided
     * bindingComponent.
     *
     * @param inflater         The LayoutInflater used to inflate the view of the layout.
     * @param root             (Optional) The view group that is used as the parent of the inflated
     *                         layout.
     * @param attachToRoot     (Optional) If true, attaches the inflated layout to the given root
     *                         element. Otherwise, false.
     * @param bindingComponent The bindingComponent to use with this binding.
     * @return The instance of the binding corresponding to the inflated layout.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static LayoutColloctMemnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutColloctMemnerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_member_collect, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the view and obtains an instance of the binding. It is equivalent to calling
     * {@link #inflate(LayoutInflater, Object)} using the default bindingComponent.
     *
     * @param inflater The LayoutInflater used to inflate the view of the layout.
     *
     * @return The instance of the binding corresponding to the inflated layout.
     */
    @NonNull
    public static LayoutColloctMemnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains an instance of the binding using the provided
     * bindingComponent.
     *
     * @param inflater         The LayoutInflater used to inflate the view of the layout.
     * @param bindingComponent The bindingComponent to use with this binding.
     * @return The instance of the binding corresponding to the inflated layout
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static LayoutColloctMemnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the root layout params in the XML are not applied. Use the form that
        // takes a parent to keep them.
        return (LayoutColloctMemnerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_member_collect, null, false, bindingComponent);
    }

    /**
     * Binds the given root and returns an instance of the binding. It is equivalent to calling
     * {@link #bind(View, Object)} using the default bindingComponent.
     *
     * @param view The root view provided by {@link DataBindingUtil}.
     *
     * @return The instance of the binding corresponding to the provided view.
     */
    @NonNull
    public static LayoutColloctMemnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given root and returns an instance of the binding using the provided
     * bindingComponent.
     *
     * @param root             The root view provided by {@link DataBindingUtil}.
     * @param bindingComponent The bindingComponent to use with this binding.
     * @return The instance of the binding corresponding to the provided root view.
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static LayoutColloctMemnerBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (LayoutColloctMemnerBinding) bind(bindingComponent, root, R.layout.layout_member_collect);
    }
    @Nullable
    public CollectMemnerViewModel getMCollectMemnerViewModel() {
        return mMCollectMemnerViewModel;
    }

    /**
     * The concrete class decides whether this setter has any effect on the views.
     */
    public abstract void setMCollectMemnerViewModel(@Nullable CollectMemnerViewModel MCollectMemnerViewModel);
}
