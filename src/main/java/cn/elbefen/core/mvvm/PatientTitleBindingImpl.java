/*
 * Binds a doctor-info object to a title layout. Setting the object, or a property change reported
 * on it, turns on bits in mDirtyFlags, and the next executeBindings pass copies name, designation,
 * photo, description and practice hospital into the views those bits cover. setMRespDoctorInfo,
 * reached directly or through setVariable, registers the object in local field slot 0, so its
 * notifications come back through onFieldChange to onChangeMRespDoctorInfo, which maps each
 * property id to one bit. The constructor finds the views with mapBindings and ends with
 * invalidateAll, so the first pass writes every view. mDirtyFlags is read and written only under
 * the instance lock.
 */
package cn.elbefen.core.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

public class PatientTitleBindingImpl extends PatientTitleBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag go in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The flow-layout id goes to slot 6 of the bindings array, which the constructor hands to
        // the base class.
        sViewsWithIds.put(R.id.fl_mine_title_tag, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public PatientTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: indices 0 to 5 are views found through their binding tags,
        // and index 6 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PatientTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single slot used by
        // updateRegistration(0, ...); bindings[3] becomes txtInternetHospitalName in the base
        // class.
        super(bindingComponent, root, 1
            , (cn.elbefen.core.view.common.FlowLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.txtInternetHospitalName.setTag(null);
        // Stores this binding on the root view so that looking up the binding from the view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough for a full refresh, because every mask tested in
                // executeBindings includes it; for example 0x20 & 0x23 and 0x20 & 0x21 are both
                // nonzero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.mRespDoctorInfo returns false and leaves the value unused, so the
        // caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.mRespDoctorInfo == variableId) {
            setMRespDoctorInfo((cn.elbefen.core.module.mine.RespDoctorInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMRespDoctorInfo(@Nullable cn.elbefen.core.module.mine.RespDoctorInfo MRespDoctorInfo) {
        // Moves the slot-0 change listener onto the new object before storing it, so later
        // property changes on that object reach onFieldChange.
        updateRegistration(0, MRespDoctorInfo);
        this.mMRespDoctorInfo = MRespDoctorInfo;
        synchronized(this) {
            // Bit 0x1 stands for the whole object and is part of every view mask, so the next pass
            // rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.elbefen.core.BR.mRespDoctorInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMRespDoctorInfo((cn.elbefen.core.module.mine.RespDoctorInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMRespDoctorInfo(cn.elbefen.core.module.mine.RespDoctorInfo MRespDoctorInfo, int fieldId) {
        // Each known property id sets its own bit and returns true, which requests a rebind. Other
        // ids, pracHospital among them, return false, so the hospital text refreshes only on a
        // whole-object change or invalidateAll.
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
            // The flags are copied and cleared under the lock, so bits set by notifications that
            // arrive during this pass stay set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView5VISIBLE = 0;
        java.lang.String mMRespDoctorInfoName = null;
        boolean mMRespDoctorInfoDoctorDescString = false;
        java.lang.String mMRespDoctorInfoDoctorDesc = null;
        java.lang.String mMRespDoctorInfoPhoto = null;
        java.lang.String mMRespDoctorInfoPracHospital = null;
        java.lang.String mMRespDoctorInfoDoctorDesignation = null;
        cn.elbefen.core.module.mine.RespDoctorInfo mMRespDoctorInfo = this.mMRespDoctorInfo;

        // The mask 0x3f covers bits 0 to 5, which are all the bits that setters, notifications or
        // invalidateAll can set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Description visibility is recomputed when the object (0x1), doctorDesc (0x10) or a
            // full refresh (0x20) is flagged.
            if((dirtyFlags & 0x31L) != 0) {

                if (mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.doctorDesc
                    mMRespDoctorInfoDoctorDesc = mMRespDoctorInfo.getDoctorDesc();
                }

                // a missing description counts as empty
                mMRespDoctorInfoDoctorDescString = ((mMRespDoctorInfoDoctorDesc != null) ? (mMRespDoctorInfoDoctorDesc).length() : 0) == 0;

                // Bits 0x80 and 0x40 record which branch was taken and are set only in the local
                // copy. For example, a null or "" description gives GONE, while "Dr" gives
                // VISIBLE.
                if(mMRespDoctorInfoDoctorDescString) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read mRespDoctorInfoDoctorDescString ? View.GONE : View.VISIBLE
                mboundView5VISIBLE = ((mMRespDoctorInfoDoctorDescString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The name is reread for the object bit, the name bit 0x2 or a full refresh; with a null
        // object the text becomes null.
        if ((dirtyFlags & 0x23L) != 0) {

                if (mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.name
                    mMRespDoctorInfoName = mMRespDoctorInfo.getName();
                }
        }
        // The photo is reread for the object bit, its own bit 0x8 or a full refresh.
        if ((dirtyFlags & 0x29L) != 0) {

                if (mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.photo
                    mMRespDoctorInfoPhoto = mMRespDoctorInfo.getPhoto();
                }
        }
        // pracHospital has no bit of its own, so only 0x1 or 0x20 reach this read.
        if ((dirtyFlags & 0x21L) != 0) {

                if (mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.pracHospital
                    mMRespDoctorInfoPracHospital = mMRespDoctorInfo.getPracHospital();
                }
        }
        // The designation is reread for the object bit, its own bit 0x4 or a full refresh.
        if ((dirtyFlags & 0x25L) != 0) {

                if (mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.doctorDesignation
                    mMRespDoctorInfoDoctorDesignation = mMRespDoctorInfo.getDoctorDesignation();
                }
        }
        // Views are written only after all reads, using the same masks. For example, dirtyFlags
        // 0x2 gives 0x2 & 0x23 != 0 and updates only mboundView1.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMRespDoctorInfoName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMRespDoctorInfoDoctorDesignation);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The photo value, which may be null, goes to ImageHelper.loadTitleImage together with
            // the image view.
            cn.elbefen.core.view.home.utils.ImageHelper.loadTitleImage(this.mboundView4, mMRespDoctorInfoPhoto);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Visibility and text both use mask 0x31, so they always change together from the same
            // description value.
            this.mboundView5.setVisibility(mboundView5VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mMRespDoctorInfoDoctorDesc);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtInternetHospitalName, mMRespDoctorInfoPracHospital);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mRespDoctorInfo
        flag 1 (0x2L): mRespDoctorInfo.name
        flag 2 (0x4L): mRespDoctorInfo.doctorDesignation
        flag 3 (0x8L): mRespDoctorInfo.photo
        flag 4 (0x10L): mRespDoctorInfo.doctorDesc
        flag 5 (0x20L): null
        flag 6 (0x40L): mRespDoctorInfo.doctorDesc not empty ? View.VISIBLE
        flag 7 (0x80L): mRespDoctorInfo.doctorDesc empty ? View.GONE
    flag mapping end*/
}
