/*
 * Binds one push item's PushImageModel to its views: a row container whose visibility follows
 * showItem and which forwards clicks to the model, two image views and a badge text view switched
 * by whether the file signature id counts as null, and the badge text taken from the title name.
 * Setters and model change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and recomputes only the view properties whose
 * mask they hit. Bit 0x1 means the whole model, 0x2 showItem, 0x4 fileSignatureId, 0x8
 * tiemTitleName and 0x10 a full invalidation.
 */
package cn.elbefen.sso.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.sso.BR;
import cn.elbefen.sso.model.register.PushImageModel;

public class PushBindingImpl extends PushBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView3;
  @NonNull
  private final android.widget.ImageView mboundView4;
  /**
   * Kept across passes so one listener instance is reused; each pass that touches bit 0x1 or 0x10
   * points it at the current model.
   */
  private OnClickListenerImpl mMPushImageModelClickItemAndroidViewViewOnClickListener;

  /**
   * Starts as all ones; the constructor's invalidateAll then replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;
  public PushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a five-slot array, indices 0 to 4, with the tagged views; no included
    // layouts or id-only views are registered.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is declared, matching slot 0 used by updateRegistration for the model;
    // slot 2 is the badge text view handed to the parent.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The views were located through their layout tags, so each tag is cleared once the reference
    // is held.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.textPushBadge.setTag(null);
    setRootTag(root);
    // Forces the first pass to compute every property even though no model is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x10 alone hits every mask in executeBindings, so
        // earlier bits would add nothing.
        mDirtyFlags = 0x10L;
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
    if (BR.mPushImageModel == variableId) {
      setMPushImageModel((PushImageModel) variable);
    }
    else {
      // Returning false tells the caller this layout has no such variable, so the value is
      // ignored.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMPushImageModel(@Nullable PushImageModel MPushImageModel) {
    // Registers the new model in local slot 0 and releases the previous one, so change
    // notifications come only from the current model.
    updateRegistration(0, MPushImageModel);
    this.mMPushImageModel = MPushImageModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mPushImageModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMPushImageModel((PushImageModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMPushImageModel(PushImageModel MPushImageModel, int fieldId) {
    // Each recognised property sets its own bit and returns true to ask for a rebind; BR._all
    // stands for every property at once, so it maps to 0x1. Unknown ids return false and trigger
    // nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.showItem) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.fileSignatureId) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.tiemTitleName) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a change arriving while views are
      // updated sets fresh bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PushImageModel MPushImageModel = mMPushImageModel;
    // With a null model every read below is skipped and these defaults stand: row GONE, no click
    // listener, badge and first image GONE, second image VISIBLE, title null.
    int mPushImageModelShowItemViewVISIBLEViewGONE = 0;
    java.lang.String mPushImageModelTiemTitleName = null;
    cn.elbefen.sso.mvvm.PushBindingImpl.OnClickListenerImpl mPushImageModelClickItemAndroidViewViewOnClickListener = null;
    int mPushImageModelIsNullFileSignatureIdTextPushBadgeViewVISIBLEViewGONE = 0;
    int mPushImageModelIsNullFileSignatureIdMboundView4ViewGONEViewVISIBLE = 0;
    boolean mPushImageModelShowItem = false;
    int mPushImageModelIsNullFileSignatureIdMboundView3ViewVISIBLEViewGONE = 0;
    java.lang.String mPushImageModelFileSignatureId = null;
    boolean mPushImageModelIsNullFileSignatureId = false;

    if ((dirtyFlags & 0x1fL) != 0) {


        // Mask 0x13 is showItem, model or full invalidation. For example, a showItem change alone
        // sets 0x2: 0x2 & 0x13 is nonzero so visibility is recomputed, while 0x2 & 0x15 and 0x2 &
        // 0x19 are zero, so image and title are left alone.
        if ((dirtyFlags & 0x13L) != 0) {

            if (MPushImageModel != null) {
              // read MPushImageModel.showItem
              mPushImageModelShowItem = MPushImageModel.isShowItem();
            }
            if ((dirtyFlags & 0x13L) != 0) {
              if (mPushImageModelShowItem) {
                      dirtyFlags |= 0x400L;
              }
              else {
                      dirtyFlags |= 0x200L;
              }
            }
                mPushImageModelShowItemViewVISIBLEViewGONE = ((mPushImageModelShowItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            if (MPushImageModel != null) {
              // read MPushImageModel.TiemTitleName
              mPushImageModelTiemTitleName = MPushImageModel.getTiemTitleName();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            if (MPushImageModel != null) {
              // read MPushImageModel::ClickItem
              mMPushImageModelClickItemAndroidViewViewOnClickListener = (mMPushImageModelClickItemAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mMPushImageModelClickItemAndroidViewViewOnClickListener;
              mPushImageModelClickItemAndroidViewViewOnClickListener = mMPushImageModelClickItemAndroidViewViewOnClickListener.setValue(MPushImageModel);
            }
        }
        // Mask 0x15 covers fileSignatureId; the id is read first and then passed back to the
        // model's isNull, so the model decides what counts as empty.
        if ((dirtyFlags & 0x15L) != 0) {

            if (MPushImageModel != null) {
              // read MPushImageModel.fileSignatureId
              mPushImageModelFileSignatureId = MPushImageModel.getFileSignatureId();
            }


            if (MPushImageModel != null) {
              // read MPushImageModel.isNull(MPushImageModel.fileSignatureId)
              mPushImageModelIsNullFileSignatureId = MPushImageModel.isNull(mPushImageModelFileSignatureId);
            }
            if ((dirtyFlags & 0x15L) != 0) {
              if (mPushImageModelIsNullFileSignatureId) {
                      dirtyFlags |= 0x40L;
                      dirtyFlags |= 0x100L;
              }
              else {
                      dirtyFlags |= 0x20L;
                      dirtyFlags |= 0x80L;
              }
            }
                // Null id: badge and first image VISIBLE, second image GONE; otherwise the
                // reverse, so exactly one of the two images shows.
                mPushImageModelIsNullFileSignatureIdTextPushBadgeViewVISIBLEViewGONE = ((mPushImageModelIsNullFileSignatureId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                mPushImageModelIsNullFileSignatureIdMboundView4ViewGONEViewVISIBLE = ((mPushImageModelIsNullFileSignatureId) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                mPushImageModelIsNullFileSignatureIdMboundView3ViewVISIBLEViewGONE = ((mPushImageModelIsNullFileSignatureId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0x13L) != 0) {

      this.mboundView1.setVisibility(mPushImageModelShowItemViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      this.mboundView1.setOnClickListener(mPushImageModelClickItemAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      this.mboundView3.setVisibility(mPushImageModelIsNullFileSignatureIdMboundView3ViewVISIBLEViewGONE);
      // The image load receives the raw id whether or not it counted as null.
      cn.elbefen.uikit.utils.ImageHelper.loadTitleImage(this.mboundView4, mPushImageModelFileSignatureId);
      this.mboundView4.setVisibility(mPushImageModelIsNullFileSignatureIdMboundView4ViewGONEViewVISIBLE);
      this.textPushBadge.setVisibility(mPushImageModelIsNullFileSignatureIdTextPushBadgeViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // The title goes into textPushBadge, the same view whose visibility the signature id
      // controls.
      TextViewBindingAdapter.setText(this.textPushBadge, mPushImageModelTiemTitleName);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private PushImageModel value;
    public OnClickListenerImpl setValue(PushImageModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the tapped view to the model that was bound on the most recent pass.
      this.value.ClickItem(arg0); 
    }
  }
}
