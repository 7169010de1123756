/*
 * Declares the typed view holder for the patient search list item layout. It has the same five
 * text views and two linear layouts as SearchMemberItemBinding, but two bindable values: a
 * TeletextOrderInfo and its nested PatientResp type. Its static inflate and bind factories all
 * resolve to layout_search_patient_list_item through ViewDataBinding. Subclasses supply both
 * setters and fill the view fields through the protected constructor.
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
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo.PatientResp;

public abstract class SearchPatientItemBinding extends ViewDataBinding {
  /**
   * Set by the subclass setter and returned by getMTeletextOrderInfo; it is null until that setter
   * runs.
   */
  @Bindable
  protected TeletextOrderInfo mMTeletextOrderInfo;

  /**
   * Kept apart from the order info and set by its own setter; this class does not derive one value
   * from the other.
   */
  @Bindable
  protected PatientResp mMPatientResp;

  public final TextView consultationTxtBirthday;

  public final TextView consultationTxtIdNumber;

  public final TextView consultationTxtName;

  public final LinearLayout consultationTxtNameandphon;

  public final TextView consultationTxtPhon;

  public final TextView consultationTxtSex;

  public final LinearLayout consultationViewSex;

  /**
   * The views are stored exactly as passed and must come from an inflated
   * layout_search_patient_list_item. _localFieldCount tells the base class how many observed
   * objects the subclass tracks.
   */
  protected SearchPatientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The subclass decides how storing this value affects observation and rebinding.
   */
  public abstract void setMTeletextOrderInfo(@Nullable TeletextOrderInfo mTeletextOrderInfo);

  @Nullable
  public TeletextOrderInfo getMTeletextOrderInfo() {
    return mMTeletextOrderInfo;
  }

  /**
   * Separate from setMTeletextOrderInfo, so a caller can bind either value without the other.
   */
  public abstract void setMPatientResp(@Nullable PatientResp mPatientResp);

  @Nullable
  public PatientResp getMPatientResp() {
    return mMPatientResp;
  }

  @NonNull
  public static SearchPatientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static SearchPatientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_search_patient_list_item, attaches it to root only when
    // attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.<SearchPatientItemBinding>inflateInternal(inflater, R.layout.layout_search_patient_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPatientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static SearchPatientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is returned unattached.
    return ViewDataBinding.<SearchPatientItemBinding>inflateInternal(inflater, R.layout.layout_search_patient_list_item, null, false, component);
  }

  public static SearchPatientItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static SearchPatientItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_search_patient_list_item, since that is
    // the layout id bind looks up.
    return (SearchPatientItemBinding)bind(component, view, R.layout.layout_search_patient_list_item);
  }
}
