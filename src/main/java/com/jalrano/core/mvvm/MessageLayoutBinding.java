/*
 * Data-binding class for the layout_message_list layout. It exposes that layout's identified views
 * as final fields. It holds two bindable variables, a message view model and a list adapter, whose
 * setters are left abstract for the implementing class. The static inflate and bind methods either
 * inflate the layout or attach to an already-inflated view, and return the binding. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.jalrano.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.message.AdaterMessageList;
import cn.elbefen.core.view.message.nursing.NursingMsgLayout;
import cn.elbefen.core.view.message.viewmodel.MessageViewModel;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

public abstract class MessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LoadStatusView loadStatusView;

  @NonNull
  public final ListView lvImMessageList;

  @NonNull
  public final NursingMsgLayout nursingMsgLayout;

  @NonNull
  public final SwipeRefreshLayout priaseSwipeLayout;

  @NonNull
  public final View viewTitleTop;

  /**
   * Written only by the subclass setter; the getter returns null until a model has been set.
   */
  @Bindable
  protected MessageViewModel mMTeamSelectModel;

  @Bindable
  protected AdaterMessageList mMAdaterMessageList;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable objects this binding
   * can watch. The view arguments are stored once and never change afterwards.
   */
  protected MessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadStatusView loadStatusView, ListView lvImMessageList, NursingMsgLayout nursingMsgLayout,
      SwipeRefreshLayout priaseSwipeLayout, View viewTitleTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadStatusView = loadStatusView;
    this.lvImMessageList = lvImMessageList;
    this.nursingMsgLayout = nursingMsgLayout;
    this.priaseSwipeLayout = priaseSwipeLayout;
    this.viewTitleTop = viewTitleTop;
  }

  /**
   * In the implementing class, this setter also registers the model for change observation, marks
   * it dirty and requests a rebind.
   */
  public abstract void setMTeamSelectModel(@Nullable MessageViewModel mTeamSelectModel);

  @Nullable
  public MessageViewModel getMTeamSelectModel() {
    return mMTeamSelectModel;
  }

  /**
   * The adapter is stored and triggers a rebind, but unlike the view model it is not observed for
   * changes.
   */
  public abstract void setMAdaterMessageList(@Nullable AdaterMessageList mAdaterMessageList);

  @Nullable
  public AdaterMessageList getMAdaterMessageList() {
    return mMAdaterMessageList;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_message_list. When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<MessageLayoutBinding>inflateInternal(inflater, R.layout.layout_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false inflates the layout detached, so no parent
    // layout parameters are applied.
    return ViewDataBinding.<MessageLayoutBinding>inflateInternal(inflater, R.layout.layout_message_list, null, false, component);
  }

  public static MessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated from layout_message_list and casts the generic
    // binding returned for that layout id.
    return (MessageLayoutBinding)bind(component, view, R.layout.layout_message_list);
  }
}
