/*
 * Base type for a patient title view bound to a RespDoctorInfo. It holds a FlowLayout for tags and
 * a TextView for a hospital name, keeps the current model, and offers static inflate and bind
 * methods tied to the layout_patient_title layout. Setting the model is declared abstract, so
 * writing model data into the views is up to the subclass.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PatientTitleBinding extends androidx.databinding.ViewDataBinding {
    /**
     * FlowLayout handed in by the subclass constructor and exposed for direct use.
     */
    @NonNull
    public final cn.elbefen.core.view.common.FlowLayout flMineTitleTag;
    /**
     * Hospital name text view, also handed in by the subclass.
     */
    @NonNull
    public final android.widget.TextView txtInternetHospitalName;
    /**
     * Written by the subclass's setter; the getter returns null until one is set.
     */
    @Bindable
    protected cn.elbefen.core.module.mine.RespDoctorInfo mMRespDoctorInfo;
    /**
     * localFieldCount is the number of observed objects the subclass will track.
     */
    protected PatientTitleBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , cn.elbefen.core.view.common.FlowLayout flMineTitleTag
        , android.widget.TextView txtInternetHospitalName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flMineTitleTag = flMineTitleTag;
        this.txtInternetHospitalName = txtInternetHospitalName;
    }
    public abstract void setMRespDoctorInfo(@Nullable cn.elbefen.core.module.mine.RespDoctorInfo MRespDoctorInfo);
    @Nullable
    public cn.elbefen.core.module.mine.RespDoctorInfo getMRespDoctorInfo() {
        return mMRespDoctorInfo;
    }
    /**
     * Default-component inflate; root supplies layout parameters and attachToRoot decides whether
     * the new view is added to it.
     */
    @NonNull
    public static PatientTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same with a caller-chosen component, which is passed to inflateInternal with this layout's
     * id.
     */
    @Deprecated

    @NonNull
    public static PatientTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PatientTitleBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_patient_title, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static PatientTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No-parent variant taking an explicit component.
     */
    @Deprecated

    @NonNull
    public static PatientTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (PatientTitleBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.elbefen.core.R.layout.layout_patient_title, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout; the cast assumes it came from
     * layout_patient_title.
     */
    @NonNull
    public static PatientTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind variant with an explicit component.
     */
    @Deprecated

    @NonNull
    public static PatientTitleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PatientTitleBinding)bind(component, view, cn.elbefen.core.R.layout.layout_patient_title);
    }
}
