/*
 * Declares the binding for layout_show_setting: it exposes the Switch btnSwitch and holds a
 * MineSettingModel variable whose setter a subclass must supply. The inflate methods build that
 * layout and the bind methods attach to an existing view; overloads without a component pass
 * DataBindingUtil's default one.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.MineSettingModel;

public abstract class MineSettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch btnSwitch;

  @Bindable
  protected MineSettingModel mMMineSettingModel;

  protected MineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch btnSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
  }

  /**
   * The implementation also takes care of observing the model and scheduling a rebind.
   */
  public abstract void setMMineSettingModel(@Nullable MineSettingModel mMineSettingModel);

  @Nullable
  public MineSettingModel getMMineSettingModel() {
    return mMMineSettingModel;
  }

  @NonNull
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingBinding>inflateInternal(inflater, R.layout.layout_show_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and gets no parent layout params.
    return ViewDataBinding.<MineSettingBinding>inflateInternal(inflater, R.layout.layout_show_setting, null, false, component);
  }

  public static MineSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this view under layout_show_setting to be a
    // MineSettingBinding.
    return (MineSettingBinding)bind(component, view, R.layout.layout_show_setting);
  }
}
