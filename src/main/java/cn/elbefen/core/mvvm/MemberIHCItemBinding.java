package cn.elbefen.core.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.IhcItem;

/**
 * Base binding for adapter_item_mine_ihc. It exposes two TextViews and a RelativeLayout as public
 * fields, plus the bindable mMIhcItem whose setter the subclass implements.
 */
public abstract class MemberIHCItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIhcMineCount;

  @NonNull
  public final TextView tvIhcMineName;

  @NonNull
  public final RelativeLayout viewMineMyFavourite;

  @Bindable
  protected IhcItem mMIhcItem;

  /**
   * The subclass looks up the three views and passes them in. They are final and declared
   * non-null.
   */
  protected MemberIHCItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIhcMineCount, TextView tvIhcMineName, RelativeLayout viewMineMyFavourite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIhcMineCount = tvIhcMineCount;
    this.tvIhcMineName = tvIhcMineName;
    this.viewMineMyFavourite = viewMineMyFavourite;
  }

  public abstract void setMIhcItem(@Nullable IhcItem mIhcItem);

  @Nullable
  public IhcItem getMIhcItem() {
    return mMIhcItem;
  }

  /**
   * Uses the default binding component. attachToParent true adds the row root to parent; false
   * uses parent only for layout params.
   */
  @NonNull
  public static MemberIHCItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static MemberIHCItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MemberIHCItemBinding>inflateInternal(inflater, R.layout.adapter_item_mine_ihc, parent, attachToParent, component);
  }

  /**
   * With no parent, the row's layout_* attributes are not applied until it is added to a
   * container.
   */
  @NonNull
  public static MemberIHCItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method using DataBindingComponent for inflation
   */
  @Deprecated
  @NonNull
  public static MemberIHCItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberIHCItemBinding>inflateInternal(inflater, R.layout.adapter_item_mine_ihc, null, false, component);
  }

  /**
   * The view must be the root of an inflated adapter_item_mine_ihc, since the lookup uses that
   * layout id.
   */
  public static MemberIHCItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other bind method using DataBindingComponent for inflation
   */
  @Deprecated
  public static MemberIHCItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MemberIHCItemBinding)bind(component, view, R.layout.adapter_item_mine_ihc);
  }
}
