/*
 * Keeps a call dialog's six views in step with one observable CallPhoneModel. setMCallPhoneDialog
 * registers the model in observable slot 0 and marks the whole model dirty. The model's property
 * notifications arrive in onFieldChange, which sets one dirty bit for each changed property.
 * requestRebind leads to executeBindings, which takes and clears the bits under the object lock,
 * reads only the getters whose bits are set, and pushes the values into three text views and two
 * click listeners. Bit 0x10 is set only by invalidateAll and makes every view refresh.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.message.CallPhoneModel;

/**
 * Binds the CallPhoneModel of the call dialog: the notice (name), the number that is dialled
 * (phone) and the patient's number (myPhone); the two buttons call onClickCallcancel and
 * onClickCallin.
 */
public class CallPhoneDialogBindingImpl extends CallPhoneDialogBinding {

    /**
     * There are no included layouts and no views looked up by id alone, so mapBindings collects
     * only the tagged views at indices 0 to 5.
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
    /**
     * Indices 1 to 3 receive the name, phone and myPhone texts, and indices 4 and 5 receive the
     * cancel and call-in click listeners, as executeBindings assigns them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl mMCallPhoneDialogOnClickCallcancelAndroidViewViewOnClickListener;
    /**
     * Each listener object is created the first time it is needed and then reused; a later rebind
     * only points it at the current model through setValue.
     */
    private OnClickListenerImpl1 mMCallPhoneDialogOnClickCallinAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 6 is the size of the bindings array and matches the views at indices 0 to 5 that the
     * private constructor casts, so the layout's tagged views must keep that order of types.
     */
    public CallPhoneDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CallPhoneDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the CallPhoneModel registered in
        // setMCallPhoneDialog.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each binding tag is cleared once its view has been captured, and setRootTag then stores
        // this binding on the root so the binding can later be found from the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Seeds the dirty state so the first executeBindings pass fills every view even before a
        // model is set; with no model the texts receive null and both click listeners are set to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is part of every mask in executeBindings
                // (0x11, 0x13, 0x15, 0x19), so this bit alone refreshes all views and any pending
                // bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from invalidateAll, means executeBindings still has
            // work; there are no included bindings to consult as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false, so a caller that sets variables generically can
        // tell this layout has no such variable; a value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.mCallPhoneDialog == variableId) {
            setMCallPhoneDialog((CallPhoneModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMCallPhoneDialog(@Nullable CallPhoneModel MCallPhoneDialog) {
        // Runs before the field is assigned so the change listener moves from the previous model
        // to the new one; a null model only unregisters the previous one.
        updateRegistration(0, MCallPhoneDialog);
        this.mMCallPhoneDialog = MCallPhoneDialog;
        synchronized(this) {
            // Bit 0x1 is inside every mask in executeBindings, so a new model re-reads all three
            // texts and points both listeners at it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that the variable changed; this is separate
        // from the view refresh requested next.
        notifyPropertyChanged(BR.mCallPhoneDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id returns false and
                // causes no rebind.
                return onChangeMCallPhoneDialog((CallPhoneModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMCallPhoneDialog(CallPhoneModel MCallPhoneDialog, int fieldId) {
        // BR._all means the model reports that all of its properties changed, which is handled
        // like a new model through bit 0x1; a property id not listed below returns false and skips
        // the rebind.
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
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.myPhone) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a notification that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallPhoneModel mMCallPhoneDialog = this.mMCallPhoneDialog;
        // The locals stay null when the model is null, so every dirty text is set to null and both
        // listeners are removed.
        java.lang.String mMCallPhoneDialogName = null;
        java.lang.String mMCallPhoneDialogPhone = null;
        java.lang.String mMCallPhoneDialogMyPhone = null;
        OnClickListenerImpl mMCallPhoneDialogOnClickCallcancelListener = null;
        OnClickListenerImpl1 mMCallPhoneDialogOnClickCallinListener = null;

        // 0x1f covers all five bits, so this outer test skips the reads only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Each mask is the property's own bit plus 0x1 (new model) and 0x10 (full refresh);
            // for example, a phone change sets 0x4, which matches 0x15 but not 0x13, 0x19 or 0x11,
            // so getPhone is the only getter called.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (mMCallPhoneDialog != null) {
                        // read mMCallPhoneDialog.name
                        mMCallPhoneDialogName = mMCallPhoneDialog.getName();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (mMCallPhoneDialog != null) {
                        // read mMCallPhoneDialog.phone
                        mMCallPhoneDialogPhone = mMCallPhoneDialog.getPhone();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (mMCallPhoneDialog != null) {
                        // read mMCallPhoneDialog.myPhone
                        mMCallPhoneDialogMyPhone = mMCallPhoneDialog.getMyPhone();
                    }
            }
            // Both listeners use mask 0x11 because they depend on the model object itself, not on
            // any of its properties.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (mMCallPhoneDialog != null) {
                        // read mMCallPhoneDialog::onClickCallcancel
                        mMCallPhoneDialogOnClickCallcancelListener = (((this.mMCallPhoneDialogOnClickCallcancelAndroidViewViewOnClickListener == null) ? (this.mMCallPhoneDialogOnClickCallcancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMCallPhoneDialogOnClickCallcancelAndroidViewViewOnClickListener).setValue(mMCallPhoneDialog));
                        // read mMCallPhoneDialog::onClickCallin
                        mMCallPhoneDialogOnClickCallinListener = (((this.mMCallPhoneDialogOnClickCallinAndroidViewViewOnClickListener == null) ? (this.mMCallPhoneDialogOnClickCallinAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mMCallPhoneDialogOnClickCallinAndroidViewViewOnClickListener).setValue(mMCallPhoneDialog));
                    }
            }
        }
        // A null listener here removes any click handler set on an earlier pass.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView4.setOnClickListener(mMCallPhoneDialogOnClickCallcancelListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView5.setOnClickListener(mMCallPhoneDialogOnClickCallinListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Reached for a name change (0x2), a new model or a full refresh, and writes only the
            // notice text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMCallPhoneDialogName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMCallPhoneDialogPhone);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Rewritten only for a myPhone change (0x8), a new model or a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mMCallPhoneDialogMyPhone);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CallPhoneModel value;
        /**
         * Points the shared listener at the given model and returns it, or returns null for a null
         * model so that the view is given no listener at all.
         */
        public OnClickListenerImpl setValue(CallPhoneModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the model's cancel handler; value was set through setValue
            // before this listener was installed.
            this.value.onClickCallcancel(arg0);
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards the click to onClickCallin, and it is installed
     * on the view at index 5.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CallPhoneModel value;
        public OnClickListenerImpl1 setValue(CallPhoneModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCallin(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mCallPhoneDialog
        flag 1 (0x2L): mCallPhoneDialog.name
        flag 2 (0x4L): mCallPhoneDialog.phone
        flag 3 (0x8L): mCallPhoneDialog.myPhone
        flag 4 (0x10L): null
    flag mapping end*/
}
