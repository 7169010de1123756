/*
 * Declares the binding type for chat_item_doctor_card_layout. It exposes the FlowLayout that has
 * an id in that layout and holds one bound RespDoctorInfo variable, whose setter the generated
 * subclass supplies. Every static inflate and bind factory funnels into ViewDataBinding's internal
 * inflate or bind with this layout id. The data-binding mappers then pick the concrete class,
 * which DataBinderMapperImpl resolves to DoctorCardItemBindingImpl.
 */
package com.tencent.qcloud.tim.uikit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.declare.view.FlowLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.RespDoctorInfo;

public abstract class DoctorCardItemBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flMineTitleTag;

  /**
   * Written by the subclass setter. getMRespDoctorInfo returns whatever was last set, possibly
   * null.
   */
  @Bindable
  protected RespDoctorInfo mMRespDoctorInfo;

  protected DoctorCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flMineTitleTag) {
    // _localFieldCount is the number of observable objects the subclass registers listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.flMineTitleTag = flMineTitleTag;
  }

  public abstract void setMRespDoctorInfo(@Nullable RespDoctorInfo mRespDoctorInfo);

  @Nullable
  public RespDoctorInfo getMRespDoctorInfo() {
    return mMRespDoctorInfo;
  }

  @NonNull
  public static DoctorCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoctorCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<DoctorCardItemBinding>inflateInternal(inflater, R.layout.chat_item_doctor_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DoctorCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoctorCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoctorCardItemBinding>inflateInternal(inflater, R.layout.chat_item_doctor_card_layout, null, false, component);
  }

  @NonNull
  public static DoctorCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoctorCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through DataBinderMapperImpl, which throws if the view has no tag or the wrong tag for
    // this layout.
    return (DoctorCardItemBinding)bind(component, view, R.layout.chat_item_doctor_card_layout);
  }
}
