/*
 * Binds one IhcItem to a row: its name and a formatted participant count go into two text views,
 * and a click on the root LinearLayout is forwarded to the item's onClickItem. Setting the item,
 * or a property notice from it, ORs a bit into mDirtyFlags and requests a rebind. Bit 0x1 means a
 * whole new item, 0x2 the name, 0x4 the participant count, and 0x8 is the full refresh set by
 * invalidateAll. executeBindings takes and clears those bits under the lock, then reads and writes
 * only what the set bits reach.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.IhcItem;

public class MemberIHCItemBindingImpl extends MemberIHCItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_mine_my_favourite is found by id into slot 3 of the array built by mapBindings; the
        // constructor hands that slot to the base class as a RelativeLayout.
        sViewsWithIds.put(R.id.view_mine_my_favourite, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mMIhcItemOnClickItemAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MemberIHCItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into 4 slots: slot 0 is kept as the root
        // LinearLayout, slots 1 and 2 become TextViews and slot 3 the RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MemberIHCItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the IhcItem, is watched
        // through updateRegistration.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIhcMineCount.setTag(null);
        this.tvIhcMineName.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which every view mask (0x9, 0xb, 0xd) includes, so the first
        // executeBindings fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because 0x8 on its own passes every check
                // in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so this reports true from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.mIhcItem is accepted; other ids return false. A value that is not an IhcItem
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.mIhcItem == variableId) {
            setMIhcItem((IhcItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMIhcItem(@Nullable IhcItem MIhcItem) {
        // Moves the slot-0 observer to the new item, so its property notices arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, MIhcItem);
        this.mMIhcItem = MIhcItem;
        synchronized(this) {
            // 0x1 is inside every mask, so a new item re-reads the listener, the name and the
            // count.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mIhcItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMIhcItem((IhcItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMIhcItem(IhcItem MIhcItem, int fieldId) {
        // BR._all is handled like a new item through 0x1; a property id not listed here returns
        // false and marks nothing.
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
        else if (fieldId == BR.participantsNum) {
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
        // Flags are copied and zeroed under the lock, so a change that arrives while the views are
        // written sets new bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mIhcItemName = null;
        java.lang.String tvIhcMineCountPublicPatientText = null;
        int mIhcItemParticipantsNum = 0;
        cn.elbefen.core.module.mine.IhcItem mIhcItem = mMIhcItem;
        OnClickListenerImpl mIhcItemOnClickItemAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // The listener is rebuilt only for 0x1 or 0x8. One OnClickListenerImpl is reused and
            // pointed at the current item; with a null item the local stays null and the root
            // loses its click listener.
            if ((dirtyFlags & 0x9L) != 0) {

                if (mIhcItem != null) {
                    // read mIhcItem::onClickItem
                    mIhcItemOnClickItemAndroidViewViewOnClickListener = (((mMIhcItemOnClickItemAndroidViewViewOnClickListener == null) ? (mMIhcItemOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMIhcItemOnClickItemAndroidViewViewOnClickListener).setValue(mIhcItem));
                }
            }
        }
        // 0xd is 0x1, 0x4 or 0x8. For example, a count of 12 is passed as the single format
        // argument of R.string.ihc_member; with a null item 0 is formatted instead.
        if ((dirtyFlags & 0xdL) != 0) {

                if (mIhcItem != null) {
                    // read mIhcItem.participantsNum
                    mIhcItemParticipantsNum = mIhcItem.getParticipantsNum();
                }


                // read tvIhcMineCount.getResources().getString(R.string.ihc_member, mIhcItem.participantsNum)
                tvIhcMineCountPublicPatientText = tvIhcMineCount.getResources().getString(R.string.ihc_member, mIhcItemParticipantsNum);
        }
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null item the name stays null, and that null is what the name view
                // receives.
                if (mIhcItem != null) {
                    // read mIhcItem.name
                    mIhcItemName = mIhcItem.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Each view is written under the same mask that computed its value, so a view is never
            // set from a local that was skipped.
            this.mboundView0.setOnClickListener(mIhcItemOnClickItemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIhcMineCount, tvIhcMineCountPublicPatientText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIhcMineName, mIhcItemName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.mine.IhcItem value;
        public OnClickListenerImpl setValue(cn.elbefen.core.module.mine.IhcItem value) {
            this.value = value;
            // Returning null for a null item lets the caller clear the click listener rather than
            // attach one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is set through setValue, which hands this listener out only when value is
            // non-null.
            this.value.onClickItem(view); 
        }
    }

    /* flag mapping
        flag 0 (0x1L): mIhcItem
        flag 1 (0x2L): mIhcItem.name
        flag 2 (0x4L): mIhcItem.participantsNum
        flag 3 (0x8L): null
    flag mapping end*/
}
