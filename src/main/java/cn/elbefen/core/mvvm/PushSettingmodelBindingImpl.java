/*
 * Binds one push-setting model to a row that holds a title text and a switch. A setter call or a
 * property-change callback sets bits in mDirtyFlags, and requestRebind schedules work.
 * executeBindings later takes and clears those bits, reads only the model values whose bits were
 * set, and pushes them into the views. Every read or write of mDirtyFlags happens under the
 * instance lock, because the bits are shared across calls. The constructor must capture the views
 * before invalidateAll, since the first rebind writes into them.
 */
package cn.elbefen.core.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

public class PushSettingmodelBindingImpl extends PushSettingmodelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The switch container has an id but no binding expression, so it is registered here for
        // slot 3 of the bindings array, which the constructor then reads as the RelativeLayout.
        sViewsWithIds.put(R.id.rl_swtich, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private cn.elbefen.core.mvvm.PushSettingmodelBindingImpl.OnCheckedChangeListenerImpl mMSetttingModelOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public PushSettingmodelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 4 slots: the root at 0, the
        // title at 1, the switch at 2 and the id-only container at 3. These are the indexes the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PushSettingmodelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the one updateRegistration uses
        // for the model.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.btnSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPushTitle.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x8, which every mask in executeBindings contains (0xb, 0xd and
        // 0x9 all include 0x8). So the first pass writes the title, the checked state and the
        // listener even before a model is set, using their null or false defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits; bit 0x8 alone already
                // matches all three masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, while a rebind has been requested but
            // executeBindings has not yet cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell that this layout holds
        // no such variable. A value of the wrong type fails the cast with ClassCastException.
        if (BR.mSetttingModel == variableId) {
            setMSetttingModel((cn.elbefen.core.module.mine.PushSetttingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMSetttingModel(@Nullable cn.elbefen.core.module.mine.PushSetttingModel MSetttingModel) {
        // Observes the new model in slot 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, MSetttingModel);
        this.mMSetttingModel = MSetttingModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes the title, the checked state and
            // the listener together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mSetttingModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMSetttingModel((cn.elbefen.core.module.mine.PushSetttingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMSetttingModel(cn.elbefen.core.module.mine.PushSetttingModel MSetttingModel, int fieldId) {
        // A change to all properties maps to bit 0x1 and refreshes everything. A name change maps
        // to 0x2, which only mask 0xb tests; a dataStatisticsClick change maps to 0x4, which only
        // mask 0xd tests. Any other id returns false and requests no rebind.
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
        else if (fieldId == BR.dataStatisticsClick) {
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
            // The flags are copied and zeroed in one locked step, so a change that arrives during
            // the view updates sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mSetttingModelName = null;
        cn.elbefen.core.module.mine.PushSetttingModel mSetttingModel = mMSetttingModel;
        boolean mSetttingModelDataStatisticsClick = false;
        cn.elbefen.core.mvvm.PushSettingmodelBindingImpl.OnCheckedChangeListenerImpl mSetttingModelOnCheckedChangeAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // 0xf covers all four bits. Each inner mask is one property bit plus 0x1 (model replaced)
        // and 0x8 (full invalidation). Example: a name-only change gives 0x2, which matches 0xb
        // but not 0xd or 0x9, so only the title is read and rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xbL) != 0) {
                        if (mSetttingModel != null) {
                            // read mSetttingModel.name
                            mSetttingModelName = mSetttingModel.getName();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (mSetttingModel != null) {
                            // read mSetttingModel.dataStatisticsClick
                            mSetttingModelDataStatisticsClick = mSetttingModel.isDataStatisticsClick();
                        }
                }
            if ((dirtyFlags & 0x9L) != 0) {
                    // With a null model the local listener stays null, so setListeners below gets
                    // null and the switch ends up with no checked-change listener.
                    if (mSetttingModel != null) {
                        // read mSetttingModel::onCheckedChanged
                        if (mMSetttingModelOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mMSetttingModelOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new cn.elbefen.core.mvvm.PushSettingmodelBindingImpl.OnCheckedChangeListenerImpl();
                        }
                        mSetttingModelOnCheckedChangeAndroidWidgetCompoundButtonOnCheckedChangeListener = mMSetttingModelOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(mSetttingModel);
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnSwitch, mSetttingModelDataStatisticsClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The inverse listener is null, so a toggle reaches only the model's onCheckedChanged
            // method, and no value is written back into dataStatisticsClick by this binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.btnSwitch, mSetttingModelOnCheckedChangeAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPushTitle, mSetttingModelName);
        }
    }

    // callback impls
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cn.elbefen.core.module.mine.PushSetttingModel value;
        /**
         * Returns null for a null model, so the result can be handed straight to the view as "no
         * listener".
         */
        public OnCheckedChangeListenerImpl setValue(cn.elbefen.core.module.mine.PushSetttingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the switch and its new checked state to the bound model.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mSetttingModel
        flag 1 (0x2L): mSetttingModel.name
        flag 2 (0x4L): mSetttingModel.dataStatisticsClick
        flag 3 (0x8L): null
    flag mapping end*/
}
