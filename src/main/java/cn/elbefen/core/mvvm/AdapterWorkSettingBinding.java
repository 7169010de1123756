/*
 * Base type for the binding of the adapter_work_setting layout. It exposes the rlSwtich view and a
 * bindable WorkSetttingModel. Its static factories either inflate the layout or attach to a view
 * that already exists. Each inflate and bind overload without a component argument forwards to its
 * component-taking version with DataBindingUtil's default component. Those versions pass the
 * layout id to ViewDataBinding, which builds the concrete binding.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.WorkSetttingModel;

public abstract class AdapterWorkSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlSwtich;

  /**
   * Read back by the getter below; the subclass's setter assigns it, so it is null until a model
   * is set.
   */
  @Bindable
  protected WorkSetttingModel mMWorkSetttingModel;

  protected AdapterWorkSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSwtich) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSwtich = rlSwtich;
  }

  /**
   * Abstract, so a subclass can register the model for observation and schedule a rebind when it
   * is replaced.
   */
  public abstract void setMWorkSetttingModel(@Nullable WorkSetttingModel mWorkSetttingModel);

  @Nullable
  public WorkSetttingModel getMWorkSetttingModel() {
    return mMWorkSetttingModel;
  }

  @NonNull
  public static AdapterWorkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterWorkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterWorkSettingBinding>inflateInternal(inflater, R.layout.adapter_work_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterWorkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterWorkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterWorkSettingBinding>inflateInternal(inflater, R.layout.adapter_work_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from adapter_work_setting; the cast in the overload
   * below relies on the view coming from that layout.
   */
  public static AdapterWorkSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterWorkSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterWorkSettingBinding)bind(component, view, R.layout.adapter_work_setting);
  }
}
