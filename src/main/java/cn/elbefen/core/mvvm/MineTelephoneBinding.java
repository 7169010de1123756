/*
 * Declares the binding for layout_telephone_list: it exposes the TextView tvBookName and holds a
 * MineTelephoneModel variable whose setter a subclass must supply. The inflate methods build that
 * layout and the bind methods attach to an existing view; each overload without a component passes
 * DataBindingUtil's default one, and the deprecated overloads take the component explicitly.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.MineTelephoneModel;

public abstract class MineTelephoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBookName;

  @Bindable
  protected MineTelephoneModel mMMineTelephoneModel;

  protected MineTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBookName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookName = tvBookName;
  }

  public abstract void setMMineTelephoneModel(@Nullable MineTelephoneModel mMineTelephoneModel);

  @Nullable
  public MineTelephoneModel getMMineTelephoneModel() {
    return mMMineTelephoneModel;
  }

  @NonNull
  public static MineTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new layout is added to root or only takes its layout
    // params.
    return ViewDataBinding.<MineTelephoneBinding>inflateInternal(inflater, R.layout.layout_telephone_list, root, attachToRoot, component);
  }

  @NonNull
  public static MineTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and gets no parent layout params.
    return ViewDataBinding.<MineTelephoneBinding>inflateInternal(inflater, R.layout.layout_telephone_list, null, false, component);
  }

  public static MineTelephoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineTelephoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this view under layout_telephone_list to be a
    // MineTelephoneBinding.
    return (MineTelephoneBinding)bind(component, view, R.layout.layout_telephone_list);
  }
}
