/*
 * Declares the binding type for the push item layout: it holds the badge text view and the bound
 * PushImageModel, and its static factories either inflate that layout or attach to an already
 * inflated view. Each factory without a component argument fills in DataBindingUtil's default
 * component and delegates to its deprecated overload, which does the work through ViewDataBinding.
 * Subclasses must supply setMPushImageModel, which stores the model and schedules a rebind.
 */
package cn.elbefen.sso.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.sso.R;
import cn.elbefen.sso.model.register.PushImageModel;

public abstract class PushBinding extends ViewDataBinding {
  @NonNull
  public final TextView textPushBadge;

  @Bindable
  protected PushImageModel mMPushImageModel;

  /**
   * The local field count tells the base class how many observable slots the subclass will
   * register.
   */
  protected PushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textPushBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textPushBadge = textPushBadge;
  }

  public abstract void setMPushImageModel(@Nullable PushImageModel mMPushImageModel);

  @Nullable
  public PushImageModel getMPushImageModel() {
    return mMPushImageModel;
  }

  @NonNull
  public static PushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PushBinding>inflateInternal(inflater, R.layout.layout_push_item, root, attachToRoot, component);
  }

  @NonNull
  public static PushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, so the caller adds
    // it to a container itself.
    return ViewDataBinding.<PushBinding>inflateInternal(inflater, R.layout.layout_push_item, null, false, component);
  }

  public static PushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushBinding bind(@NonNull View view, @Nullable Object component) {
    return (PushBinding)bind(component, view, R.layout.layout_push_item);
  }
}
