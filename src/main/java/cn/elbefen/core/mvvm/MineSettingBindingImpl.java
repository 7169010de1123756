/*
 * Keeps a Switch in step with one MineSettingModel: its checked state follows isOpenMineSetttting,
 * and its clicks go to the model's onClickItem. Setters and property notifications only set bits
 * in mDirtyFlags, and executeBindings takes and clears them, then updates just what they hit. Bit
 * 0 marks a new model, bit 1 the open property, and bit 2 a full refresh from invalidateAll.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.mine.MineSettingModel;

public class MineSettingBindingImpl extends MineSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no id-only views, the tree needs just two slots, the root
        // and the switch.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private MineSettingBindingImpl.OnClickListenerImpl mMMineSettingModelOnClickItemAndroidViewViewOnClickListener;

    public MineSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MineSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[1]
            );
        this.btnSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x7, so a full refresh rewrites both the click
                // listener and the checked state.
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false, and a value of the wrong type fails in the cast.
        if (BR.mMineSettingModel == variableId) {
            setMMineSettingModel((MineSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMMineSettingModel(@Nullable MineSettingModel MMineSettingModel) {
        // Moves the change listener to the new model under local field 0, so its property
        // notifications reach onFieldChange.
        updateRegistration(0, MMineSettingModel);
        this.mMMineSettingModel = MMineSettingModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mMineSettingModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMMineSettingModel((MineSettingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMMineSettingModel(MineSettingModel MMineSettingModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.openMineSetttting) {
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
            // Taking and clearing the flags under the lock keeps any change that lands during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mMMineSettingModelIsOpenMineSetttting = false;
        cn.elbefen.core.mvvm.MineSettingBindingImpl.OnClickListenerImpl mMMineSettingModelOnClickItemAndroidViewViewOnClickListener = null;
        MineSettingModel mMMineSettingModel = this.mMMineSettingModel;

        // Mask 0x7 holds all three bits; with a null model the switch ends up unchecked, since the
        // local stays false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (mMMineSettingModel != null) {
                    // read mMineSettingModel.openMineSetttting
                    mMMineSettingModelIsOpenMineSetttting = mMMineSettingModel.isOpenMineSetttting();
                }
        }
        // Mask 0x5 leaves out bit 1, so the listener is rebuilt only when the model is replaced or
        // on a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

                if (mMMineSettingModel != null) {
                    // One listener instance is created lazily and reused, repointed at the current
                    // model by setValue.
                    if (this.mMMineSettingModelOnClickItemAndroidViewViewOnClickListener == null) {
                        this.mMMineSettingModelOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mMMineSettingModelOnClickItemAndroidViewViewOnClickListener = this.mMMineSettingModelOnClickItemAndroidViewViewOnClickListener.setValue(mMMineSettingModel);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When no model is set the listener is null, which removes click handling from the
            // switch.
            this.btnSwitch.setOnClickListener(mMMineSettingModelOnClickItemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnSwitch, mMMineSettingModelIsOpenMineSetttting);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MineSettingModel value;
        public OnClickListenerImpl setValue(MineSettingModel value) {
            this.value = value;
            // Null yields no listener, so none is installed that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the model last given to setValue.
            this.value.onClickItem(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMineSettingModel
        flag 1 (0x2L): mMineSettingModel.openMineSetttting
        flag 2 (0x4L): null
    flag mapping end*/
}
