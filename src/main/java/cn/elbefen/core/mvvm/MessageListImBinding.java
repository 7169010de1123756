/*
 * Declares the typed views and the MessageListModel variable for the message_item_adapter layout,
 * plus static factories that inflate that layout or bind to an existing view. Each overload
 * without a component delegates to its counterpart, passing DataBindingUtil's default component.
 * The subclass supplies setMMessageListModel and does the view updates.
 */
package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.MessageListModel;

public abstract class MessageListImBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final TextView tvMessageTitleName;

  @NonNull
  public final View viewLine;

  /**
   * Written by the subclass setter; getMMessageListModel returns it unchanged, which is null
   * before any set.
   */
  @Bindable
  protected MessageListModel mMMessageListModel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; the three views
   * come from the subclass after it maps the layout.
   */
  protected MessageListImBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLeft, TextView tvMessageTitleName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLeft = itemLeft;
    this.tvMessageTitleName = tvMessageTitleName;
    this.viewLine = viewLine;
  }

  public abstract void setMMessageListModel(@Nullable MessageListModel mMessageListModel);

  @Nullable
  public MessageListModel getMMessageListModel() {
    return mMMessageListModel;
  }

  @NonNull
  public static MessageListImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is returned unattached and root only supplies its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageListImBinding>inflateInternal(inflater, R.layout.message_item_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static MessageListImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and its container decides its layout parameters
    // later.
    return ViewDataBinding.<MessageListImBinding>inflateInternal(inflater, R.layout.message_item_adapter, null, false, component);
  }

  @NonNull
  public static MessageListImBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageListImBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works on the given view as the root of message_item_adapter; its result is
    // cast to this type.
    return (MessageListImBinding)bind(component, view, R.layout.message_item_adapter);
  }
}
