/*
 * Declares the binding type for R.layout.layout_shop_recommend, holding one bindable
 * RecommendMallInfoModel that subclasses apply to the views through setMRecommendMallInfoModel.
 * Its static inflate and bind overloads inflate that layout or attach to an existing view, using
 * DataBindingUtil's default component when none is passed.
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
import cn.elbefen.core.module.home.video.RecommendMallInfoModel;

public abstract class VideoRecommandShopBinding extends ViewDataBinding {
  @Bindable
  protected RecommendMallInfoModel mMRecommendMallInfoModel;

  protected VideoRecommandShopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations are expected to store the model and schedule a rebind, so views update on the
   * next pass rather than immediately.
   */
  public abstract void setMRecommendMallInfoModel(
      @Nullable RecommendMallInfoModel mRecommendMallInfoModel);

  public RecommendMallInfoModel getMRecommendMallInfoModel() {
    return mMRecommendMallInfoModel;
  }

  @NonNull
  public static VideoRecommandShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRecommandShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload creates layout_shop_recommend
    // whatever root is given.
    return ViewDataBinding.<VideoRecommandShopBinding>inflateInternal(inflater, R.layout.layout_shop_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRecommandShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRecommandShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so parent layout parameters are not applied to the
    // inflated root.
    return ViewDataBinding.<VideoRecommandShopBinding>inflateInternal(inflater, R.layout.layout_shop_recommend, null, false, component);
  }

  @NonNull
  public static VideoRecommandShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoRecommandShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_shop_recommend; the layout id is passed so a
    // matching binding is created for that view.
    return (VideoRecommandShopBinding)bind(component, view, R.layout.layout_shop_recommend);
  }
}
