/*
 * Binds a SwitchGloabl to a layout whose root RelativeLayout takes a click handler and whose
 * single TextView shows globalName. The setter and the callbacks from observable slot 0 only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits, clears
 * them, and updates the text and listener whose masks match. Clicks go to the model's switchHost
 * through one reused OnClickListenerImpl.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.sso.BR;
import cn.elbefen.sso.model.SwitchGloabl;

public class SwitchGlobalBindingImpl extends SwitchGlobalBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are reached through their binding slots 0 and 1, so no id table is needed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Created only while null and then reused, so rebinding never builds a second listener.
     */
    private OnClickListenerImpl mMSwitchGloablSwitchHostAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SwitchGlobalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SwitchGlobalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks (0x5 and 0x7), so every view refreshes.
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
        if (BR.mSwitchGloabl == variableId) {
            setMSwitchGloabl((SwitchGloabl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMSwitchGloabl(@Nullable SwitchGloabl MSwitchGloabl) {
        updateRegistration(0, MSwitchGloabl);
        this.mMSwitchGloabl = MSwitchGloabl;
        synchronized(this) {
            // 0x1 is in both masks, so a new model rewrites the text and rebinds the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mSwitchGloabl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMSwitchGloabl((SwitchGloabl) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMSwitchGloabl(SwitchGloabl MSwitchGloabl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.globalName) {
            synchronized(this) {
                    // Bit 0x2 is only in mask 0x7, so a name change rewrites the text but keeps
                    // the current listener.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes that arrive during this pass set new bits and
            // trigger another pass.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl mSwitchGloablSwitchHostAndroidViewViewOnClickListener = null;
        java.lang.String mMSwitchGloablGlobalName = null;
        SwitchGloabl mSwitchGloabl = mMSwitchGloabl;

        // Mask 0x7: any of the three bits rewrites the text. A null model passes null to setText.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (mSwitchGloabl != null) {
                        // read mSwitchGloabl.getGlobalName()
                        mMSwitchGloablGlobalName = mSwitchGloabl.getGlobalName();
                    }
        }
            // Mask 0x5: only a new model or full invalidation rebinds the click handler. With a
            // null model the local stays null and the root's listener is removed.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (mSwitchGloabl != null) {
                        // reuse the cached click listener
                        if (mMSwitchGloablSwitchHostAndroidViewViewOnClickListener == null) {
                            mMSwitchGloablSwitchHostAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mSwitchGloablSwitchHostAndroidViewViewOnClickListener = mMSwitchGloablSwitchHostAndroidViewViewOnClickListener.setValue(mSwitchGloabl);

        }
            }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(mSwitchGloablSwitchHostAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMSwitchGloablGlobalName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SwitchGloabl value;
        public OnClickListenerImpl setValue(SwitchGloabl value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the root's listener in one
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls switchHost, with the clicked view, on the model from the latest setValue call.
            this.value.switchHost(arg0);
        }
    }
}
