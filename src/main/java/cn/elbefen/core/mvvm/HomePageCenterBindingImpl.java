/*
 * Binds a HomeVideoCountInfo to the home page centre card. Eight text views receive the date, two
 * names and five counts, with numbers turned into text by String.valueOf. The root LinearLayout
 * gets a click listener that forwards to the info object's onDetailList. The info setter registers
 * the object as observable slot 0, onFieldChange maps each changed property to its own dirty bit,
 * and executeBindings snapshots the bits and rewrites only the views whose masks they touch. Every
 * view mask contains 0x1 (a new object) and 0x200 (set by invalidateAll), so either one refreshes
 * the whole card.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.home.HomeShow;
import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.view.home.HomeTextView;

public class HomePageCenterBindingImpl extends HomePageCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all nine slots are filled from tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final HomeTextView mboundView8;
    // listeners
    private OnClickListenerImpl mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener;

    public HomePageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomePageCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the count info and 1 for HomeShow. Slots 1, 7, 3, 2 and 5 go
        // to the superclass fields in its parameter order, while 0, 4, 6 and 8 stay in this class.
        super(bindingComponent, root, 2
            , (HomeTextView) bindings[1]
            , (HomeTextView) bindings[7]
            , (HomeTextView) bindings[3]
            , (HomeTextView) bindings[2]
            , (HomeTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (HomeTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvHomeCenterMonth.setTag(null);
        this.tvHomeHospitalConsultCount.setTag(null);
        this.tvHomeIamgeInquiryCount.setTag(null);
        this.tvHomeOnlineCount.setTag(null);
        this.tvHomeVideoInquiryCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x200, which every view mask below includes.
                mDirtyFlags = 0x200L;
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
        // Returns false for any variable id not handled here.
        if (BR.mHomeVideoCountInfo == variableId) {
            setMHomeVideoCountInfo((HomeVideoCountInfo) variable);
        }
        else if (BR.mHomeShow == variableId) {
            setMHomeShow((HomeShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMHomeVideoCountInfo(@Nullable HomeVideoCountInfo MHomeVideoCountInfo) {
        // Registering before assigning moves the change listener off the old object first.
        updateRegistration(0, MHomeVideoCountInfo);
        this.mMHomeVideoCountInfo = MHomeVideoCountInfo;
        synchronized(this) {
            // 0x1 is in every view mask, so a new object rewrites all eight texts and the click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mHomeVideoCountInfo);
        super.requestRebind();
    }
    @Override
    public void setMHomeShow(@Nullable HomeShow MHomeShow) {
        this.mMHomeShow = MHomeShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMHomeVideoCountInfo((HomeVideoCountInfo) object, fieldId);
            case 1 :
                return onChangeMHomeShow((HomeShow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMHomeVideoCountInfo(HomeVideoCountInfo MHomeVideoCountInfo, int fieldId) {
        // The _all id sets 0x1, the same bit as a new assignment. Each listed property gets its
        // own bit from 0x4 to 0x100.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.consultNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imageTextNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.imageName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.videoNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.videoName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.outpatientNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.fastNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMHomeShow(HomeShow MHomeShow, int fieldId) {
        if (fieldId == BR._all) {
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
            // Bits are copied and cleared under the lock, so a change arriving mid-pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mMHomeVideoCountInfoFastNumString = null;
        String mMHomeVideoCountInfoImageName = null;
        String mMHomeVideoCountInfoVideoNameString = null;
        OnClickListenerImpl mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener = null;
        String mMHomeVideoCountInfoEverDay = null;
        String mMHomeVideoCountInfoImageTextNumString = null;
        String mMHomeVideoCountInfoOutpatientNumString = null;
        String mMHomeVideoCountInfoVideoNumString = null;
        String mMHomeVideoCountInfoConsultNumString = null;
        HomeVideoCountInfo mMHomeVideoCountInfo = this.mMHomeVideoCountInfo;

        // 0x3fd covers every bit except 0x2, the HomeShow bit; none of the values read below come
        // from HomeShow.
        if ((dirtyFlags & 0x3fdL) != 0) {
                if ((dirtyFlags & 0x301L) != 0) {
                    // read mHomeVideoCountInfo.fastNum
                    mMHomeVideoCountInfoFastNumString = String.valueOf(mMHomeVideoCountInfo != null ? mMHomeVideoCountInfo.getFastNum() : 0);
                }
                if ((dirtyFlags & 0x211L) != 0 && mMHomeVideoCountInfo != null) {
                    // read mHomeVideoCountInfo.imageName
                    mMHomeVideoCountInfoImageName = mMHomeVideoCountInfo.getImageName();
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    // read mHomeVideoCountInfo.videoName
                    mMHomeVideoCountInfoVideoNameString = String.valueOf(mMHomeVideoCountInfo != null ? mMHomeVideoCountInfo.getVideoName() : null);
                }
                // everDay and the listener have no property bit of their own, so they refresh only
                // through 0x1 or 0x200: a new object, an _all change or invalidateAll.
                if ((dirtyFlags & 0x201L) != 0 && mMHomeVideoCountInfo != null) {
                    // the click listener is created once and reused for every rebind
                    if (this.mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener == null) {
                        this.mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself here, because the value is non-null
                    // inside this branch.
                    mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener = this.mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener.setValue(mMHomeVideoCountInfo);
                    // read mHomeVideoCountInfo.everDay
                    mMHomeVideoCountInfoEverDay = mMHomeVideoCountInfo.getEverDay();
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    // read mHomeVideoCountInfo.imageTextNum
                    mMHomeVideoCountInfoImageTextNumString = String.valueOf(mMHomeVideoCountInfo != null ? mMHomeVideoCountInfo.getImageTextNum() : 0);
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    // read mHomeVideoCountInfo.outpatientNum
                    mMHomeVideoCountInfoOutpatientNumString = String.valueOf(mMHomeVideoCountInfo != null ? mMHomeVideoCountInfo.getOutpatientNum() : 0);
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    // read mHomeVideoCountInfo.videoNum
                    mMHomeVideoCountInfoVideoNumString = String.valueOf(mMHomeVideoCountInfo != null ? mMHomeVideoCountInfo.getVideoNum() : 0);
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    // read mHomeVideoCountInfo.consultNum
                    mMHomeVideoCountInfoConsultNumString = String.valueOf(mMHomeVideoCountInfo != null ? mMHomeVideoCountInfo.getConsultNum() : 0);
                }
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // When the info object is null, the local listener stays null and null is passed in,
            // replacing any previous listener.
            this.mboundView0.setOnClickListener(mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.tvHomeCenterMonth, mMHomeVideoCountInfoEverDay);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, mMHomeVideoCountInfoImageName);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, mMHomeVideoCountInfoVideoNameString);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, mMHomeVideoCountInfoFastNumString);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // outpatientNum feeds the hospital consult count, imageTextNum the image inquiry
            // count, consultNum the online count and videoNum the video inquiry count.
            TextViewBindingAdapter.setText(this.tvHomeHospitalConsultCount, mMHomeVideoCountInfoOutpatientNumString);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeIamgeInquiryCount, mMHomeVideoCountInfoImageTextNumString);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeOnlineCount, mMHomeVideoCountInfoConsultNumString);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeVideoInquiryCount, mMHomeVideoCountInfoVideoNumString);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private HomeVideoCountInfo value;
        /**
         * Returns this so it can be assigned inline; a null value yields null, so no listener
         * object is attached for a missing info object.
         */
        public OnClickListenerImpl setValue(HomeVideoCountInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click, with the clicked view, to the info object's onDetailList.
            value.onDetailList(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mHomeVideoCountInfo
        flag 1 (0x2L): mHomeShow
        flag 2 (0x4L): mHomeVideoCountInfo.consultNum
        flag 3 (0x8L): mHomeVideoCountInfo.imageTextNum
        flag 4 (0x10L): mHomeVideoCountInfo.imageName
        flag 5 (0x20L): mHomeVideoCountInfo.videoNum
        flag 6 (0x40L): mHomeVideoCountInfo.videoName
        flag 7 (0x80L): mHomeVideoCountInfo.outpatientNum
        flag 8 (0x100L): mHomeVideoCountInfo.fastNum
        flag 9 (0x200L): null
    flag mapping end*/
}
