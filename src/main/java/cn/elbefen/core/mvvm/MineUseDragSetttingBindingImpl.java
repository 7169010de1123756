/*
 * Binds a drag-setting row to a UseDragModel. The root LinearLayout is shown or removed from
 * layout by the model's showUseSetting flag, and a Switch shows openUseSettting as its checked
 * state and sends clicks to the model's onClickItem. A model arrives through setMUseDragModel or
 * setVariable, which registers an observer on it and marks the binding dirty, and each property
 * change it reports sets one bit in onFieldChange. On the next rebind pass executeBindings takes
 * and clears those bits under the object lock, then rewrites only the views whose mask matches.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

public class MineUseDragSetttingBindingImpl extends MineUseDragSetttingBinding  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 2 of the bindings array, the RelativeLayout, is found by its view id; slots 0 and 1
        // are the root and the Switch that the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_swtich, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView1;
    // variables
    private OnClickListenerImpl mMUseDragModelOnClickItemAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree into a 3-slot array, and the private constructor then
     * takes the views out of it by slot.
     */
    public MineUseDragSetttingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MineUseDragSetttingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed object, the model, at slot 0;
        // updateRegistration and onFieldChange both use that slot number.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough because every mask in executeBindings contains it, so
                // one bit forces all three views to be rewritten.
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
        // Any id other than mUseDragModel returns false, telling the caller this layout has no
        // such variable.
        if (BR.mUseDragModel == variableId) {
            setMUseDragModel((cn.elbefen.core.module.mine.UseDragModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMUseDragModel(@Nullable cn.elbefen.core.module.mine.UseDragModel MUseDragModel) {
        // Moves the observer from the previous model to the new one, or drops it for null, so
        // later property changes arrive at onFieldChange with local id 0.
        updateRegistration(0, MUseDragModel);
        this.mMUseDragModel = MUseDragModel;
        synchronized(this) {
            // Bit 0x1 stands for the whole model and is in every mask, so a new model rewrites the
            // visibility, the listener and the checked state.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that observe the binding itself, separate from rebinding the views.
        notifyPropertyChanged(BR.mUseDragModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; for any other slot the method returns false,
                // so no rebind is asked for.
                return onChangeMUseDragModel((cn.elbefen.core.module.mine.UseDragModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMUseDragModel(cn.elbefen.core.module.mine.UseDragModel MUseDragModel, int fieldId) {
        // BR._all means the model reported that all its properties changed, so it is treated like
        // a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.showUseSetting) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.openUseSettting) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other model properties do not feed this layout, so false is returned and nothing is
        // rebound.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock: a change that arrives while the views are being
        // updated sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int MUseDragModelShowUseSettingViewVISIBLEViewGONE = 0;
        boolean MUseDragModelOpenUseSettting = false;
        cn.elbefen.core.module.mine.UseDragModel MUseDragModel = mMUseDragModel;
        android.view.View.OnClickListener mMUseDragModelOnClickItemAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is model, openUseSettting or invalidate-all. If only openUseSettting
                // changed, dirtyFlags is 0x4, so 0x4 & 0xd is 4 and the checked state is reread,
                // while 0x4 & 0xb and 0x4 & 0x9 are 0 and the visibility and listener stay as they
                // are.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (MUseDragModel != null) {
                        // read MUseDragModel.openUseSettting
                        MUseDragModelOpenUseSettting = MUseDragModel.isOpenUseSettting();
                    }
                }
                // 0xb is model, showUseSetting or invalidate-all; a null model reads as false, so
                // the row ends up GONE.
                if ((dirtyFlags & 0xbL) != 0) {
                        boolean MUseDragModelShowUseSetting = false;

                        if (MUseDragModel != null) {
                            // read MUseDragModel.showUseSetting
                            MUseDragModelShowUseSetting = MUseDragModel.isShowUseSetting();
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(MUseDragModelShowUseSetting) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read MUseDragModel.showUseSetting ? View.VISIBLE : View.GONE
                    MUseDragModelShowUseSettingViewVISIBLEViewGONE = MUseDragModelShowUseSetting ? View.VISIBLE : View.GONE;
                }


                if ((dirtyFlags & 0x9L) != 0) {



                        // One listener object is reused across models and only its target changes;
                        // with a null model the local stays null and the Switch's listener is
                        // cleared below.
                        if (MUseDragModel != null) {
                            // read MUseDragModel::onClickItem
                            mMUseDragModelOnClickItemAndroidViewViewOnClickListener = (((this.mMUseDragModelOnClickItemAndroidViewViewOnClickListener == null) ? (this.mMUseDragModelOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMUseDragModelOnClickItemAndroidViewViewOnClickListener).setValue(MUseDragModel));
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // GONE removes the root row from layout as well as hiding it.
            this.mboundView0.setVisibility(MUseDragModelShowUseSettingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView1.setOnClickListener(mMUseDragModelOnClickItemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, MUseDragModelOpenUseSettting);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; it is replaced on each rebind that touches the
         * listener.
         */
        private cn.elbefen.core.module.mine.UseDragModel value;
        public OnClickListenerImpl setValue(cn.elbefen.core.module.mine.UseDragModel value) {
            this.value = value;
            // Returning null for a null model means no listener gets attached, so onClick never
            // runs with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view straight to the model's onClickItem.
            this.value.onClickItem(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMUseDragModel
        flag 1 (0x2L): mMUseDragModel.showUseSetting
        flag 2 (0x4L): mMUseDragModel.openUseSettting
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): mMUseDragModel.showUseSetting ? View.VISIBLE : View.GONE (false)
        flag 5 (0x20L): mMUseDragModel.showUseSetting ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
