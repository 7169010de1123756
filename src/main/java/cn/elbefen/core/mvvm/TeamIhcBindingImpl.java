/*
 * Keeps the member grid, the nickname text and the hand-over entry in step with a TeamIhcViewModel
 * and an AdapterTeamIhc. The two setters and the model's property callbacks never touch views.
 * They only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * all bits in one locked step, reads only the model properties whose bits are set, and writes them
 * to the views.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.adapter.message.AdapterTeamIhc;
import cn.elbefen.core.view.message.viewmodel.TeamIhcViewModel;

/**
 * Binds a TeamIhcViewModel and an AdapterTeamIhc: the grid gets the adapter and the model's
 * member list, the nickname row shows the own nickname in the group and edits it through
 * setName, and the hand-over entry shows only for the leader (isLeader 1).
 */
public class TeamIhcBindingImpl extends TeamIhcBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that are found
     * only by id.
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
    private final android.widget.GridView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mMTeamIhcViewModelSetNameAndroidViewViewOnClickListener;
    /**
     * Both listener objects start null, are created on the first bind with a non-null model and
     * are reused afterwards; a rebind only points them at the current model.
     */
    private OnClickListenerImpl1 mMTeamIhcViewModelOnTeamLeaderMakeOverAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TeamIhcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of tagged views. mapBindings returns them in an array indexed by tag
        // number, which the private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TeamIhcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields: the view model, handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each view's tag drops the marker that mapBindings used to find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.GridView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Setting the full-refresh bit makes the first executeBindings write every view, even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and appears in every mask in executeBindings, so
                // each view is rewritten from the current variables, or from the defaults when
                // they are null.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so a non-zero flag word is the only pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids from other layouts fall through to false, so the caller can tell the variable does
        // not belong here; a non-null value of the wrong type throws ClassCastException from the
        // cast.
        if (BR.mTeamIhcViewModel == variableId) {
            setMTeamIhcViewModel((TeamIhcViewModel) variable);
        }
        else if (BR.mAdapterTeamIhc == variableId) {
            setMAdapterTeamIhc((AdapterTeamIhc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMTeamIhcViewModel(@Nullable TeamIhcViewModel MTeamIhcViewModel) {
        // updateRegistration moves the observer on local field 0 from the old model to the new
        // one, so only the new model's property changes reach onFieldChange.
        updateRegistration(0, MTeamIhcViewModel);
        this.mMTeamIhcViewModel = MTeamIhcViewModel;
        synchronized(this) {
            // Bit 0x1 is in every model-related mask, so a new model, null included, refreshes the
            // list, the nickname, the visibility and both listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mTeamIhcViewModel);
        super.requestRebind();
    }
    @Override
    public void setMAdapterTeamIhc(@Nullable AdapterTeamIhc MAdapterTeamIhc) {
        // The adapter is not observed; only replacing it rebinds.
        this.mMAdapterTeamIhc = MAdapterTeamIhc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mAdapterTeamIhc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other local id returns false, which tells the base class that no rebind is
                // needed.
                return onChangeMTeamIhcViewModel((TeamIhcViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMTeamIhcViewModel(TeamIhcViewModel MTeamIhcViewModel, int fieldId) {
        // BR._all means the model reported every property as changed, which is handled like a
        // replaced model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.teamIhc) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isLeader) {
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
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamIhcViewModel mMTeamIhcViewModel = this.mMTeamIhcViewModel;
        AdapterTeamIhc mMAdapterTeamIhc = this.mMAdapterTeamIhc;
        java.util.List<cn.elbefen.core.module.message.TeamIhc> mMTeamIhcViewModelTeamIhc = null;
        java.lang.String mMTeamIhcViewModelNickName = null;
        // These defaults stand when the model is null: no list, no nickname and isLeader 0, which
        // hides the hand-over entry.
        int mMTeamIhcViewModelIsLeader = 0;
        int mMTeamIhcViewModelIsLeaderInt1ViewVISIBLEViewGONE = 0;
        OnClickListenerImpl mMTeamIhcViewModelSetNameListener = null;
        OnClickListenerImpl1 mMTeamIhcViewModelOnTeamLeaderMakeOverListener = null;

        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x25 is 0x20 | 0x4 | 0x1, so the list is reread on a full refresh, a new model or a
            // teamIhc change, and at no other time.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (mMTeamIhcViewModel != null) {
                        // read mMTeamIhcViewModel.teamIhc
                        mMTeamIhcViewModelTeamIhc = mMTeamIhcViewModel.getTeamIhc();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (mMTeamIhcViewModel != null) {
                        // read mMTeamIhcViewModel.nickName
                        mMTeamIhcViewModelNickName = mMTeamIhcViewModel.getNickName();
                    }
            }
            // Only isLeader exactly 1 gives VISIBLE; 0, 2 or a null model give GONE, which also
            // removes the entry's layout space.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (mMTeamIhcViewModel != null) {
                        // read mMTeamIhcViewModel.isLeader
                        mMTeamIhcViewModelIsLeader = mMTeamIhcViewModel.getIsLeader();
                    }
                    // read mMTeamIhcViewModel.isLeader == 1 ? View.VISIBLE : View.GONE
                    mMTeamIhcViewModelIsLeaderInt1ViewVISIBLEViewGONE = ((mMTeamIhcViewModelIsLeader == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listeners depend only on which model instance is bound, so they are rebuilt just for
            // 0x21 (full refresh or new model); with a null model both stay null.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (mMTeamIhcViewModel != null) {
                        // read mMTeamIhcViewModel::setName
                        mMTeamIhcViewModelSetNameListener = (((this.mMTeamIhcViewModelSetNameAndroidViewViewOnClickListener == null) ? (this.mMTeamIhcViewModelSetNameAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMTeamIhcViewModelSetNameAndroidViewViewOnClickListener).setValue(mMTeamIhcViewModel));
                        // read mMTeamIhcViewModel::onTeamLeaderMakeOver
                        mMTeamIhcViewModelOnTeamLeaderMakeOverListener = (((this.mMTeamIhcViewModelOnTeamLeaderMakeOverAndroidViewViewOnClickListener == null) ? (this.mMTeamIhcViewModelOnTeamLeaderMakeOverAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mMTeamIhcViewModelOnTeamLeaderMakeOverAndroidViewViewOnClickListener).setValue(mMTeamIhcViewModel));
                    }
            }
        }
        // The adapter goes on the grid before the list is handed to it.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView1.setAdapter(mMAdapterTeamIhc);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // The grid, the list and the adapter all go to AdapterHelper.setAdater whenever the
            // model, its list or the adapter changed.
            cn.elbefen.core.view.home.utils.AdapterHelper.setAdater(this.mboundView1, mMTeamIhcViewModelTeamIhc, mMAdapterTeamIhc);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMTeamIhcViewModelNickName);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A null listener from a null model removes the click handler from the nickname text
            // and from the hand-over entry.
            this.mboundView2.setOnClickListener(mMTeamIhcViewModelSetNameListener);
            this.mboundView3.setOnClickListener(mMTeamIhcViewModelOnTeamLeaderMakeOverListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView3.setVisibility(mMTeamIhcViewModelIsLeaderInt1ViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TeamIhcViewModel value;
        public OnClickListenerImpl setValue(TeamIhcViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener,
            // so a listener forwarding to null is never installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setName(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TeamIhcViewModel value;
        /**
         * Same pattern as OnClickListenerImpl, forwarding to onTeamLeaderMakeOver instead.
         */
        public OnClickListenerImpl1 setValue(TeamIhcViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTeamLeaderMakeOver(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mTeamIhcViewModel
        flag 1 (0x2L): mAdapterTeamIhc
        flag 2 (0x4L): mTeamIhcViewModel.teamIhc
        flag 3 (0x8L): mTeamIhcViewModel.nickName
        flag 4 (0x10L): mTeamIhcViewModel.isLeader
        flag 5 (0x20L): null
    flag mapping end*/
}
