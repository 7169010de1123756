/*
 * Base of the binding for dialog_call_phone: the generated subclass implements
 * setMCallPhoneDialog, and the getter reads the field it fills. The static inflate and bind
 * factories build the binding through ViewDataBinding; overloads without a component pass
 * DataBindingUtil's default one.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for dialog_call_phone: the notice, the number to dial, the patient's number and the
 * two buttons, bound to a CallPhoneModel.
 */
public abstract class CallPhoneDialogBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Bindable so that setting it notifies property listeners through the subclass's setter.
     */
    @Bindable
    protected cn.elbefen.core.module.message.CallPhoneModel mMCallPhoneDialog;
    protected CallPhoneDialogBinding(Object bindingComponent, android.view.View root, int localFieldCount
    ) {
        // localFieldCount is the number of observed slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setMCallPhoneDialog(@Nullable cn.elbefen.core.module.message.CallPhoneModel MCallPhoneDialog);
    @Nullable
    public cn.elbefen.core.module.message.CallPhoneModel getMCallPhoneDialog() {
        return mMCallPhoneDialog;
    }
    @NonNull
    public static CallPhoneDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CallPhoneDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates its binding; the cast relies on this
        // layout's binding being this class.
        return (CallPhoneDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.dialog_call_phone, root, attachToRoot, component);
    }
    @NonNull
    public static CallPhoneDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CallPhoneDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the view comes back unattached and the XML root's
        // layout_ attributes are not applied.
        return (CallPhoneDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.dialog_call_phone, null, false, component);
    }
    @NonNull
    public static CallPhoneDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CallPhoneDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // For a view already inflated from this layout; the layout id lets the mapper choose the
        // binding class.
        return (CallPhoneDialogBinding)bind(component, view, cn.elbefen.core.R.layout.dialog_call_phone);
    }
}
