/*
 * Fills a doctor title header from one RespDoctorInfo object: the doctor's photo, name,
 * description, designation and practice hospital. The setter and the per-property change callback
 * set bits in mDirtyFlags. A later executeBindings pass takes and clears those bits, reads only
 * the properties whose bits are set, and writes them into the matching views. Rebinding is
 * asynchronous: the setters only request it, and nothing is written until executeBindings runs.
 * Access to mDirtyFlags is synchronized, so changes from other threads are not lost between
 * passes.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.core.view.home.utils.ImageHelper;

public class HomePageTitleBindingImpl extends HomePageTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views have no bound expressions but still become fields; entries map their ids to
        // slots 6 to 9 of the bindings array that mapBindings fills.
        sViewsWithIds.put(R.id.fl_home_page_title, 6);
        sViewsWithIds.put(R.id.ll, 7);
        sViewsWithIds.put(R.id.iv_switch_org, 8);
        sViewsWithIds.put(R.id.fl_home_title_tag, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 is the whole object (setter or BR._all), 0x2 photo, 0x4 defaultIcon, 0x8 name,
     * 0x10 doctorDesc, 0x20 doctorDesignation and 0x40 refresh everything. It starts as -1 so it
     * counts as pending before the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1;

    public HomePageTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: 0 to 5 come from tagged views, and 6 to 9 come from the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x40 appears in every mask in executeBindings
            // and so already forces every view to refresh.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.mRespDoctorInfo == variableId) {
            setMRespDoctorInfo((RespDoctorInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private HomePageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the RespDoctorInfo registered in
        // setMRespDoctorInfo.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[6]
                , (FlowLayout) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clears the tags used to locate bound views, so they no longer take part in mapping.
        this.ivHomeDoctorHead.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDes.setTag(null);
        this.tvHomeDoctorName.setTag(null);
        this.tvHomeTitleDoctorDesignation.setTag(null);
        this.txtInternetHospitalName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeMRespDoctorInfo(cn.elbefen.core.module.mine.RespDoctorInfo MRespDoctorInfo, int fieldId) {
        // Each recognised property id sets its own bit and returns true, which asks for a rebind.
        // Any other id, including pracHospital, returns false and updates nothing, so the hospital
        // name refreshes only through bits 0x1 or 0x40.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.photo) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.defaultIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.doctorDesc) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.doctorDesignation) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMRespDoctorInfo(@Nullable RespDoctorInfo MRespDoctorInfo) {
        // Moves observation from any previous object to this one, or drops it when the argument is
        // null, so later property changes reach onFieldChange slot 0.
        updateRegistration(0, MRespDoctorInfo);
        this.mMRespDoctorInfo = MRespDoctorInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mRespDoctorInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMRespDoctorInfo((cn.elbefen.core.module.mine.RespDoctorInfo) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock: a change that arrives during this pass sets bits
            // again for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mRespDoctorInfoDoctorDesc = null;
        java.lang.String mRespDoctorInfoName = null;
        java.lang.String mRespDoctorInfoPhoto = null;
        cn.elbefen.core.module.mine.RespDoctorInfo mRespDoctorInfo = mMRespDoctorInfo;
        java.lang.String mRespDoctorInfoPracHospital = null;
        int mRespDoctorInfoDefaultIcon = 0;
        java.lang.String mRespDoctorInfoDoctorDesignation = null;

        // 0x7f covers all seven bits; if none is set, no property is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x41L) != 0) {
                // With a null object, every local stays null or 0, so the views below are cleared
                // and the image receives a null photo.
                if (mRespDoctorInfo != null) {
                    // read mRespDoctorInfo.pracHospital
                    mRespDoctorInfoPracHospital = mRespDoctorInfo.getPracHospital();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (mRespDoctorInfo != null) {
                    // read mRespDoctorInfo.name
                    mRespDoctorInfoName = mRespDoctorInfo.getName();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (mRespDoctorInfo != null) {
                    // read mRespDoctorInfo.doctorDesc
                    mRespDoctorInfoDoctorDesc = mRespDoctorInfo.getDoctorDesc();
                }
            }
            // Photo and defaultIcon share one mask, 0x47, because one image call needs both. For
            // example, a photo change sets 0x2, and 0x2 & 0x47 is non-zero, so the image reloads;
            // 0x2 & 0x49 is 0, so the name is left alone.
            if ((dirtyFlags & 0x47L) != 0) {
                if (mRespDoctorInfo != null) {
                    // read mRespDoctorInfo.photo
                    mRespDoctorInfoPhoto = mRespDoctorInfo.getPhoto();
                    // read mRespDoctorInfo.defaultIcon
                    mRespDoctorInfoDefaultIcon = mRespDoctorInfo.getDefaultIcon();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (mRespDoctorInfo != null) {
                    // read mRespDoctorInfo.doctorDesignation
                    mRespDoctorInfoDoctorDesignation = mRespDoctorInfo.getDoctorDesignation();
                }
            }
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // defaultIcon is treated as a colour int: it is turned into a ColorDrawable and passed
            // twice, as both drawable arguments.
            ImageHelper.loadImage(this.ivHomeDoctorHead, mRespDoctorInfoPhoto, Converters.convertColorToDrawable(mRespDoctorInfoDefaultIcon), Converters.convertColorToDrawable(mRespDoctorInfoDefaultIcon));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.tvDes, mRespDoctorInfoDoctorDesc);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeDoctorName, mRespDoctorInfoName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeTitleDoctorDesignation, mRespDoctorInfoDoctorDesignation);
        }
        // 0x41 holds only the whole-object and refresh bits, since pracHospital has no bit of its
        // own.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.txtInternetHospitalName, mRespDoctorInfoPracHospital);
        }
    }
}
