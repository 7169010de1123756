/*
 * Base binding for the mine_layout_title layout: it holds the layout's views as final fields and
 * the RespDoctorInfo variable, and offers static entry points to create a binding. The inflate and
 * bind overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to the overloads that take one. Those overloads either inflate
 * R.layout.mine_layout_title through inflateInternal or attach to an existing view through bind.
 * The subclass implements setMRespDoctorInfo, while the getter only returns the stored field.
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
import cn.elbefen.core.view.home.HomeTextView;

public abstract class MineTitleBinding extends ViewDataBinding {
  public final FrameLayout flHomePageTitle;

  public final FlowLayout flMineTitleTag;

  public final ImageView ivHomeDoctorHead;

  public final ImageView ivMineTitleSetting;

  public final LinearLayout llDoctorName;

  public final TextView tvHomeDoctorName;

  public final TextView tvMineTitleDoctorDesignation;

  public final TextView tvMineTitleStatus;

  public final HomeTextView txtInternetHospitalName;

  @Bindable
  protected RespDoctorInfo mMRespDoctorInfo;

  /**
   * Stores the views the subclass picks out of its mapped bindings array. The order of the
   * arguments must match the subclass's super call. _localFieldCount is the number of observable
   * objects the binding can watch.
   */
  protected MineTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHomePageTitle, FlowLayout flMineTitleTag, ImageView ivHomeDoctorHead,
      ImageView ivMineTitleSetting, LinearLayout llDoctorName, TextView tvHomeDoctorName,
      TextView tvMineTitleDoctorDesignation, TextView tvMineTitleStatus,
      HomeTextView txtInternetHospitalName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHomePageTitle = flHomePageTitle;
    this.flMineTitleTag = flMineTitleTag;
    this.ivHomeDoctorHead = ivHomeDoctorHead;
    this.ivMineTitleSetting = ivMineTitleSetting;
    this.llDoctorName = llDoctorName;
    this.tvHomeDoctorName = tvHomeDoctorName;
    this.tvMineTitleDoctorDesignation = tvMineTitleDoctorDesignation;
    this.tvMineTitleStatus = tvMineTitleStatus;
    this.txtInternetHospitalName = txtInternetHospitalName;
  }

  public abstract void setMRespDoctorInfo(@Nullable RespDoctorInfo mRespDoctorInfo);

  @Nullable
  public RespDoctorInfo getMRespDoctorInfo() {
    return mMRespDoctorInfo;
  }

  @NonNull
  public static MineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineTitleBinding>inflateInternal(inflater, R.layout.mine_layout_title, root, attachToRoot, component);
  }

  @NonNull
  public static MineTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached and
    // the caller must add it to a container.
    return ViewDataBinding.<MineTitleBinding>inflateInternal(inflater, R.layout.mine_layout_title, null, false, component);
  }

  @NonNull
  public static MineTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Ties an already inflated view to this layout id and casts the result to this binding type.
    return (MineTitleBinding)bind(component, view, R.layout.mine_layout_title);
  }
}
