/*
 * Binds an upload-options layout to one observable upload model: a root linear layout, a check box
 * and a progress button. The setter or a property-change callback sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings then takes a snapshot of those bits and reads only the model
 * properties whose bits are set. It then pushes them to the views: the check state, the click
 * listener, the upload progress and the completed look.
 */
package cn.elbefen.core.mvvm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;

public class VideoUploadButtomBindingImpl extends VideoUploadButtomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final com.tencent.qcloud.ugckit.component.progressbutton.SampleProgressButton mboundView2;
    // listeners
    private OnClickListenerImpl mMUploadButtomModelOnClickSubmitAndroidViewViewOnClickListener;

    public VideoUploadButtomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Looks up exactly three tagged views under root. The included-layout and id-only view
        // tables are null, so every entry in the bindings array is one of the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoUploadButtomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 reserves one observable slot. setMUploadButtomModel registers the model in slot 0,
        // and that is why onFieldChange only handles localFieldId 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate the views, so they are no longer marked as binding
        // targets once the lookup is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.tencent.qcloud.ugckit.component.progressbutton.SampleProgressButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets flag 0x80 so that the first executeBindings refreshes every view, even before a
        // model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is included in every mask used by executeBindings (0x83, 0x9d, 0x81, 0xe1), so
            // a full invalidation reapplies all four view updates.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is still set, for example after a property change that
            // has not yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.mUploadButtomModel == variableId) {
            setMUploadButtomModel((cn.elbefen.core.module.home.video.UploadButtomModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMUploadButtomModel(@Nullable cn.elbefen.core.module.home.video.UploadButtomModel MUploadButtomModel) {
        // Moves the change listener from the old model to the new one in slot 0, so that later
        // property notifications come in through onFieldChange.
        updateRegistration(0, MUploadButtomModel);
        this.mMUploadButtomModel = MUploadButtomModel;
        synchronized(this) {
            // Bit 0x1 is part of every update mask, so replacing the model, or setting it to null,
            // refreshes all views and rebuilds the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mUploadButtomModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMUploadButtomModel((cn.elbefen.core.module.home.video.UploadButtomModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to its own dirty bit so that executeBindings can limit its
     * work. BR._all falls back to 0x1, which refreshes everything. Unknown ids return false and
     * schedule nothing.
     */
    private boolean onChangeMUploadButtomModel(cn.elbefen.core.module.home.video.UploadButtomModel MUploadButtomModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checkSave) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.uploadBytes) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.totalBytes) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleUpload) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.normalColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.clickButtom) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock. A property change that arrives while
            // binding is in progress sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the model is null, each local below keeps its default (false, 0 or null), and those
        // defaults are what get written to the views.
        cn.elbefen.core.module.home.video.UploadButtomModel mUploadButtomModel = mMUploadButtomModel;
        boolean mUploadButtomModelCheckSave = false;
        android.view.View.OnClickListener mUploadButtomModelOnClickSubmitAndroidViewViewOnClickListener = null;
        long mUploadButtomModelTotalBytes = 0;
        long mUploadButtomModelUploadBytes = 0;
        java.lang.String mUploadButtomModelTitleUpload = null;
        java.lang.String mUploadButtomModelNormalColor = null;
        boolean mUploadButtomModelClickButtom = false;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 = model replaced (0x1), checkSave changed (0x2) or full invalidation (0x80).
            if ((dirtyFlags & 0x83L) != 0) {

                if (mUploadButtomModel != null) {
                    // read mUploadButtomModel.checkSave
                    mUploadButtomModelCheckSave = mUploadButtomModel.isCheckSave();
                }
            }
            // 0x9d covers the model, uploadBytes (0x4), totalBytes (0x8), titleUpload (0x10) and
            // 0x80. For example, if only uploadBytes changes, the dirty value is 0x4, so this
            // block runs, but 0x4 & 0x83 is 0, so the check box is left alone.
            if ((dirtyFlags & 0x9dL) != 0) {

                if (mUploadButtomModel != null) {
                    // read mUploadButtomModel.totalBytes
                    mUploadButtomModelTotalBytes = mUploadButtomModel.getTotalBytes();
                    // read mUploadButtomModel.uploadBytes
                    mUploadButtomModelUploadBytes = mUploadButtomModel.getUploadBytes();
                    // read mUploadButtomModel.titleUpload
                    mUploadButtomModelTitleUpload = mUploadButtomModel.getTitleUpload();
                }
            }
            // The listener depends only on the model reference, so it is rebuilt only on 0x1 or
            // 0x80. A single OnClickListenerImpl is created lazily and then reused by pointing it
            // at the current model.
            if ((dirtyFlags & 0x81L) != 0) {

                if (mUploadButtomModel != null) {
                    // read (mUploadButtomModel::onClickSubmit)
                    mUploadButtomModelOnClickSubmitAndroidViewViewOnClickListener = (((mMUploadButtomModelOnClickSubmitAndroidViewViewOnClickListener == null) ? (mMUploadButtomModelOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMUploadButtomModelOnClickSubmitAndroidViewViewOnClickListener).setValue(mUploadButtomModel));
                }
            }
            // 0xe1 = model, normalColor (0x20), clickButtom (0x40) and 0x80.
            if ((dirtyFlags & 0xe1L) != 0) {

                if (mUploadButtomModel != null) {
                    // read mUploadButtomModel.clickButtom
                    mUploadButtomModelClickButtom = mUploadButtomModel.isClickButtom();
                    // read mUploadButtomModel.normalColor
                    mUploadButtomModelNormalColor = mUploadButtomModel.getNormalColor();
                }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, mUploadButtomModelCheckSave);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // With a null model the listener local stays null, so any existing click handler is
            // removed.
            this.mboundView2.setOnClickListener(mUploadButtomModelOnClickSubmitAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9dL) != 0) {

            // Receives upload and total bytes plus the title together, because any one of them
            // changing reapplies all three to the progress button.
            cn.elbefen.core.module.home.video.UploadButttom.uploading(this.mboundView2, mUploadButtomModelUploadBytes, mUploadButtomModelTotalBytes, mUploadButtomModelTitleUpload);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            cn.elbefen.core.module.home.video.UploadButttom.uploadComplete(this.mboundView2, mUploadButtomModelNormalColor, mUploadButtomModelClickButtom);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.home.video.UploadButtomModel value;
        /**
         * Returns null when given a null model, so a caller that forwards the result installs no
         * listener instead of one that would call through a null reference.
         */
        public OnClickListenerImpl setValue(cn.elbefen.core.module.home.video.UploadButtomModel value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mUploadButtomModel._all
        flag 1 (0x2L): mUploadButtomModel.checkSave
        flag 2 (0x4L): mUploadButtomModel.uploadBytes
        flag 3 (0x8L): mUploadButtomModel.totalBytes
        flag 4 (0x10L): mUploadButtomModel.titleUpload
        flag 5 (0x20L): mUploadButtomModel.normalColor
        flag 6 (0x40L): mUploadButtomModel.clickButtom
        flag 7 (0x80L): null
    flag mapping end*/
}
