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
import cn.elbefen.core.view.home.video.live.ShowDoctorModel;

/**
 * Base binding for layout_doctor_show_detail, with one bindable variable, mMShowDoctorModel. The
 * subclass implements the setter and the view updates.
 */
public abstract class LiveVideoShowBinding extends ViewDataBinding {
  @Bindable
  protected ShowDoctorModel mMShowDoctorModel;

  /**
   * LiveVideoShowBindingImpl passes 1: the model, registered at index 0.
   */
  protected LiveVideoShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMShowDoctorModel(@Nullable ShowDoctorModel mShowDoctorModel);

  @Nullable
  public ShowDoctorModel getMShowDoctorModel() {
    return mMShowDoctorModel;
  }

  /**
   * Uses the default binding component. attachToParent true adds the root to parent; false uses
   * parent only for layout params.
   */
  @NonNull
  public static LiveVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method using DataBindingComponent for inflation
   */
  @Deprecated
  @NonNull
  public static LiveVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LiveVideoShowBinding>inflateInternal(inflater, R.layout.layout_doctor_show_detail, parent, attachToParent, component);
  }

  /**
   * With no parent, the root's layout_* attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static LiveVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method using DataBindingComponent for inflation
   */
  @Deprecated
  @NonNull
  public static LiveVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveVideoShowBinding>inflateInternal(inflater, R.layout.layout_doctor_show_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_doctor_show_detail, since the lookup uses that
   * layout id.
   */
  public static LiveVideoShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other bind method using DataBindingComponent for inflation
   */
  @Deprecated
  public static LiveVideoShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveVideoShowBinding)bind(component, view, R.layout.layout_doctor_show_detail);
  }
}
