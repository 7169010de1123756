/*
 * Declares typed references to nine HomeTextView views of the mine_center_layout layout and a
 * bindable HomeVideoCountInfo, plus static factories that inflate that layout or bind to an
 * existing view. Each overload without a component delegates to its counterpart, passing
 * DataBindingUtil's default component. The subclass supplies setMHomeVideoCountInfo and does the
 * view updates; this class only holds the references and the current value.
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
import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.view.home.HomeTextView;

public abstract class MineCenterBinding extends ViewDataBinding {
  @NonNull
  public final HomeTextView tvHomeCenterMonth;

  @NonNull
  public final HomeTextView tvHomeHospitalConsultCount;

  @NonNull
  public final HomeTextView tvHomeHospitalConsultCountText;

  @NonNull
  public final HomeTextView tvHomeIamgeInquiryCount;

  @NonNull
  public final HomeTextView tvHomeIamgeInquiryCountText;

  @NonNull
  public final HomeTextView tvHomeOnlineCount;

  @NonNull
  public final HomeTextView tvHomeOnlineCountText;

  @NonNull
  public final HomeTextView tvHomeVideoInquiryCount;

  @NonNull
  public final HomeTextView tvHomeVideoInquiryCountText;

  /**
   * Written by the subclass setter; getMHomeVideoCountInfo returns it unchanged, which is null
   * before any set.
   */
  @Bindable
  protected HomeVideoCountInfo mMHomeVideoCountInfo;

  /**
   * _localFieldCount is the number of observable objects the subclass watches. The nine views
   * arrive in this parameter order after the subclass maps the layout, so callers must keep the
   * order in step with the field assignments below.
   */
  protected MineCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeTextView tvHomeCenterMonth, HomeTextView tvHomeHospitalConsultCount,
      HomeTextView tvHomeHospitalConsultCountText, HomeTextView tvHomeIamgeInquiryCount,
      HomeTextView tvHomeIamgeInquiryCountText, HomeTextView tvHomeOnlineCount,
      HomeTextView tvHomeOnlineCountText, HomeTextView tvHomeVideoInquiryCount,
      HomeTextView tvHomeVideoInquiryCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHomeCenterMonth = tvHomeCenterMonth;
    this.tvHomeHospitalConsultCount = tvHomeHospitalConsultCount;
    this.tvHomeHospitalConsultCountText = tvHomeHospitalConsultCountText;
    this.tvHomeIamgeInquiryCount = tvHomeIamgeInquiryCount;
    this.tvHomeIamgeInquiryCountText = tvHomeIamgeInquiryCountText;
    this.tvHomeOnlineCount = tvHomeOnlineCount;
    this.tvHomeOnlineCountText = tvHomeOnlineCountText;
    this.tvHomeVideoInquiryCount = tvHomeVideoInquiryCount;
    this.tvHomeVideoInquiryCountText = tvHomeVideoInquiryCountText;
  }

  public abstract void setMHomeVideoCountInfo(@Nullable HomeVideoCountInfo mHomeVideoCountInfo);

  @Nullable
  public HomeVideoCountInfo getMHomeVideoCountInfo() {
    return mMHomeVideoCountInfo;
  }

  @NonNull
  public static MineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates mine_center_layout and returns its binding; with attachToRoot true,
    // the new view is also added to root.
    return ViewDataBinding.<MineCenterBinding>inflateInternal(inflater, R.layout.mine_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MineCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and its container decides its layout parameters
    // later.
    return ViewDataBinding.<MineCenterBinding>inflateInternal(inflater, R.layout.mine_center_layout, null, false, component);
  }

  @NonNull
  public static MineCenterBinding bind(@NonNull View view) {
    // Uses the default component so that callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works on the given view as the root of mine_center_layout; its result is cast
    // to this type.
    return (MineCenterBinding)bind(component, view, R.layout.mine_center_layout);
  }
}
