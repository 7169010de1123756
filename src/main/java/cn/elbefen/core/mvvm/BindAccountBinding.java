/*
 * Base type for the binding of the ayout_account_bind layout. It exposes the viewMineAccoutBind
 * row and two bindable values, a RequeryBindAccountBean and an AccountBindViewModel, each with an
 * abstract setter and a plain getter. The static inflate and bind overloads without a component
 * forward to their component-taking versions with DataBindingUtil's default component. Those
 * versions pass the layout id to ViewDataBinding, which creates the concrete binding.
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
import cn.elbefen.core.mvvm.mine.AccountBindViewModel;
import cn.elbefen.core.mvvm.mine.RequeryBindAccountBean;

public abstract class BindAccountBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout viewMineAccoutBind;

  /**
   * Read back by getUserBean; it stays null until a subclass's setUserBean assigns it.
   */
  @Bindable
  protected RequeryBindAccountBean mUserBean;

  /**
   * Holds the view model; read back by getSignInViewModel and assigned by the subclass's setter.
   */
  @Bindable
  protected AccountBindViewModel mSignInViewModel;

  protected BindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout viewMineAccoutBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMineAccoutBind = viewMineAccoutBind;
  }

  /**
   * Abstract, so the subclass decides how a new bean is observed and when views are rebound.
   */
  public abstract void setUserBean(@Nullable RequeryBindAccountBean userBean);

  @Nullable
  public RequeryBindAccountBean getUserBean() {
    return mUserBean;
  }

  public abstract void setSignInViewModel(@Nullable AccountBindViewModel signInViewModel);

  @Nullable
  public AccountBindViewModel getSignInViewModel() {
    return mSignInViewModel;
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindAccountBinding>inflateInternal(inflater, R.layout.ayout_account_bind, root, attachToRoot, component);
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindAccountBinding>inflateInternal(inflater, R.layout.ayout_account_bind, null, false, component);
  }

  /**
   * Attaches to a view that was inflated from ayout_account_bind; the cast in the overload below
   * relies on the view having come from that layout.
   */
  public static BindAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindAccountBinding)bind(component, view, R.layout.ayout_account_bind);
  }
}
