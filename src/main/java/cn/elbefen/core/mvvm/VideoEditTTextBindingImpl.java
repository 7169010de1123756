/*
 * Connects an EditText in layout_edit_video to a VideoEditTextModel so each text change is
 * forwarded to the model's onTextPasswordChanged. setMVideoEditTextModel and full-model
 * notifications set dirty bits and request a rebind. executeBindings then takes those bits and
 * installs, or clears, a text watcher on the EditText. No model values are written into the views;
 * the flow is only from the field to the model.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;

public class VideoEditTTextBindingImpl extends VideoEditTTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both arrays are null because every view is found through its layout tag rather than by
        // resource id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    // variables
    private cn.elbefen.core.mvvm.VideoEditTTextBindingImpl.OnTextChangedImpl mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public VideoEditTTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout yields two view slots: 0 is the root LinearLayout and 1 is the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoEditTTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass installs the watcher state even before a
        // model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones start value. Together with the model bit 0x1 it forms
                // the 0x3 mask checked in executeBindings.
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
        // Any other variable id is rejected with false.
        if (BR.mVideoEditTextModel == variableId) {
            setMVideoEditTextModel((cn.elbefen.core.module.home.video.VideoEditTextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMVideoEditTextModel(@Nullable cn.elbefen.core.module.home.video.VideoEditTextModel MVideoEditTextModel) {
        // Re-points the observer in slot 0 at the new model, or drops it when the model is null.
        updateRegistration(0, MVideoEditTextModel);
        this.mMVideoEditTextModel = MVideoEditTextModel;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced, which is enough to reinstall the watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mVideoEditTextModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMVideoEditTextModel((cn.elbefen.core.module.home.video.VideoEditTextModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification for all properties sets a dirty bit. Single-property notifications
     * return false, since nothing in the layout reads a model property.
     */
    private boolean onChangeMVideoEditTextModel(cn.elbefen.core.module.home.video.VideoEditTextModel MVideoEditTextModel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock, so a change arriving while the watcher is being
            // set is kept for another pass.
            mDirtyFlags = 0;
        }
        cn.elbefen.core.mvvm.VideoEditTTextBindingImpl.OnTextChangedImpl mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        cn.elbefen.core.module.home.video.VideoEditTextModel mMVideoEditTextModel = this.mMVideoEditTextModel;

        // With no model, the local listener stays null and the watcher is installed without an
        // onTextChanged callback.
        if ((dirtyFlags & 0x3L) != 0 && mMVideoEditTextModel != null) {



                    // reuse the cached listener, creating it on first use
                    mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = this.mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null ? (this.mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new cn.elbefen.core.mvvm.VideoEditTTextBindingImpl.OnTextChangedImpl()) : this.mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;


                    // read mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(mMVideoEditTextModel)
                    mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(mMVideoEditTextModel);
        }
        // Runs on a model change or a full invalidation. For example, setting a null model after a
        // real one sets 0x1 and replaces the watcher with one that has no callback.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the on-change callback is supplied; the before, after and inverse-binding slots
            // stay null, so edits are not written back into any model property.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mMVideoEditTextModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private cn.elbefen.core.module.home.video.VideoEditTextModel value;
        /**
         * Returning null for a null model turns into a missing callback. The single cached
         * instance is reused and only its target model is swapped.
         */
        public OnTextChangedImpl setValue(cn.elbefen.core.module.home.video.VideoEditTextModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text,int start,int before,int count) {
            // The text, start, before and count arguments pass through unchanged.
            value.onTextPasswordChanged(text,start,before,count); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
