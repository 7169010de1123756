/*
 * Binds a TeletextOrderInfo and its PatientResp to a row layout of five text views and a clickable
 * root LinearLayout. The setters and the observable property callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and updates only the views whose masks meet them. Registration slots 0 and 1 tie each
 * bound object to its property callbacks, so onFieldChange can turn a property id into the bit of
 * one view. The root's click handler is one reused OnClickListenerImpl that forwards to the order
 * info's onClickItem.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;

public class SearchPatientItemBindingImpl extends SearchPatientItemBinding {

    /**
     * No included layouts. sViewsWithIds maps the two views that are found by id, not by binding
     * tag, to their fixed slots 6 and 7 in the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.consultation_txt_nameandphon, 6);
        sViewsWithIds.put(R.id.consultation_view_sex, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Cached across rebinds: it is created only while null and never reset, so each binding
     * instance builds at most one listener object.
     */
    private OnClickListenerImpl mMTeletextOrderInfoOnClickItemAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SearchPatientItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eight slots: 0 is the root LinearLayout, 1 to 5 are the text views that carry bindings,
        // and 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchPatientItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the registration indices 0 and 1 used
        // by the two setters.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so their tags are free once binding is set up.
        this.consultationTxtBirthday.setTag(null);
        this.consultationTxtIdNumber.setTag(null);
        this.consultationTxtName.setTag(null);
        this.consultationTxtPhon.setTag(null);
        this.consultationTxtSex.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and sets the click
        // handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 is in every mask in executeBindings, so this
                // one bit forces each view to refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller learns the variable does not belong
        // to this layout.
        if (BR.mTeletextOrderInfo == variableId) {
            setMTeletextOrderInfo((TeletextOrderInfo) variable);
        }
        else if (BR.mPatientResp == variableId) {
            setMPatientResp((TeletextOrderInfo.PatientResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMTeletextOrderInfo(@Nullable TeletextOrderInfo MTeletextOrderInfo) {
        // Points slot 0 at the new object so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, MTeletextOrderInfo);
        this.mMTeletextOrderInfo = MTeletextOrderInfo;
        synchronized(this) {
            // Only bit 0x1 is set, and it appears only in mask 0x81, so a new order info rebinds
            // the click listener but leaves every text view alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mTeletextOrderInfo);
        super.requestRebind();
    }
    public void setMPatientResp(@Nullable TeletextOrderInfo.PatientResp MPatientResp) {
        updateRegistration(1, MPatientResp);
        this.mMPatientResp = MPatientResp;
        synchronized(this) {
            // Bit 0x2 is in every text mask (0x86, 0x8a, 0x92, 0xa2, 0xc2), so replacing the
            // patient refreshes all five texts but not the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mPatientResp);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the order info, 1 for the
        // patient. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMTeletextOrderInfo((TeletextOrderInfo) object, fieldId);
            case 1 :
                return onChangeMPatientResp((TeletextOrderInfo.PatientResp) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMTeletextOrderInfo(TeletextOrderInfo MTeletextOrderInfo, int fieldId) {
        // The order info reacts only to a whole-object change. Any other property id returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMPatientResp(TeletextOrderInfo.PatientResp MPatientResp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.mobile) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.sex) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.idNo) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a change made while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMPatientRespMobile = null;
        java.lang.String mMPatientRespBirthday = null;
        java.lang.String androidDatabindingInvObj0Sex = null;
        java.lang.String mMPatientRespName = null;
        TeletextOrderInfo mTeletextOrderInfo = mMTeletextOrderInfo;
        TeletextOrderInfo.PatientResp mPatientResp = mMPatientResp;
        java.lang.String androidDatabindingTernaryMPatientResp1Sex1 = null;
        char androidDatabindingTernaryMPatientResp1Sex10 = '0';
        boolean androidDatabindingInvObj0SexTernaryMPatientResp1Sex10 = false;
        char androidDatabindingTernaryMPatientResp1Sex11 = '0';
        java.lang.String mMPatientRespIdNo = null;

        OnClickListenerImpl mTeletextOrderInfoOnClickItemAndroidViewViewOnClickListener = null;
        // Mask 0x86 covers the name bit, a replaced patient, or full invalidation. With a null
        // patient the name stays null, and null is passed to setText.
        if ((dirtyFlags & 0x86L) != 0) {
                if (mPatientResp != null) {
                    // read mMPatientResp.getName()
                    mMPatientRespName = mPatientResp.getName();
                }
        }
        if ((dirtyFlags & 0x92L) != 0) {
                if (mPatientResp != null) {
                    // read mMPatientResp.getSex()
                    androidDatabindingInvObj0Sex = mPatientResp.getSex();
                }
                // read String.valueOf('1').equals(mMPatientResp.getSex())
                androidDatabindingTernaryMPatientResp1Sex10 = '1';
                // Calling equals on the constant "1" makes a null sex give false instead of
                // throwing. So a null patient, a null sex, or any value other than "1" selects the
                // second literal in the ternary below.
                androidDatabindingInvObj0SexTernaryMPatientResp1Sex10 = java.lang.String.valueOf(androidDatabindingTernaryMPatientResp1Sex10).equals(androidDatabindingInvObj0Sex);
            if((dirtyFlags & 0x92L) != 0) {
                if(androidDatabindingInvObj0SexTernaryMPatientResp1Sex10) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read String.valueOf('1').equals(mMPatientResp.getSex()) ? '男' : '女'
                androidDatabindingTernaryMPatientResp1Sex11 = ((androidDatabindingInvObj0SexTernaryMPatientResp1Sex10) ? ('男') : ('女'));


                // read String.valueOf(String.valueOf('1').equals(mMPatientResp.getSex()) ? '男' : '女')
                androidDatabindingTernaryMPatientResp1Sex1 = java.lang.String.valueOf(androidDatabindingTernaryMPatientResp1Sex11);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                if (mPatientResp != null) {
                    // read mMPatientResp.getIdNo()
                    mMPatientRespIdNo = mPatientResp.getIdNo();
                }
        }
        if ((dirtyFlags & 0x8aL) != 0) {
                if (mPatientResp != null) {
                    // read mMPatientResp.getMobile()
                    mMPatientRespMobile = mPatientResp.getMobile();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {
                if (mPatientResp != null) {
                    // read mMPatientResp.getBirthday()
                    mMPatientRespBirthday = mPatientResp.getBirthday();
                }
        }
            // Mask 0x81: only a replaced order info or full invalidation rebinds the listener.
            // Patient changes never touch it.
            if ((dirtyFlags & 0x81L) != 0) {

                    // When the order info is null the local listener stays null, and
                    // setOnClickListener(null) later removes the root's handler.
                    if (mTeletextOrderInfo != null) {
                        // reuse the cached click listener
                        if (mMTeletextOrderInfoOnClickItemAndroidViewViewOnClickListener == null) {
                            mMTeletextOrderInfoOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mTeletextOrderInfoOnClickItemAndroidViewViewOnClickListener = mMTeletextOrderInfoOnClickItemAndroidViewViewOnClickListener.setValue(mTeletextOrderInfo);

        }
            }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtBirthday, mMPatientRespBirthday);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtIdNumber, mMPatientRespIdNo);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtName, mMPatientRespName);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtPhon, mMPatientRespMobile);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtSex, androidDatabindingTernaryMPatientResp1Sex1);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView0.setOnClickListener(mTeletextOrderInfoOnClickItemAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the order info from the latest setValue call. onClick forwards the clicked view to
         * that object's onClickItem.
         */
        private TeletextOrderInfo value;
        public OnClickListenerImpl setValue(TeletextOrderInfo value) {
            this.value = value;
            // Returns null for a null value, so the result can go straight to setOnClickListener
            // and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickItem(arg0);
        }
    }
}
