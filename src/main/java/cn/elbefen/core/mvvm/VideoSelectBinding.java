/*
 * Declares the abstract binding for the portrait / landscape picker and its static factories. A
 * generated subclass supplies setMVideoSelectModel and the view updates. Every factory hands off
 * to the data binding library with layout_edit_video_push.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for layout_edit_video_push, the portrait / landscape choice bound to a
 * VideoSelectModel.
 */
public abstract class VideoSelectBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The current model, null until set. The subclass setter assigns it and the getter returns it.
     */
    @Bindable
    protected cn.elbefen.core.module.home.video.VideoSelectModel mMVideoSelectModel;
    protected VideoSelectBinding(Object bindingComponent, android.view.View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setMVideoSelectModel(@Nullable cn.elbefen.core.module.home.video.VideoSelectModel MVideoSelectModel);
    @Nullable
    public cn.elbefen.core.module.home.video.VideoSelectModel getMVideoSelectModel() {
        return mMVideoSelectModel;
    }
    /**
     * Inflates with the default component. root supplies layout params and becomes the parent only
     * when attachToRoot is true.
     */
    @NonNull
    public static VideoSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (VideoSelectBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_edit_video_push, root, attachToRoot, component);
    }
    @NonNull
    public static VideoSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit component; the plain ones route through them with
     * DataBindingUtil's default component.
     */
    @Deprecated
    @NonNull
    public static VideoSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (VideoSelectBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_edit_video_push, null, false, component);
    }
    /**
     * Binds a view already inflated from layout_edit_video_push without inflating it again.
     */
    @NonNull
    public static VideoSelectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoSelectBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (VideoSelectBinding)bind(component, view, cn.elbefen.core.R.layout.layout_edit_video_push);
    }
}
