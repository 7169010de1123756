/*
 * Concrete binding for layout_setting_push_sp. The constructor collects the root and four
 * id-located views through mapBindings, passes four of them to the base class and schedules a
 * first pass. setMSetttingModel only stores the model, registering no listener and setting no bit,
 * and executeBindings only clears mDirtyFlags, so no view content is written from the model.
 * onChangeMSetttingModel sets bit 0x1 only for BR._all.
 */
package cn.elbefen.core.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.SetttingModel;

public class PushSettingSpBindingImpl extends PushSettingSpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 1 to 4 and the root fills slot 0, so mapBindings needs five
        // entries.
        sViewsWithIds.put(R.id.rl_swtich, 1);
        sViewsWithIds.put(R.id.tv_push_title, 2);
        sViewsWithIds.put(R.id.btnSwitch, 3);
        sViewsWithIds.put(R.id.ll_all_config, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PushSettingSpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PushSettingSpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own order (switch, config list, switch row,
        // title), so the bindings indices are reordered here; 1 is the observed-field count.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag left on the root layout after lookup.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the refresh bit; it keeps hasPendingBindings true until the scheduled
                // pass clears it.
                mDirtyFlags = 0x2L;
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
        // Unknown ids return false and leave the value unused.
        if (BR.mSetttingModel == variableId) {
            setMSetttingModel((SetttingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMSetttingModel(@Nullable SetttingModel MSetttingModel) {
        // Only the field changes: no bit is set and no pass is requested, so this call alone
        // refreshes no view.
        this.mMSetttingModel = MSetttingModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMSetttingModel((SetttingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMSetttingModel(SetttingModel MSetttingModel, int fieldId) {
        // Any property id other than BR._all returns false, so single-property changes request no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending bits under the lock without touching any view, which ends the
            // pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mSetttingModel
        flag 1 (0x2L): null
    flag mapping end*/
}
