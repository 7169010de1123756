/*
 * Base binding for the layout_use_drug_setting layout: it exposes the rlSwtich view and a
 * UseDragModel variable. The inflate and bind overloads without a component argument use
 * DataBindingUtil's default component and delegate to the overloads that take one. The subclass
 * supplies the view and implements setMUseDragModel.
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
import cn.elbefen.core.module.mine.UseDragModel;

public abstract class MineUseDragSetttingBinding extends ViewDataBinding {
  public final RelativeLayout rlSwtich;

  /**
   * Announced by property id; the subclass setter writes it and the getter only returns it.
   */
  @Bindable
  protected UseDragModel mMUseDragModel;

  /**
   * rlSwtich comes from the subclass's mapped bindings array; _localFieldCount is how many
   * observed objects it tracks.
   */
  protected MineUseDragSetttingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSwtich) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSwtich = rlSwtich;
  }

  public abstract void setMUseDragModel(@Nullable UseDragModel mUseDragModel);

  @Nullable
  public UseDragModel getMUseDragModel() {
    return mMUseDragModel;
  }

  @NonNull
  public static MineUseDragSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineUseDragSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineUseDragSetttingBinding>inflateInternal(inflater, R.layout.layout_use_drug_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MineUseDragSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineUseDragSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and the caller must attach it.
    return ViewDataBinding.<MineUseDragSetttingBinding>inflateInternal(inflater, R.layout.layout_use_drug_setting, null, false, component);
  }

  @NonNull
  public static MineUseDragSetttingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineUseDragSetttingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from layout_use_drug_setting and casts the result
    // to this type.
    return (MineUseDragSetttingBinding)bind(component, view, R.layout.layout_use_drug_setting);
  }
}
