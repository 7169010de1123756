/*
 * Binds a RespDoctorInfo to four views of the card: name and designation text, a photo loaded
 * through ImageHelper, and the description's text and visibility. Setting the object, or a change
 * reported for one of its properties, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose mask they hit. Bit 0x1 stands for the whole object, 0x2 name, 0x4 designation, 0x8 photo,
 * 0x10 description and 0x20 a full refresh. Each view's mask holds 0x1 and 0x20 plus its own bit.
 */
package com.tencent.qcloud.tim.uikit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.RespDoctorInfo;
import cn.elbefen.uikit.utils.ImageHelper;

public class DoctorCardItemBindingImpl extends DoctorCardItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The FlowLayout is found by id rather than by binding tag and goes into slot 5 of the array
    // built by mapBindings. Slots 0 to 4 hold the tagged views.
    sViewsWithIds.put(R.id.fl_mine_title_tag, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.ImageView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  // State tracking
  private long mDirtyFlags = -1L;
  public DoctorCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 6 view slots must cover index 5, which the FlowLayout uses.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DoctorCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field, index 0, which is the RespDoctorInfo registered in
    // setMRespDoctorInfo.
    super(bindingComponent, root, 1
        , (cn.elbefen.declare.view.FlowLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags only served mapBindings to locate the views, so each is cleared once its field
    // holds the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills all views even with no
    // RespDoctorInfo set, which leaves the texts null and the description hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x20 is in every view mask, so any bits this drops get
        // refreshed anyway.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id is ignored and reported back as false.
    if (BR.mRespDoctorInfo == variableId) {
      setMRespDoctorInfo((RespDoctorInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMRespDoctorInfo(@Nullable RespDoctorInfo MRespDoctorInfo) {
    // Moves the property listener at local field 0 to the new object, so its later changes arrive
    // in onFieldChange. Passing null only drops the old registration.
    updateRegistration(0, MRespDoctorInfo);
    this.mMRespDoctorInfo = MRespDoctorInfo;
    synchronized(this) {
      // Bit 0x1 is in every view mask, so a new object refreshes all four views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mRespDoctorInfo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists. Returning true makes the framework schedule a rebind.
        return onChangeMRespDoctorInfo((RespDoctorInfo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMRespDoctorInfo(RespDoctorInfo MRespDoctorInfo, int fieldId) {
    // Property ids not listed below return false and set no bit, so those changes never reach the
    // views.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.name) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.doctorDesignation) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.photo) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.doctorDesc) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means changes that arrive during binding set fresh bits for the
      // next pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String mRespDoctorInfoName = null;
    java.lang.String mRespDoctorInfoDoctorDesc = null;
    int mRespDoctorInfoDoctorDescLengthInt0 = 0;
    java.lang.String mRespDoctorInfoDoctorDesignation = null;
    java.lang.String mRespDoctorInfoPhoto = null;
    int mRespDoctorInfoDoctorDescJavaLangStringIsEmpty1 = 0;
    boolean mRespDoctorInfoDoctorDescJavaLangStringIsEmpty11 = false;

    RespDoctorInfo mRespDoctorInfo = mMRespDoctorInfo;

    // 0x3f covers bits 0x1 through 0x20. Inside, each property is read only if its view is dirty.
    if ((dirtyFlags & 0x3fL) != 0) {



            // Example: a name change sets 0x2. 0x2 & 0x23 is nonzero, so the name is read and set,
            // while 0x2 & 0x25, 0x2 & 0x29 and 0x2 & 0x31 are zero, so the other views are left as
            // they are.
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (mRespDoctorInfo != null) {
                        // read mRespDoctorInfo.name
                        mRespDoctorInfoName = mRespDoctorInfo.getName();
                    }
            }
            // A null object or a null description counts as length 0.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (mRespDoctorInfo != null) {
                        // read mRespDoctorInfo.doctorDesc
                        mRespDoctorInfoDoctorDesc = mRespDoctorInfo.getDoctorDesc();
                    }


                    // read mRespDoctorInfo.doctorDesc.length()
                    mRespDoctorInfoDoctorDescLengthInt0 = (mRespDoctorInfoDoctorDesc != null) ? mRespDoctorInfoDoctorDesc.length() : 0;
                    // read mRespDoctorInfo.doctorDesc.length() == 0
                    mRespDoctorInfoDoctorDescJavaLangStringIsEmpty11 = mRespDoctorInfoDoctorDescLengthInt0 == 0;
                if((dirtyFlags & 0x31L) != 0) {
                    if(mRespDoctorInfoDoctorDescJavaLangStringIsEmpty11) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read isEmpty ? View.GONE : View.VISIBLE
                    mRespDoctorInfoDoctorDescJavaLangStringIsEmpty1 = ((mRespDoctorInfoDoctorDescJavaLangStringIsEmpty11) ? (8) : (0));
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (mRespDoctorInfo != null) {
                        // read mRespDoctorInfo.doctorDesignation
                        mRespDoctorInfoDoctorDesignation = mRespDoctorInfo.getDoctorDesignation();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (mRespDoctorInfo != null) {
                        // read mRespDoctorInfo.photo
                        mRespDoctorInfoPhoto = mRespDoctorInfo.getPhoto();
                    }
            }
    }
    if ((dirtyFlags & 0x23L) != 0) {

        // When no RespDoctorInfo is set, the text is set to null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mRespDoctorInfoName);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mRespDoctorInfoDoctorDesignation);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        // The photo value is passed even when null, which happens whenever no RespDoctorInfo is
        // set.
        ImageHelper.loadTitleImage(this.mboundView3, mRespDoctorInfoPhoto);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // 8 and 0 are View.GONE and View.VISIBLE. An empty or missing description hides the view,
        // and its text is still set to that value.
        this.mboundView4.setVisibility(mRespDoctorInfoDoctorDescJavaLangStringIsEmpty1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mRespDoctorInfoDoctorDesc);
    }
  }
}
