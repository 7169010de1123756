/*
 * Declares the typed view holder for the common search list item layout. It keeps final references
 * to five text views and two linear layouts, plus the bindable SearchDataItem. Its static inflate
 * and bind factories all resolve to layout_search_common_list_item through ViewDataBinding.
 * Subclasses supply the setter and fill the view fields through the protected constructor.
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
import cn.elbefen.core.module.search.SearchDataItem;

public abstract class SearchMemberItemBinding extends ViewDataBinding {
  /**
   * Holds the item last stored by the subclass setter and is returned by getMSearchDataItem; it is
   * null until a setter runs.
   */
  @Bindable
  protected SearchDataItem mMSearchDataItem;

  public final TextView consultationTxtBirthday;

  public final TextView consultationTxtIdNumber;

  public final TextView consultationTxtName;

  public final LinearLayout consultationTxtNameandphon;

  public final TextView consultationTxtPhon;

  public final TextView consultationTxtSex;

  public final LinearLayout consultationViewSex;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks. The views
   * are stored exactly as passed and must come from the same inflated layout.
   */
  protected SearchMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView consultationTxtBirthday, TextView consultationTxtIdNumber,
      TextView consultationTxtName, LinearLayout consultationTxtNameandphon,
      TextView consultationTxtPhon, TextView consultationTxtSex, LinearLayout consultationViewSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultationTxtBirthday = consultationTxtBirthday;
    this.consultationTxtIdNumber = consultationTxtIdNumber;
    this.consultationTxtName = consultationTxtName;
    this.consultationTxtNameandphon = consultationTxtNameandphon;
    this.consultationTxtPhon = consultationTxtPhon;
    this.consultationTxtSex = consultationTxtSex;
    this.consultationViewSex = consultationViewSex;
  }

  /**
   * In SearchMemberItemBindingImpl, a null item leaves all five texts null and removes the row's
   * click listener.
   */
  public abstract void setMSearchDataItem(@Nullable SearchDataItem mSearchDataItem);

  @Nullable
  public SearchDataItem getMSearchDataItem() {
    return mMSearchDataItem;
  }

  @NonNull
  public static SearchMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static SearchMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_search_common_list_item, attaches it to root only when
    // attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.<SearchMemberItemBinding>inflateInternal(inflater, R.layout.layout_search_common_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static SearchMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is returned unattached.
    return ViewDataBinding.<SearchMemberItemBinding>inflateInternal(inflater, R.layout.layout_search_common_list_item, null, false, component);
  }

  public static SearchMemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static SearchMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_search_common_list_item, since that is
    // the layout id bind looks up.
    return (SearchMemberItemBinding)bind(component, view, R.layout.layout_search_common_list_item);
  }
}
