/*
 * Binds a member-selection screen made of a root LinearLayout and a ListView whose adapter and
 * data come from two variables. The TeamSelectModel is observed in slot 0, so a change to its
 * memberSelectModelLList property sets bit 0x4. The adapter is not observed, and only replacing it
 * sets 0x2. executeBindings reads the list from the model, sets the adapter on the ListView when
 * the adapter changed, and then passes the list and adapter together to
 * AdapterHelper.setAdaterList.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;

public class TeamIhcSelectBindingImpl extends TeamIhcSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 means the model was replaced or all its properties changed, 0x2 the adapter was
     * replaced, 0x4 the list property changed, and 0x8 a full invalidation. Every bit is set at
     * first, until invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ListView mboundView1;

    public TeamIhcSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 indexed views: the root at index 0 and the ListView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TeamIhcSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used only for the TeamSelectModel.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ListView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks tested by executeBindings, so it alone refreshes both the
                // adapter and the list.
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
        // Ids other than these two return false, and a value of the wrong type for a known id
        // fails the cast.
        if (BR.mTeamSelectModel == variableId) {
            setMTeamSelectModel((cn.elbefen.core.view.message.viewmodel.TeamSelectModel) variable);
        }
        else if (BR.mAdaterIhcMemberSelect == variableId) {
            setMAdaterIhcMemberSelect((cn.elbefen.core.adapter.message.AdaterIhcMemberSelect) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMTeamSelectModel(@Nullable cn.elbefen.core.view.message.viewmodel.TeamSelectModel MTeamSelectModel) {
        updateRegistration(0, MTeamSelectModel);
        this.mMTeamSelectModel = MTeamSelectModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mTeamSelectModel);
        super.requestRebind();
    }
    @Override
    public void setMAdaterIhcMemberSelect(@Nullable cn.elbefen.core.adapter.message.AdaterIhcMemberSelect MAdaterIhcMemberSelect) {
        // Unlike the model setter, this setter makes no updateRegistration call, so changes inside
        // the adapter object are not tracked; only setting a new adapter marks 0x2.
        this.mMAdaterIhcMemberSelect = MAdaterIhcMemberSelect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mAdaterIhcMemberSelect);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMTeamSelectModel((cn.elbefen.core.view.message.viewmodel.TeamSelectModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMTeamSelectModel(cn.elbefen.core.view.message.viewmodel.TeamSelectModel MTeamSelectModel, int fieldId) {
        // Returning true schedules a rebind. Other property ids of the model are ignored because
        // no view here depends on them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.memberSelectModelLList) {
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
            // Copying and clearing under the lock keeps a change made during the bind from being
            // lost; it sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.elbefen.core.view.message.viewmodel.TeamSelectModel mMTeamSelectModel = this.mMTeamSelectModel;
        java.util.List<cn.elbefen.core.module.adapter.MemberSelectModel> mMTeamSelectModelMemberSelectModelLList = null;
        cn.elbefen.core.adapter.message.AdaterIhcMemberSelect mMAdaterIhcMemberSelect = this.mMAdaterIhcMemberSelect;

        // 0xf matches any pending bit, including an adapter-only change (0x2), so the list is
        // re-read and setAdaterList always receives current data.
        if ((dirtyFlags & 0xfL) != 0) {


                if (mMTeamSelectModel != null) {
                    // read mMTeamSelectModel.memberSelectModelLList
                    mMTeamSelectModelMemberSelectModelLList = mMTeamSelectModel.getMemberSelectModelLList();
                }
        }
        // 0xa = 0x8 | 0x2, so setAdapter runs only on a full invalidation or an adapter
        // replacement; a list change alone keeps the adapter already on the ListView.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setAdapter(mMAdaterIhcMemberSelect);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs after setAdapter, so on a full or adapter pass the new adapter is already
            // attached when the list is applied; with a null model the list argument is null.
            cn.elbefen.core.view.home.utils.AdapterHelper.setAdaterList(this.mboundView1, mMTeamSelectModelMemberSelectModelLList, mMAdaterIhcMemberSelect);
        }
    }
}
