/*
 * Typed handle for the home_page_title layout: nine child views are exposed as final fields, and a
 * RespDoctorInfo is held as the only bindable variable. Static inflate and bind overloads create
 * the binding from a LayoutInflater or attach it to an existing view. All inflate overloads end in
 * ViewDataBinding.inflateInternal and both bind overloads end in ViewDataBinding.bind, keyed by
 * home_page_title. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The setter is abstract, so a subclass decides how the
 * value reaches the views.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.view.common.FlowLayout;

public abstract class HomePageTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHomePageTitle;

  @NonNull
  public final FlowLayout flHomeTitleTag;

  @NonNull
  public final ImageView ivHomeDoctorHead;

  @NonNull
  public final ImageView ivSwitchOrg;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHomeDoctorName;

  @NonNull
  public final TextView tvHomeTitleDoctorDesignation;

  @NonNull
  public final TextView txtInternetHospitalName;

  /**
   * Field filled by a subclass setter; getMRespDoctorInfo returns it directly.
   */
  @Bindable
  protected RespDoctorInfo mMRespDoctorInfo;

  /**
   * The views arrive already located, and a subclass constructor must pass them in this parameter
   * order; _localFieldCount is the number of observable slots handed to ViewDataBinding.
   */
  protected HomePageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHomePageTitle, FlowLayout flHomeTitleTag, ImageView ivHomeDoctorHead,
      ImageView ivSwitchOrg, LinearLayout ll, TextView tvDes, TextView tvHomeDoctorName,
      TextView tvHomeTitleDoctorDesignation, TextView txtInternetHospitalName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHomePageTitle = flHomePageTitle;
    this.flHomeTitleTag = flHomeTitleTag;
    this.ivHomeDoctorHead = ivHomeDoctorHead;
    this.ivSwitchOrg = ivSwitchOrg;
    this.ll = ll;
    this.tvDes = tvDes;
    this.tvHomeDoctorName = tvHomeDoctorName;
    this.tvHomeTitleDoctorDesignation = tvHomeTitleDoctorDesignation;
    this.txtInternetHospitalName = txtInternetHospitalName;
  }

  public abstract void setMRespDoctorInfo(@Nullable RespDoctorInfo mRespDoctorInfo);

  @Nullable
  public RespDoctorInfo getMRespDoctorInfo() {
    return mMRespDoctorInfo;
  }

  @NonNull
  public static HomePageTitleBinding inflate(@NonNull LayoutInflater inflater,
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
  public static HomePageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageTitleBinding>inflateInternal(inflater, R.layout.home_page_title, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Pass a DataBindingComponent to ensure proper behavior. See
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)} for more details.
   */
  @Deprecated
  @NonNull
  public static HomePageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<HomePageTitleBinding>inflateInternal(inflater, R.layout.home_page_title, null, false, component);
  }

  @NonNull
  public static HomePageTitleBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Pass a DataBindingComponent to ensure proper behavior. See
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)} for more details.
   */
  @Deprecated
  @NonNull
  public static HomePageTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (HomePageTitleBinding)bind(component, view, R.layout.home_page_title);
  }
}
