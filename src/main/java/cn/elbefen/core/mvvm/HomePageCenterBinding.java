/*
 * Defines the typed handle for the home_page_center layout. It exposes five HomeTextView children
 * as final fields, holds two bindable variables with getters, and offers static factories. The
 * inflate overloads lead to ViewDataBinding.inflateInternal and the bind overloads lead to
 * ViewDataBinding.bind, all keyed by home_page_center. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Both setters are abstract and are implemented by
 * HomePageCenterBindingImpl.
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
import cn.elbefen.core.module.home.HomeShow;
import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.view.home.HomeTextView;

public abstract class HomePageCenterBinding extends ViewDataBinding {
  @NonNull
  public final HomeTextView tvHomeCenterMonth;

  @NonNull
  public final HomeTextView tvHomeHospitalConsultCount;

  @NonNull
  public final HomeTextView tvHomeIamgeInquiryCount;

  @NonNull
  public final HomeTextView tvHomeOnlineCount;

  @NonNull
  public final HomeTextView tvHomeVideoInquiryCount;

  /**
   * Holds the count info that the subclass setter stores; getMHomeVideoCountInfo returns this
   * field directly.
   */
  @Bindable
  protected HomeVideoCountInfo mMHomeVideoCountInfo;

  /**
   * Holds the HomeShow value stored by setMHomeShow; getMHomeShow returns it directly.
   */
  @Bindable
  protected HomeShow mMHomeShow;

  /**
   * The views arrive already located, and a subclass must pass them in this parameter order;
   * _localFieldCount is the number of observable slots handed to ViewDataBinding.
   */
  protected HomePageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeTextView tvHomeCenterMonth, HomeTextView tvHomeHospitalConsultCount,
      HomeTextView tvHomeIamgeInquiryCount, HomeTextView tvHomeOnlineCount,
      HomeTextView tvHomeVideoInquiryCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHomeCenterMonth = tvHomeCenterMonth;
    this.tvHomeHospitalConsultCount = tvHomeHospitalConsultCount;
    this.tvHomeIamgeInquiryCount = tvHomeIamgeInquiryCount;
    this.tvHomeOnlineCount = tvHomeOnlineCount;
    this.tvHomeVideoInquiryCount = tvHomeVideoInquiryCount;
  }

  public abstract void setMHomeVideoCountInfo(@Nullable HomeVideoCountInfo mHomeVideoCountInfo);

  @Nullable
  public HomeVideoCountInfo getMHomeVideoCountInfo() {
    return mMHomeVideoCountInfo;
  }

  public abstract void setMHomeShow(@Nullable HomeShow mHomeShow);

  @Nullable
  public HomeShow getMHomeShow() {
    return mMHomeShow;
  }

  @NonNull
  public static HomePageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: when true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Pass a DataBindingComponent to ensure proper behavior. See
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)} for more details.
   */
  @Deprecated
  @NonNull
  public static HomePageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageCenterBinding>inflateInternal(inflater, R.layout.home_page_center, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Pass a DataBindingComponent to ensure proper behavior. See
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)} for more details.
   */
  @Deprecated
  @NonNull
  public static HomePageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<HomePageCenterBinding>inflateInternal(inflater, R.layout.home_page_center, null, false, component);
  }

  @NonNull
  public static HomePageCenterBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Pass a DataBindingComponent to ensure proper behavior. See
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)} for more details.
   */
  @Deprecated
  @NonNull
  public static HomePageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (HomePageCenterBinding)bind(component, view, R.layout.home_page_center);
  }
}
