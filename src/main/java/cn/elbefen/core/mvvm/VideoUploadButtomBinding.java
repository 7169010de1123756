/*
 * Abstract data-binding base class. A subclass must implement the setter that stores the model,
 * while this class holds the model field and offers static factories. Each inflate and bind
 * overload without a component passes DataBindingUtil's default component to the overload that
 * takes one. That overload inflates or binds the fixed layout and casts the result to this type.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for layout_upload_buttom, the save-to-album box and upload button bound to an
 * UploadButtomModel.
 */
public abstract class VideoUploadButtomBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Bindable gives the property an id in the generated BR class so change notifications can name
     * it. This class only reads the field; the abstract setter is where it gets written.
     */
    @Bindable
    protected cn.elbefen.core.module.home.video.UploadButtomModel mMUploadButtomModel;
    protected VideoUploadButtomBinding(Object bindingComponent, android.view.View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setMUploadButtomModel(@Nullable cn.elbefen.core.module.home.video.UploadButtomModel MUploadButtomModel);
    @Nullable
    public cn.elbefen.core.module.home.video.UploadButtomModel getMUploadButtomModel() {
        return mMUploadButtomModel;
    }
    @NonNull
    public static VideoUploadButtomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoUploadButtomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout's generated binding extends this class; any other
        // binding type would throw ClassCastException here.
        return (VideoUploadButtomBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_upload_buttom, root, attachToRoot, component);
    }
    @NonNull
    public static VideoUploadButtomBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoUploadButtomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a view itself.
        return (VideoUploadButtomBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_upload_buttom, null, false, component);
    }
    @NonNull
    public static VideoUploadButtomBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoUploadButtomBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated from this layout, through ViewDataBinding's static
        // bind with the layout id.
        return (VideoUploadButtomBinding)bind(component, view, cn.elbefen.core.R.layout.layout_upload_buttom);
    }
}
