/*
 * Keeps one doctor row in step with an observable DoctorCard: the row's click listener, the check
 * box state and the name text. setMDoctorCard registers the card in observable slot 0. Its
 * property notifications reach onFieldChange, which sets one dirty bit for each property.
 * executeBindings then reads only the getters whose bits are set. Bit 0x8, set only by
 * invalidateAll, makes all three views refresh.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.message.DoctorCard;

/**
 * Binds one DoctorCard: the row click toggles the card through onClickItem, the check box shows
 * dataStatisticsOpen and the text view the doctor's name.
 */
public class ChatDoctorCardDateBindingImpl extends ChatDoctorCardDateBinding {

    /**
     * There are no included layouts or views looked up by id alone, so mapBindings fills only
     * three slots: the row, the check box and the name text.
     */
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
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImpl mMDoctorCardOnClickItemAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 3 sizes the bindings array for the views at indices 0 to 2, and the private constructor
     * casts them to LinearLayout, CheckBox and TextView in that order.
     */
    public ChatDoctorCardDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatDoctorCardDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the DoctorCard.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Fills every view on the first pass; with no card the check box is set unchecked, the
        // text receives null and the row's click listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside every mask in executeBindings (0x9, 0xb, 0xd), so this bit alone
                // refreshes all views.
                mDirtyFlags = 0x8L;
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
        // Only BR.mDoctorCard is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.mDoctorCard == variableId) {
            setMDoctorCard((DoctorCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMDoctorCard(@Nullable DoctorCard MDoctorCard) {
        // Moves the change listener from the previous card to this one before storing it; a null
        // card only unregisters the previous one.
        updateRegistration(0, MDoctorCard);
        this.mMDoctorCard = MDoctorCard;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new card rewrites the check state, the name and
            // the click target.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mDoctorCard);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMDoctorCard((DoctorCard) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMDoctorCard(DoctorCard MDoctorCard, int fieldId) {
        // BR._all is handled like a new card; an unknown property id returns false and does not
        // trigger a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dataStatisticsOpen) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.doctorName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets changes made during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorCard mMDoctorCard = this.mMDoctorCard;
        // These are the values used when the card is null: the check box unchecked and no name
        // text.
        boolean mMDoctorCardDataStatisticsOpen = false;
        java.lang.String mMDoctorCardDoctorName = null;
        OnClickListenerImpl mMDoctorCardOnClickItemListener = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // For example, a doctorName change sets 0x4: 0x4 & 0xb is 0 and 0x4 & 0xd is 4, so
            // only getDoctorName is read and only the text view is written.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (mMDoctorCard != null) {
                        // read mMDoctorCard.dataStatisticsOpen
                        mMDoctorCardDataStatisticsOpen = mMDoctorCard.isDataStatisticsOpen();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (mMDoctorCard != null) {
                        // read mMDoctorCard.doctorName
                        mMDoctorCardDoctorName = mMDoctorCard.getDoctorName();
                    }
            }
            // The listener depends only on the card object, so its mask 0x9 covers just a new card
            // or a full refresh.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (mMDoctorCard != null) {
                        // read mMDoctorCard::onClickItem
                        mMDoctorCardOnClickItemListener = (((this.mMDoctorCardOnClickItemAndroidViewViewOnClickListener == null) ? (this.mMDoctorCardOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMDoctorCardOnClickItemAndroidViewViewOnClickListener).setValue(mMDoctorCard));
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The click handler goes on the row container at index 0; the check box at index 1
            // receives only its checked state from this binding.
            this.mboundView0.setOnClickListener(mMDoctorCardOnClickItemListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an unchanged value does not fire the check box's change listeners.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, mMDoctorCardDataStatisticsOpen);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMDoctorCardDoctorName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DoctorCard value;
        /**
         * One listener is reused for each binding; a null card returns null, so no listener is
         * installed.
         */
        public OnClickListenerImpl setValue(DoctorCard value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the click to the card, which setValue stored before the listener was
            // installed.
            this.value.onClickItem(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mDoctorCard
        flag 1 (0x2L): mDoctorCard.dataStatisticsOpen
        flag 2 (0x4L): mDoctorCard.doctorName
        flag 3 (0x8L): null
    flag mapping end*/
}
