/*
 * Declares the binding type for the layout_upload_convert layout. It exposes the layout's
 * FrameLayout viewVideoUploadCover and ImageView viewVideoUploadCoverAfter as public fields and
 * holds one bindable VideoConvertModel. A subclass supplies the setter that reacts to a new model.
 * The static inflate and bind methods pass the default component and the layout id through to
 * ViewDataBinding.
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

public abstract class VideoConvertBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from views that a subclass finds in the inflated layout;
     * being final, they refer to the same views for the life of the binding.
     */
    @NonNull
    public final android.widget.FrameLayout viewVideoUploadCover;
    @NonNull
    public final android.widget.ImageView viewVideoUploadCoverAfter;
    /**
     * Returned by getMVideoConvertModel; only a subclass setter assigns it.
     */
    @Bindable
    protected cn.elbefen.core.module.home.video.VideoConvertModel mMVideoConvertModel;

    protected VideoConvertBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout viewVideoUploadCover, android.widget.ImageView viewVideoUploadCoverAfter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewVideoUploadCover = viewVideoUploadCover;
        this.viewVideoUploadCoverAfter = viewVideoUploadCoverAfter;
    }
    public abstract void setMVideoConvertModel(@Nullable cn.elbefen.core.module.home.video.VideoConvertModel MVideoConvertModel);
    @Nullable
    public cn.elbefen.core.module.home.video.VideoConvertModel getMVideoConvertModel() {
        return mMVideoConvertModel;
    }

    @NonNull
    public static VideoConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new root view is added to root as a child; otherwise
        // root, if non-null, only supplies layout parameters.
        return ViewDataBinding.<VideoConvertBinding>inflateInternal(inflater, R.layout.layout_upload_convert, root, attachToRoot, component);
    }
    @NonNull
    public static VideoConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a container itself.
        return ViewDataBinding.<VideoConvertBinding>inflateInternal(inflater, R.layout.layout_upload_convert, null, false, component);
    }
    public static VideoConvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoConvertBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from layout_upload_convert and casts it
        // to this type.
        return (VideoConvertBinding)bind(component, view, R.layout.layout_upload_convert);
    }
}
