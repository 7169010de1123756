/*
 * Binds the work-settings layout: a root linear layout, a list view and a load-status view. Two
 * variables drive it, an observable view model and a plain adapter. Setters and the view model's
 * property callbacks set bits in mDirtyFlags. executeBindings then applies only the affected
 * updates: list visibility and load status come from showList, and the list adapter comes from the
 * adapter variable.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;

public class WorklayoutSettingBindingImpl extends WorklayoutSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final cn.elbefen.core.view.home.HomeListView mboundView1;
    @NonNull
    private final cn.elbefen.uikit.loadstatus.LoadStatusView mboundView2;

    public WorklayoutSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WorklayoutSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot, taken by the view model. The adapter is never registered, so
        // changes inside it do not trigger a rebind; only assigning a new adapter does.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.elbefen.core.view.home.HomeListView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.elbefen.uikit.loadstatus.LoadStatusView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in both update masks, 0xd and 0xa, so a full invalidation reapplies
            // visibility, load status and the adapter.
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
        // Accepts the view-model and adapter variable ids. Any other id returns false without
        // changing state.
        if (BR.mWorkkSettingLayoutViewModel == variableId) {
            setMWorkkSettingLayoutViewModel((cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel) variable);
        }
        else if (BR.mAdapterWorkSettting == variableId) {
            setMAdapterWorkSettting((cn.elbefen.core.adapter.mine.AdapterWorkSettting) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMWorkkSettingLayoutViewModel(@Nullable cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel MWorkkSettingLayoutViewModel) {
        // Registers the new view model in slot 0, replacing any earlier registration, so showList
        // changes arrive through onFieldChange.
        updateRegistration(0, MWorkkSettingLayoutViewModel);
        this.mMWorkkSettingLayoutViewModel = MWorkkSettingLayoutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mWorkkSettingLayoutViewModel);
        super.requestRebind();
    }
    @Override
    public void setMAdapterWorkSettting(@Nullable cn.elbefen.core.adapter.mine.AdapterWorkSettting MAdapterWorkSettting) {
        this.mMAdapterWorkSettting = MAdapterWorkSettting;
        synchronized(this) {
            // 0x2 only meets the 0xa mask. For example, setting a new adapter gives 0x2 & 0xd = 0
            // and 0x2 & 0xa = 0x2, so only setAdapter runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mAdapterWorkSettting);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMWorkkSettingLayoutViewModel((cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the whole model dirty (0x1). showList marks 0x4. Other property ids are
     * ignored and return false.
     */
    private boolean onChangeMWorkkSettingLayoutViewModel(cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel MWorkkSettingLayoutViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showList) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take a snapshot of the bits and clear them under the lock, so that changes made
            // during binding schedule a later pass.
            mDirtyFlags = 0;
        }
        cn.elbefen.core.adapter.mine.AdapterWorkSettting mAdapterWorkSettting = mMAdapterWorkSettting;
        cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel mWorkkSettingLayoutViewModel = mMWorkkSettingLayoutViewModel;
        boolean workkSettingLayoutViewModelShowList = false;
        int workkSettingLayoutViewModelShowListViewGONEViewVISIBLE = 0;

        // 0xd = view model replaced (0x1), showList changed (0x4) or full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
        // With a null view model, showList stays false, so the list is shown (VISIBLE) and
        // setLoadStatus receives false.
        if (mWorkkSettingLayoutViewModel != null) {
            // read mWorkkSettingLayoutViewModel.showList
            workkSettingLayoutViewModelShowList = mWorkkSettingLayoutViewModel.isShowList();
        }
        if((dirtyFlags & 0xdL) != 0) {
            if(workkSettingLayoutViewModelShowList) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // the list view is hidden while showList is set
        workkSettingLayoutViewModelShowListViewGONEViewVISIBLE = ((workkSettingLayoutViewModelShowList) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(workkSettingLayoutViewModelShowListViewGONEViewVISIBLE);
            // The same showList value drives both views, so the list's visibility and the
            // load-status view are always updated together.
            cn.elbefen.core.view.home.utils.ImageHelper.setLoadStatus(this.mboundView2, workkSettingLayoutViewModelShowList);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Called on adapter reassignment (0x2) or full invalidation (0x8). A null adapter is
            // passed through unchanged.
            this.mboundView1.setAdapter(mAdapterWorkSettting);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mWorkkSettingLayoutViewModel
        flag 1 (0x2L): mAdapterWorkSettting
        flag 2 (0x4L): mWorkkSettingLayoutViewModel.showList
        flag 3 (0x8L): null
        flag 4 (0x10L): workkSettingLayoutViewModel.showList?View.GONE:View.VISIBLE
        flag 5 (0x20L): workkSettingLayoutViewModel.showList?View.GONE:View.VISIBLE
    flag mapping end*/
}
