/*
 * Shows a member collection list by placing an AdapterMemberCollectList on the HomeListView held
 * in slot 1 of this layout. Setting the adapter marks bit 0x2 and requests a rebind;
 * executeBindings then hands the adapter to the list. The view model setter only stores the
 * reference. No view reads the view model in executeBindings.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.adapter.AdapterMemberCollectList;
import cn.elbefen.core.module.member.CollectMemnerViewModel;
import cn.elbefen.core.view.home.HomeListView;

public class LayoutColloctMemnerBindingImpl extends LayoutColloctMemnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Both bound views come from layout tags, because sViewsWithIds is null; mapBindings is asked
     * for 2 slots.
     */
    @NonNull
    private final HomeListView mboundView1;
    /**
     * Bits: 0x1 view model (BR._all), 0x2 adapter and 0x4 refresh everything; it starts at -1 and
     * is replaced with 4 by the constructor.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        // An unknown id returns false, so callers can tell that this layout has no such variable.
        if (BR.mCollectMemnerViewModel == variableId) {
            setMCollectMemnerViewModel((CollectMemnerViewModel) variable);
        } else if (BR.mAdapterMemberCollectList == variableId) {
            setMAdapterMemberCollectList((AdapterMemberCollectList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public LayoutColloctMemnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutColloctMemnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HomeListView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeMCollectMemnerViewModel(CollectMemnerViewModel MCollectMemnerViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 lies outside the 0x6 mask in executeBindings, so it makes the binding
                // pending without changing any view.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMCollectMemnerViewModel(@Nullable CollectMemnerViewModel MCollectMemnerViewModel) {
        // Stores the reference only: there is no registration, no dirty bit and no rebind request.
        this.mMCollectMemnerViewModel = MCollectMemnerViewModel;
    }

    @Override
    public void setMAdapterMemberCollectList(@Nullable AdapterMemberCollectList MAdapterMemberCollectList) {
        this.mMAdapterMemberCollectList = MAdapterMemberCollectList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mAdapterMemberCollectList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMCollectMemnerViewModel((CollectMemnerViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so bits set while binding wait for the next pass.
            mDirtyFlags = 0;
        }
        AdapterMemberCollectList mAdapterMemberCollectList = mMAdapterMemberCollectList;
        // 0x6 is the adapter bit or the refresh bit. For example, invalidateAll gives 4, and 4 & 6
        // = 4, so the adapter is set. Setting the view model alone gives 1, and 1 & 6 = 0, so the
        // adapter is skipped. A null adapter is passed through as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setAdapter(mAdapterMemberCollectList);
        }
    }
}
