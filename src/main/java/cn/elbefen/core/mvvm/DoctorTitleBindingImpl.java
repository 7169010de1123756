/*
 * Binds a RespDoctorInfo to a title row: name, designation and organisation name go into three
 * TextViews, and the photo goes into an ImageView through ImageHelper.loadTitleImage. The setter
 * registers the object as observable slot 0, so its property changes reach onFieldChange, which
 * sets one dirty bit per property. executeBindings then snapshots the bits and rewrites only the
 * views whose masks they hit. invalidateAll sets bit 0x20, which every view mask includes; the
 * constructor calls it, so the first pass always writes every view.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.core.view.home.utils.ImageHelper;

public class DoctorTitleBindingImpl extends DoctorTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the FlowLayout with id fl_mine_title_tag is found by id; it lands in slot 5 of the
        // bindings array and is handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_mine_title_tag, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;

    public DoctorTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 hold the root, text and image views, and index 5 holds the
        // FlowLayout mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DoctorTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the doctor info used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (FlowLayout) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view, so later bind calls on the same view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any bits already pending are replaced by the single bit that
                // every mask in executeBindings tests.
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
        // Any other id returns false, telling the caller this layout has no such variable.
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
        // Registration comes before the assignment, so the change listener moves off the previous
        // object before the field points at the new one.
        updateRegistration(0, MRespDoctorInfo);
        this.mMRespDoctorInfo = MRespDoctorInfo;
        synchronized(this) {
            // Bit 0x1 is in every view mask (0x23, 0x25, 0x29, 0x31), so a newly assigned object
            // refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mRespDoctorInfo);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMRespDoctorInfo((RespDoctorInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMRespDoctorInfo(RespDoctorInfo MRespDoctorInfo, int fieldId) {
        // The _all id means every property changed, so it sets the same bit as assigning a new
        // object.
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
        else if (fieldId == BR.orgName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.photo) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Properties with no bound view return false, and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives while views are
            // being written sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mMRespDoctorInfoName = null;
        String mMRespDoctorInfoPhoto = null;
        String mMRespDoctorInfoOrgName = null;
        String mMRespDoctorInfoDoctorDesignation = null;
        RespDoctorInfo mMRespDoctorInfo = this.mMRespDoctorInfo;

        if ((dirtyFlags & 0x3fL) != 0) {
                // Each read is gated by the same mask as the view it feeds; with a null object the
                // local stays null and that null is what the view receives.
                if ((dirtyFlags & 0x23L) != 0 && mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.name
                    mMRespDoctorInfoName = mMRespDoctorInfo.getName();
                }
                if ((dirtyFlags & 0x31L) != 0 && mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.photo
                    mMRespDoctorInfoPhoto = mMRespDoctorInfo.getPhoto();
                }
                if ((dirtyFlags & 0x29L) != 0 && mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.orgName
                    mMRespDoctorInfoOrgName = mMRespDoctorInfo.getOrgName();
                }
                if ((dirtyFlags & 0x25L) != 0 && mMRespDoctorInfo != null) {
                    // read mRespDoctorInfo.doctorDesignation
                    mMRespDoctorInfoDoctorDesignation = mMRespDoctorInfo.getDoctorDesignation();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mMRespDoctorInfoName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mMRespDoctorInfoDoctorDesignation);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, mMRespDoctorInfoOrgName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ImageHelper.loadTitleImage(this.mboundView4, mMRespDoctorInfoPhoto);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mRespDoctorInfo
        flag 1 (0x2L): mRespDoctorInfo.name
        flag 2 (0x4L): mRespDoctorInfo.doctorDesignation
        flag 3 (0x8L): mRespDoctorInfo.orgName
        flag 4 (0x10L): mRespDoctorInfo.photo
        flag 5 (0x20L): null
    flag mapping end*/
}
