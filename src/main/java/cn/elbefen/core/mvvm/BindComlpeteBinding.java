/*
 * Base type for the binding of the layout_complete_bind layout. It holds a bindable
 * RequeryBindAccountBean and a RequeryBindCompleteViewModel behind abstract setters and plain
 * getters. It declares no view fields, so no view of the layout is reachable through a field here.
 * The inflate and bind overloads without a component argument forward to their component-taking
 * versions with DataBindingUtil's default component. Those versions hand the layout id to
 * ViewDataBinding to create the concrete binding.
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
import cn.elbefen.core.mvvm.mine.RequeryBindAccountBean;
import cn.elbefen.core.mvvm.mine.RequeryBindCompleteViewModel;

abstract public class BindComlpeteBinding extends ViewDataBinding {
  @Bindable
  protected RequeryBindAccountBean mUserBean;

  @Bindable
  protected RequeryBindCompleteViewModel mSignInViewModel;

  /**
   * Takes only the root and the count of observed local fields, because there are no view fields
   * to fill.
   */
  protected BindComlpeteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Only the getters are implemented here; the matching setters are left to the subclass.
   */
  public abstract void setUserBean(@Nullable RequeryBindAccountBean userBean);

  @Nullable
  public RequeryBindAccountBean getUserBean() {
    return mUserBean;
  }

  public abstract void setSignInViewModel(@Nullable RequeryBindCompleteViewModel signInViewModel);

  @Nullable
  public RequeryBindCompleteViewModel getSignInViewModel() {
    return mSignInViewModel;
  }

  @NonNull
  public static BindComlpeteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindComlpeteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindComlpeteBinding>inflateInternal(inflater, R.layout.layout_complete_bind, root, attachToRoot, component);
  }

  @NonNull
  public static BindComlpeteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindComlpeteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindComlpeteBinding>inflateInternal(inflater, R.layout.layout_complete_bind, null, false, component);
  }

  public static BindComlpeteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from layout_complete_bind.
   */
  @Deprecated
  public static BindComlpeteBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindComlpeteBinding)bind(component, view, R.layout.layout_complete_bind);
  }
}
