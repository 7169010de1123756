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
import cn.elbefen.core.mvvm.login.RequeryUserBean;
import cn.elbefen.core.mvvm.login.SignInViewModel;
import cn.elbefen.sso.view.SwitchTenantLayout;

/**
 * Base binding for home_login_layout. It exposes the switchTenant view and two bindable variables,
 * userBean and signInViewModel. The concrete subclass implements the setters and does the view
 * updates.
 */
public abstract class LayoutHomeLoginBinding extends ViewDataBinding {
  @NonNull
  public final SwitchTenantLayout switchTenant;

  @Bindable
  protected RequeryUserBean mUserBean;

  @Bindable
  protected SignInViewModel mSignInViewModel;

  /**
   * _localFieldCount is the number of observables the subclass can register.
   * LayoutHomeLoginBindingImpl passes 5, for registration ids 0 to 4.
   */
  protected LayoutHomeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchTenantLayout switchTenant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchTenant = switchTenant;
  }

  public abstract void setUserBean(@Nullable RequeryUserBean userBean);

  @Nullable
  public RequeryUserBean getUserBean() {
    return mUserBean;
  }

  public abstract void setSignInViewModel(@Nullable SignInViewModel signInViewModel);

  @Nullable
  public SignInViewModel getSignInViewModel() {
    return mSignInViewModel;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the inflated root is added to
   * parent. Otherwise parent only supplies layout params.
   */
  @NonNull
  public static LayoutHomeLoginBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutHomeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeLoginBinding>inflateInternal(inflater, R.layout.home_login_layout, parent, attachToParent, component);
  }

  /**
   * With no parent, the root's layout_* attributes are not applied until the caller adds the view
   * somewhere.
   */
  @NonNull
  public static LayoutHomeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method using DataBindingComponent for inflation
   */
  @Deprecated
  @NonNull
  public static LayoutHomeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeLoginBinding>inflateInternal(inflater, R.layout.home_login_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated home_login_layout, because the lookup is keyed on
   * that layout id.
   */
  public static LayoutHomeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other bind method using DataBindingComponent for inflation
   */
  @Deprecated
  public static LayoutHomeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeLoginBinding)bind(component, view, R.layout.home_login_layout);
  }
}
