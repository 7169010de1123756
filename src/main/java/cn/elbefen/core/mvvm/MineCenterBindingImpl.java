/*
 * Keeps the views of a statistics panel in step with one HomeVideoCountInfo: eight integer counts
 * are shown as decimal text, a day string is shown as is, and clicks on the root layout go to the
 * object's onDetailList. Changes enter through setMHomeVideoCountInfo, setVariable or property
 * notifications routed to onFieldChange, and each of these only sets bits in mDirtyFlags.
 * executeBindings later takes and clears those bits and rewrites just the views whose masks they
 * hit. Bit 0 means the object itself changed, bits 1 to 8 stand for one property each, and bit 9
 * is a full refresh from invalidateAll, so every view mask includes bits 0 and 9.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.patient.HomeVideoCountInfo;

public class MineCenterBindingImpl extends MineCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by resource id get binding slots 10 to 13, after slots 0 to 9 that hold
        // the views this class writes to, which is why mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_home_online_count_text, 10);
        sViewsWithIds.put(R.id.tv_home_iamge_inquiry_count_text, 11);
        sViewsWithIds.put(R.id.tv_home_video_inquiry_count_text, 12);
        sViewsWithIds.put(R.id.tv_home_hospital_consult_count_text, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These four count views are held here rather than on the base class; in order they show
     * consultVideoNum, fastNum, telephoneConsultationNum and telephoneConsultNum.
     */
    @NonNull
    private final cn.elbefen.core.view.home.HomeTextView mboundView5;
    @NonNull
    private final cn.elbefen.core.view.home.HomeTextView mboundView6;
    @NonNull
    private final cn.elbefen.core.view.home.HomeTextView mboundView7;
    @NonNull
    private final cn.elbefen.core.view.home.HomeTextView mboundView8;
    // variables
    @Nullable
    private MineCenterBindingImpl.OnClickListenerImpl mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener;

    /**
     * Maps the inflated tree into a 14-slot array and hands it to the private constructor, which
     * picks views out of it by index.
     */
    public MineCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MineCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; only the HomeVideoCountInfo is watched, as
        // field 0.
        super(bindingComponent, root, 1
            , (cn.elbefen.core.view.home.HomeTextView) bindings[1]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[9]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[13]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[3]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[11]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[2]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[10]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[4]
            , (cn.elbefen.core.view.home.HomeTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag now that the view is held in a field; each bound view below gets
        // the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView5 = (cn.elbefen.core.view.home.HomeTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (cn.elbefen.core.view.home.HomeTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (cn.elbefen.core.view.home.HomeTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (cn.elbefen.core.view.home.HomeTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvHomeCenterMonth.setTag(null);
        this.tvHomeHospitalConsultCount.setTag(null);
        this.tvHomeIamgeInquiryCount.setTag(null);
        this.tvHomeOnlineCount.setTag(null);
        this.tvHomeVideoInquiryCount.setTag(null);
        // Links this binding to its root view so it can be found again from that view.
        setRootTag(root);
        // Schedules a first pass even before any HomeVideoCountInfo is set; with no object every
        // count shows "0" and the day text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is bit 9, which every mask in executeBindings contains, so all views are
                // rewritten; the assignment replaces any bits set earlier instead of adding to
                // them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other returns false so the caller can tell it
        // was not used, and a value of the wrong type fails with ClassCastException in the cast.
        if (BR.mHomeVideoCountInfo == variableId) {
            setMHomeVideoCountInfo((HomeVideoCountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMHomeVideoCountInfo(@Nullable HomeVideoCountInfo MHomeVideoCountInfo) {
        // Moves the change listener from the old object to the new one under local field 0, so
        // later property notifications from this object arrive at onFieldChange.
        updateRegistration(0, MHomeVideoCountInfo);
        this.mMHomeVideoCountInfo = MHomeVideoCountInfo;
        synchronized(this) {
            // Bit 0 alone refreshes every view, since each view mask includes it.
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change to listeners of this binding, then schedules a pass rather
        // than binding at once.
        notifyPropertyChanged(BR.mHomeVideoCountInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; returning true tells the base class a rebind is needed, and
        // false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeMHomeVideoCountInfo((HomeVideoCountInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMHomeVideoCountInfo(HomeVideoCountInfo MHomeVideoCountInfo, int fieldId) {
        // A change of unspecified properties is treated like replacing the object: bit 0 is set,
        // and every view mask covers it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.consultNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.imageTextNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.videoNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.consultVideoNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.fastNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.telephoneConsultationNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.telephoneConsultNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.outpatientNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // An unknown property id leaves the flags untouched and causes no rebind; everDay has no
        // branch of its own here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults when the object is null: counts stay 0 and so display as "0",
        // while the day text and click listener stay null.
        java.lang.String mHomeVideoCountInfoConsultVideoNumJavaLangStringValueOfMHomeVideoCountInfoGetConsultVideoNum = null;
        // This local shadows the cached field of the same name and stays null unless an object is
        // present, which is how the root's click listener gets removed once the variable is
        // cleared.
        cn.elbefen.core.mvvm.MineCenterBindingImpl.OnClickListenerImpl mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener = null;
        int mHomeVideoCountInfoFastNum = 0;
        java.lang.String mHomeVideoCountInfoFastNumJavaLangStringValueOfMHomeVideoCountInfoGetFastNum = null;
        int mHomeVideoCountInfoTelephoneConsultNum = 0;
        java.lang.String mHomeVideoCountInfoTelephoneConsultNumJavaLangStringValueOfMHomeVideoCountInfoGetTelephoneConsultNum = null;
        int mHomeVideoCountInfoOutpatientNum = 0;
        java.lang.String mHomeVideoCountInfoOutpatientNumJavaLangStringValueOfMHomeVideoCountInfoGetOutpatientNum = null;
        java.lang.String mHomeVideoCountInfoGetEverDay = null;
        int mHomeVideoCountInfoImageTextNum = 0;
        java.lang.String mHomeVideoCountInfoImageTextNumJavaLangStringValueOfMHomeVideoCountInfoGetImageTextNum = null;
        int mHomeVideoCountInfoConsultNum = 0;
        java.lang.String mHomeVideoCountInfoConsultNumJavaLangStringValueOfMHomeVideoCountInfoGetConsultNum = null;
        // Reads the variable once so the whole pass works on the same reference.
        HomeVideoCountInfo mHomeVideoCountInfo = mMHomeVideoCountInfo;
        int mHomeVideoCountInfoVideoNum = 0;
        java.lang.String mHomeVideoCountInfoVideoNumJavaLangStringValueOfMHomeVideoCountInfoGetVideoNum = null;
        int mHomeVideoCountInfoConsultVideoNum = 0;
        int mHomeVideoCountInfoTelephoneConsultationNum = 0;
        java.lang.String mHomeVideoCountInfoTelephoneConsultationNumJavaLangStringValueOfMHomeVideoCountInfoGetTelephoneConsultationNum = null;

        // 0x3ff covers all ten flags, so the reads below are skipped when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is bits 0 and 9 plus one property bit; 0x281 adds bit 7,
            // telephoneConsultNum.
            if ((dirtyFlags & 0x281L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.telephoneConsultNum
                        mHomeVideoCountInfoTelephoneConsultNum = mHomeVideoCountInfo.getTelephoneConsultNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.telephoneConsultNum)
                    mHomeVideoCountInfoTelephoneConsultNumJavaLangStringValueOfMHomeVideoCountInfoGetTelephoneConsultNum = java.lang.String.valueOf(mHomeVideoCountInfoTelephoneConsultNum);
            }
            // 0x221 adds bit 5, fastNum.
            if ((dirtyFlags & 0x221L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.fastNum
                        mHomeVideoCountInfoFastNum = mHomeVideoCountInfo.getFastNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.fastNum)
                    mHomeVideoCountInfoFastNumJavaLangStringValueOfMHomeVideoCountInfoGetFastNum = java.lang.String.valueOf(mHomeVideoCountInfoFastNum);
            }
            // 0x211 adds bit 4, consultVideoNum.
            if ((dirtyFlags & 0x211L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.consultVideoNum
                        mHomeVideoCountInfoConsultVideoNum = mHomeVideoCountInfo.getConsultVideoNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.consultVideoNum)
                    mHomeVideoCountInfoConsultVideoNumJavaLangStringValueOfMHomeVideoCountInfoGetConsultVideoNum = java.lang.String.valueOf(mHomeVideoCountInfoConsultVideoNum);
            }
            // 0x241 adds bit 6, telephoneConsultationNum.
            if ((dirtyFlags & 0x241L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.telephoneConsultationNum
                        mHomeVideoCountInfoTelephoneConsultationNum = mHomeVideoCountInfo.getTelephoneConsultationNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.telephoneConsultationNum)
                    mHomeVideoCountInfoTelephoneConsultationNumJavaLangStringValueOfMHomeVideoCountInfoGetTelephoneConsultationNum = java.lang.String.valueOf(mHomeVideoCountInfoTelephoneConsultationNum);
            }
            // 0x201 has no property bit, so the click listener and everDay are refreshed only when
            // the object is replaced or on a full refresh.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (mHomeVideoCountInfo != null) {
                        // One listener instance is created lazily and reused across passes;
                        // setValue points it at the current object.
                        if (this.mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener == null) {
                            this.mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener = this.mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener.setValue(mHomeVideoCountInfo);

                        // read mHomeVideoCountInfo.everDay
                        mHomeVideoCountInfoGetEverDay = mHomeVideoCountInfo.getEverDay();
                    }
            }
            // 0x205 adds bit 2, imageTextNum.
            if ((dirtyFlags & 0x205L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.imageTextNum
                        mHomeVideoCountInfoImageTextNum = mHomeVideoCountInfo.getImageTextNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.imageTextNum)
                    mHomeVideoCountInfoImageTextNumJavaLangStringValueOfMHomeVideoCountInfoGetImageTextNum = java.lang.String.valueOf(mHomeVideoCountInfoImageTextNum);
            }
            // 0x301 adds bit 8, outpatientNum.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.outpatientNum
                        mHomeVideoCountInfoOutpatientNum = mHomeVideoCountInfo.getOutpatientNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.outpatientNum)
                    mHomeVideoCountInfoOutpatientNumJavaLangStringValueOfMHomeVideoCountInfoGetOutpatientNum = java.lang.String.valueOf(mHomeVideoCountInfoOutpatientNum);
            }
            // 0x209 adds bit 3, videoNum.
            if ((dirtyFlags & 0x209L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.videoNum
                        mHomeVideoCountInfoVideoNum = mHomeVideoCountInfo.getVideoNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.videoNum)
                    mHomeVideoCountInfoVideoNumJavaLangStringValueOfMHomeVideoCountInfoGetVideoNum = java.lang.String.valueOf(mHomeVideoCountInfoVideoNum);
            }
            // 0x203 adds bit 1, consultNum.
            if ((dirtyFlags & 0x203L) != 0) {
                    if (mHomeVideoCountInfo != null) {
                        // read mHomeVideoCountInfo.consultNum
                        mHomeVideoCountInfoConsultNum = mHomeVideoCountInfo.getConsultNum();
                    }


                    // read String.valueOf(mHomeVideoCountInfo.consultNum)
                    mHomeVideoCountInfoConsultNumJavaLangStringValueOfMHomeVideoCountInfoGetConsultNum = java.lang.String.valueOf(mHomeVideoCountInfoConsultNum);
            }
        }
        // Views are written only after all values are read, each under the same mask that guarded
        // the read of its value, so a view never gets a value left uncomputed this pass.
        if ((dirtyFlags & 0x201L) != 0) {

            // A null listener here clears click handling left over from an earlier object.
            this.mboundView0.setOnClickListener(mMHomeVideoCountInfoOnDetailListAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeCenterMonth, mHomeVideoCountInfoGetEverDay);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mHomeVideoCountInfoConsultVideoNumJavaLangStringValueOfMHomeVideoCountInfoGetConsultVideoNum);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mHomeVideoCountInfoFastNumJavaLangStringValueOfMHomeVideoCountInfoGetFastNum);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mHomeVideoCountInfoTelephoneConsultationNumJavaLangStringValueOfMHomeVideoCountInfoGetTelephoneConsultationNum);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mHomeVideoCountInfoTelephoneConsultNumJavaLangStringValueOfMHomeVideoCountInfoGetTelephoneConsultNum);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeHospitalConsultCount, mHomeVideoCountInfoOutpatientNumJavaLangStringValueOfMHomeVideoCountInfoGetOutpatientNum);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeIamgeInquiryCount, mHomeVideoCountInfoImageTextNumJavaLangStringValueOfMHomeVideoCountInfoGetImageTextNum);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeOnlineCount, mHomeVideoCountInfoConsultNumJavaLangStringValueOfMHomeVideoCountInfoGetConsultNum);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeVideoInquiryCount, mHomeVideoCountInfoVideoNumJavaLangStringValueOfMHomeVideoCountInfoGetVideoNum);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomeVideoCountInfo value;
        /**
         * Returns null for a null object so the caller installs no listener rather than one that
         * would fail when clicked.
         */
        public OnClickListenerImpl setValue(HomeVideoCountInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the object last passed to setValue.
            this.value.onDetailList(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mHomeVideoCountInfo
        flag 1 (0x2L): mHomeVideoCountInfo.consultNum
        flag 2 (0x4L): mHomeVideoCountInfo.imageTextNum
        flag 3 (0x8L): mHomeVideoCountInfo.videoNum
        flag 4 (0x10L): mHomeVideoCountInfo.consultVideoNum
        flag 5 (0x20L): mHomeVideoCountInfo.fastNum
        flag 6 (0x40L): mHomeVideoCountInfo.telephoneConsultationNum
        flag 7 (0x80L): mHomeVideoCountInfo.telephoneConsultNum
        flag 8 (0x100L): mHomeVideoCountInfo.outpatientNum
        flag 9 (0x200L): null
    flag mapping end*/
}
