/*
 * Declares the typed binding for the adapter_doctor_card layout, holding one bindable DoctorCard
 * variable whose setter the concrete subclass supplies. Each static inflate or bind helper without
 * a component argument passes DataBindingUtil's default component to the deprecated overload. That
 * overload inflates the layout, or looks up the binding of an existing view, and casts the result
 * to this type.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for adapter_doctor_card, one selectable doctor row bound to a DoctorCard.
 */
public abstract class ChatDoctorCardDateBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written only by the subclass setter and returned unchanged by the getter, so it is null
     * until a card is set.
     */
    @Bindable
    protected cn.elbefen.core.module.message.DoctorCard mMDoctorCard;
    protected ChatDoctorCardDateBinding(Object bindingComponent, android.view.View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The implementation registers the card for property notifications, stores it in mMDoctorCard
     * and schedules a rebind.
     */
    public abstract void setMDoctorCard(@Nullable cn.elbefen.core.module.message.DoctorCard MDoctorCard);
    @Nullable
    public cn.elbefen.core.module.message.DoctorCard getMDoctorCard() {
        return mMDoctorCard;
    }
    @NonNull
    public static ChatDoctorCardDateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent of
        // the inflated row.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatDoctorCardDateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChatDoctorCardDateBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.adapter_doctor_card, root, attachToRoot, component);
    }
    @NonNull
    public static ChatDoctorCardDateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatDoctorCardDateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root carries no layout parameters from a
        // container.
        return (ChatDoctorCardDateBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.adapter_doctor_card, null, false, component);
    }
    @NonNull
    public static ChatDoctorCardDateBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatDoctorCardDateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must already be the root of an inflated adapter_doctor_card layout; the result
        // is cast to this type.
        return (ChatDoctorCardDateBinding)bind(component, view, cn.elbefen.core.R.layout.adapter_doctor_card);
    }
}
