/*
 * Declares the typed binding for layout_myinvatation_title. It exposes that layout's FlowLayout as
 * a public field and holds one bindable RespDoctorInfo variable whose setter a subclass
 * implements. The static inflate and bind helpers without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads inflate the
 * layout, or look up the binding of an existing view, and cast the result to this type.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for layout_myinvatation_title: the inviting doctor's name, designation,
 * organisation and photo from a RespDoctorInfo, and the tag FlowLayout.
 */
public abstract class DoctorTitleBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Passed in by the subclass constructor; because it is public and final, callers reach the tag
     * view directly, without a lookup, for the binding's whole life.
     */
    @NonNull
    public final cn.elbefen.core.view.common.FlowLayout flMineTitleTag;
    /**
     * Null until the subclass setter stores a value; getMRespDoctorInfo returns it unchanged.
     */
    @Bindable
    protected cn.elbefen.core.module.mine.RespDoctorInfo mMRespDoctorInfo;
    protected DoctorTitleBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , cn.elbefen.core.view.common.FlowLayout flMineTitleTag
    ) {
        // localFieldCount is the number of observable slots the subclass tracks, and it is passed
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.flMineTitleTag = flMineTitleTag;
    }
    /**
     * The implementation decides how the doctor info reaches the views; this class only stores and
     * returns it.
     */
    public abstract void setMRespDoctorInfo(@Nullable cn.elbefen.core.module.mine.RespDoctorInfo MRespDoctorInfo);
    @Nullable
    public cn.elbefen.core.module.mine.RespDoctorInfo getMRespDoctorInfo() {
        return mMRespDoctorInfo;
    }
    @NonNull
    public static DoctorTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DoctorTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return (DoctorTitleBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_myinvatation_title, root, attachToRoot, component);
    }
    @NonNull
    public static DoctorTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DoctorTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no container's layout parameters are applied to the returned
        // root.
        return (DoctorTitleBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_myinvatation_title, null, false, component);
    }
    @NonNull
    public static DoctorTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DoctorTitleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects a view that is already the root of a layout_myinvatation_title layout and casts
        // the binding found for it.
        return (DoctorTitleBinding)bind(component, view, cn.elbefen.core.R.layout.layout_myinvatation_title);
    }
}
