/*
 * Binds a RespDoctorInfo to the mine title layout: head image, hospital name, doctor name,
 * designation and status text, plus two click targets. Change bits are 0x1 for a new model, 0x2
 * photo, 0x4 defaultIcon, 0x8 name, 0x10 doctorDesignation, 0x20 infoStatue and 0x40 full
 * invalidation. executeBindings takes and clears the bits, then checks each view group against a
 * mask made of its own field bits plus 0x1 and 0x40. For example, a name change (0x8) matches only
 * mask 0x49 and updates only tvHomeDoctorName. Two lazily created listener objects forward clicks
 * to onClickSetting and onClickInfoStatue on the current model.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.view.home.utils.ImageHelper;

public class MineTitleBindingImpl extends MineTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without data get slots 8 to 10 by id, after the bound views in slots 0 to 7, which
        // is why mapBindings sizes the array at 11.
        sViewsWithIds.put(R.id.fl_home_page_title, 8);
        sViewsWithIds.put(R.id.ll_doctor_name, 9);
        sViewsWithIds.put(R.id.fl_mine_title_tag, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView6;
    private OnClickListenerImpl mMRespDoctorInfoOnClickSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mMRespDoctorInfoOnClickInfoStatueAndroidViewViewOnClickListener;

    public MineTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MineTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot numbers must line up with the view parameter order of MineTitleBinding's
        // constructor. A mismatch would cast the wrong view or throw ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[8]
            , (cn.elbefen.core.view.common.FlowLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[2]
            );
        this.ivHomeDoctorHead.setTag(null);
        this.ivMineTitleSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvHomeDoctorName.setTag(null);
        this.tvMineTitleDoctorDesignation.setTag(null);
        this.tvMineTitleStatus.setTag(null);
        this.txtInternetHospitalName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every mask used later (0x47, 0x41, 0x49, 0x51, 0x61), so the
                // first pass applies every binding.
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mRespDoctorInfo == variableId) {
            setMRespDoctorInfo((RespDoctorInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMRespDoctorInfo(@Nullable RespDoctorInfo MRespDoctorInfo) {
        updateRegistration(0, MRespDoctorInfo);
        this.mMRespDoctorInfo = MRespDoctorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mRespDoctorInfo);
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
    /**
     * Each property id maps to its own bit. Any id not listed returns false, and no rebind is
     * asked for.
     */
    private boolean onChangeMRespDoctorInfo(RespDoctorInfo MRespDoctorInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.photo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.defaultIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.doctorDesignation) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.infoStatue) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        java.lang.String mRespDoctorInfoGetPracHospital = null;
        java.lang.String mRespDoctorInfoPhoto = null;
        int mRespDoctorInfoDefaultIcon = 0;
        OnClickListenerImpl1 RespDoctorInfoOnClickInfoStatueAndroidViewViewOnClickListener = null;
        java.lang.String mRespDoctorInfoDoctorDesignation = null;
        OnClickListenerImpl RespDoctorInfoOnClickSettingAndroidViewViewOnClickListener = null;
        java.lang.String mRespDoctorInfoName = null;
        java.lang.String mRespDoctorInfoInfoStatue = null;
        RespDoctorInfo mRespDoctorInfo = mMRespDoctorInfo;

        if ((dirtyFlags & 0x7fL) != 0) {


            // photo and defaultIcon are read together because one loadImage call needs both. A
            // change to either one (0x2 or 0x4) reloads the image.
            if ((dirtyFlags & 0x47L) != 0) {
                if (mRespDoctorInfo != null) {
                    // read mRespDoctorInfo.photo
                    mRespDoctorInfoPhoto = mRespDoctorInfo.getPhoto();
                    // read mRespDoctorInfo.defaultIcon
                    mRespDoctorInfoDefaultIcon = mRespDoctorInfo.getDefaultIcon();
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
                    // read mRespDoctorInfo.doctorDesignation
                    mRespDoctorInfoDoctorDesignation = mRespDoctorInfo.getDoctorDesignation();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (mRespDoctorInfo != null) {
                    // read mRespDoctorInfo.infoStatue
                    mRespDoctorInfoInfoStatue = mRespDoctorInfo.getInfoStatue();
                }
            }
            // Mask 0x41 has no per-property bit, so the hospital name and both listeners refresh
            // only when the model is replaced or after a full invalidation.
            if ((dirtyFlags & 0x41L) != 0) {



                    // With a null model, the hospital text and both listeners stay null, which
                    // clears the text and the click handlers below.
                    if (mRespDoctorInfo != null) {
                        // read mRespDoctorInfo.getPracHospital()
                        mRespDoctorInfoGetPracHospital = mRespDoctorInfo.getPracHospital();
                    }


                    if (mRespDoctorInfo != null) {
                        // read (mRespDoctorInfo::onClickSetting)
                        RespDoctorInfoOnClickSettingAndroidViewViewOnClickListener = (((mMRespDoctorInfoOnClickSettingAndroidViewViewOnClickListener == null) ? (mMRespDoctorInfoOnClickSettingAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMRespDoctorInfoOnClickSettingAndroidViewViewOnClickListener).setValue(mRespDoctorInfo));
                        // read (mRespDoctorInfo::onClickInfoStatue)
                        RespDoctorInfoOnClickInfoStatueAndroidViewViewOnClickListener = (((mMRespDoctorInfoOnClickInfoStatueAndroidViewViewOnClickListener == null) ? (mMRespDoctorInfoOnClickInfoStatueAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMRespDoctorInfoOnClickInfoStatueAndroidViewViewOnClickListener).setValue(mRespDoctorInfo));
                    }
            }
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // The defaultIcon int is turned into a drawable by Converters.convertColorToDrawable
            // and passed as both the third and the fourth argument. With a null model, the photo
            // is null and the icon value is 0.
            ImageHelper.loadImage(this.ivHomeDoctorHead, mRespDoctorInfoPhoto, Converters.convertColorToDrawable(mRespDoctorInfoDefaultIcon), Converters.convertColorToDrawable(mRespDoctorInfoDefaultIcon));
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.ivMineTitleSetting.setOnClickListener(RespDoctorInfoOnClickSettingAndroidViewViewOnClickListener);
            // The whole RelativeLayout in slot 6 is the click target for the status handler, not
            // only the status text inside it.
            this.mboundView6.setOnClickListener(RespDoctorInfoOnClickInfoStatueAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.txtInternetHospitalName, mRespDoctorInfoGetPracHospital);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeDoctorName, mRespDoctorInfoName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMineTitleDoctorDesignation, mRespDoctorInfoDoctorDesignation);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMineTitleStatus, mRespDoctorInfoInfoStatue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RespDoctorInfo value;
        /**
         * Returns null for a null model, so setOnClickListener receives null rather than a
         * forwarder with no target.
         */
        public OnClickListenerImpl setValue(RespDoctorInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Safe to dereference because this object is only installed after setValue returned it
            // for a non-null model.
            value.onClickSetting(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RespDoctorInfo value;
        public OnClickListenerImpl1 setValue(RespDoctorInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same contract as OnClickListenerImpl, but it calls onClickInfoStatue.
            value.onClickInfoStatue(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
