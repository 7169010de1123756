/*
 * Declares the typed binding for the layout_work_setting layout. It holds two bindable variables,
 * a settings view model and a list adapter, and provides static factories that either inflate that
 * layout or bind an existing view. The abstract setters are implemented by a subclass that records
 * the new value and schedules a view refresh. The overloads without a component use
 * DataBindingUtil's default component.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class WorklayoutSettingBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
    protected cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel mMWorkkSettingLayoutViewModel;
    @androidx.databinding.Bindable
    protected cn.elbefen.core.adapter.mine.AdapterWorkSettting mMAdapterWorkSettting;

    /**
     * _localFieldCount is the number of observable slots the subclass needs for change tracking.
     */
    protected WorklayoutSettingBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMWorkkSettingLayoutViewModel(@Nullable cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel MWorkkSettingLayoutViewModel);
    @Nullable
    public cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel getMWorkkSettingLayoutViewModel() {
        return mMWorkkSettingLayoutViewModel;
    }

    public abstract void setMAdapterWorkSettting(@Nullable cn.elbefen.core.adapter.mine.AdapterWorkSettting MAdapterWorkSettting);
    @Nullable
    public cn.elbefen.core.adapter.mine.AdapterWorkSettting getMAdapterWorkSettting() {
        return mMAdapterWorkSettting;
    }


    @NonNull
    public static WorklayoutSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorklayoutSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the fixed layout_work_setting resource and casts the result. This only succeeds
        // if that layout is set up for data binding with this class.
        return (WorklayoutSettingBinding)androidx.databinding.ViewDataBinding.<androidx.databinding.ViewDataBinding>inflateInternal(inflater, cn.elbefen.core.R.layout.layout_work_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WorklayoutSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorklayoutSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflates without a parent and unattached, so the caller is responsible for adding
        // the root view to a hierarchy.
        return (WorklayoutSettingBinding)androidx.databinding.ViewDataBinding.<androidx.databinding.ViewDataBinding>inflateInternal(inflater, cn.elbefen.core.R.layout.layout_work_setting, null, false, bindingComponent);
    }
    @NonNull
    public static WorklayoutSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorklayoutSettingBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that has already been inflated from layout_work_setting. The layout id is
        // passed so the right binding type can be chosen for that view.
        return (WorklayoutSettingBinding)bind(bindingComponent, view, cn.elbefen.core.R.layout.layout_work_setting);
    }

}
