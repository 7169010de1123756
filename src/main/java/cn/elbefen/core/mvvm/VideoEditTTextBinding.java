/*
 * Declares the binding type for R.layout.layout_edit_video, holding one bindable
 * VideoEditTextModel that subclasses push into the views through setMVideoEditTextModel. Its
 * static inflate and bind overloads either inflate that layout or attach to an existing view,
 * filling in DataBindingUtil's default component when none is given.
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
import cn.elbefen.core.module.home.video.VideoEditTextModel;

public abstract class VideoEditTTextBinding extends ViewDataBinding {
  @Bindable
  protected VideoEditTextModel mMVideoEditTextModel;

  protected VideoEditTTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses must store the model in mMVideoEditTextModel and schedule a rebind; the getter
   * below only reads that field.
   */
  public abstract void setMVideoEditTextModel(@Nullable VideoEditTextModel mVideoEditTextModel);

  public VideoEditTextModel getMVideoEditTextModel() {
    return mMVideoEditTextModel;
  }

  @NonNull
  public static VideoEditTTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; the returned binding's root
    // view is then the view of this layout, not root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoEditTTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoEditTTextBinding>inflateInternal(inflater, R.layout.layout_edit_video, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEditTTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so layout parameters from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoEditTTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoEditTTextBinding>inflateInternal(inflater, R.layout.layout_edit_video, null, false, component);
  }

  @NonNull
  public static VideoEditTTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoEditTTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_edit_video; the layout id is
    // passed so the right binding class is chosen.
    return (VideoEditTTextBinding)bind(component, view, R.layout.layout_edit_video);
  }
}
