/*
 * Binds one ShowDoctorModel to a LinearLayout that wraps an ImageView. The model's doctor detail
 * string is handed to ImageHelper.loadTitleImage for the image, and the whole container is hidden
 * when the model's isNull reports true for that string. The model is observed in slot 0, so either
 * a new model or a doctorDetail property notification marks the binding dirty and requests a
 * rebind. executeBindings then reapplies both views together.
 */
package cn.elbefen.core.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;

public class LiveVideoShowBindingImpl extends LiveVideoShowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither view has an id, so both views come only from the two binding slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LiveVideoShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LiveVideoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, which holds the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Three bits feed the same refresh: 0x4 for a full refresh, 0x1 for a new model
                // and 0x2 for a doctorDetail change; executeBindings tests all three with mask
                // 0x7.
                mDirtyFlags = 0x4L;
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
        if (BR.mShowDoctorModel == variableId) {
            setMShowDoctorModel((cn.elbefen.core.view.home.video.live.ShowDoctorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMShowDoctorModel(@Nullable cn.elbefen.core.view.home.video.live.ShowDoctorModel MShowDoctorModel) {
        // Registers the model for change callbacks; replacing it stops listening to the previous
        // one.
        updateRegistration(0, MShowDoctorModel);
        this.mMShowDoctorModel = MShowDoctorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mShowDoctorModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMShowDoctorModel((cn.elbefen.core.view.home.video.live.ShowDoctorModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMShowDoctorModel(cn.elbefen.core.view.home.video.live.ShowDoctorModel MShowDoctorModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.doctorDetail) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        java.lang.String mShowDoctorModelDoctorDetail = null;
        boolean mShowDoctorModelIsNullMShowDoctorModelDoctorDetail = false;
        int javaLangObjectNullViewGONEViewVISIBLE = 0;
        cn.elbefen.core.view.home.video.live.ShowDoctorModel mShowDoctorModel = mMShowDoctorModel;

        // Worked case: with a null model the detail stays null and isNull is never called, so the
        // flag is false, the container stays VISIBLE and the image loader receives null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (mShowDoctorModel != null) {
                    // read mShowDoctorModel.doctorDetail
                    mShowDoctorModelDoctorDetail = mShowDoctorModel.getDoctorDetail();
                }


                // read mShowDoctorModel.isNull(mShowDoctorModel.doctorDetail)
                mShowDoctorModelIsNullMShowDoctorModelDoctorDetail = mShowDoctorModel != null ? mShowDoctorModel.isNull(mShowDoctorModelDoctorDetail) : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(mShowDoctorModelIsNullMShowDoctorModelDoctorDetail) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read mShowDoctorModel.isNull(mShowDoctorModel.doctorDetail) ? View.GONE : View.VISIBLE
                javaLangObjectNullViewGONEViewVISIBLE = ((mShowDoctorModelIsNullMShowDoctorModelDoctorDetail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility and image are set together because both come from the same detail read.
            this.mboundView0.setVisibility(javaLangObjectNullViewGONEViewVISIBLE);
            cn.elbefen.core.view.home.utils.ImageHelper.loadTitleImage(this.mboundView1, mShowDoctorModelDoctorDetail);
        }
    }
}
