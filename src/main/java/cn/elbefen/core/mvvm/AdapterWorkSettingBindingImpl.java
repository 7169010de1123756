/*
 * Keeps the adapter_work_setting row in step with a WorkSetttingModel. The service name goes into
 * the TextView and the accept flag sets the Switch's checked state, while a click on the Switch
 * calls the model's onOpenChange. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * refreshes only the views whose bits are set. The model is observed through registration slot 0,
 * so a property change it reports reaches onFieldChange and marks just the matching bit.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.WorkSetttingModel;

public class AdapterWorkSettingBindingImpl extends AdapterWorkSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only rl_swtich is looked up by id, at slot 3 of the four-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_swtich, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Switch mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mMWorkSetttingModelOnOpenChangeAndroidViewViewOnClickListener;

    public AdapterWorkSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterWorkSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags served only to locate these views during mapping, so they are cleared once the
        // views are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Switch) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // A full invalidation here makes the first executeBindings fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 is in every mask that executeBindings
                // tests: 0x8 & 0xb, 0x8 & 0xd and 0x8 & 0x9 are all nonzero, so every view
                // refreshes.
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
        // Returns false for any id other than mWorkSetttingModel, so a caller can tell that the
        // variable does not belong to this layout.
        if (BR.mWorkSetttingModel == variableId) {
            setMWorkSetttingModel((WorkSetttingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMWorkSetttingModel(@Nullable WorkSetttingModel MWorkSetttingModel) {
        // Moves observation to the new model in slot 0 before storing it, so its later property
        // changes arrive through onFieldChange; bit 0x1 then makes all three bindings refresh.
        updateRegistration(0, MWorkSetttingModel);
        this.mMWorkSetttingModel = MWorkSetttingModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mWorkSetttingModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMWorkSetttingModel((WorkSetttingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the reported property to a dirty bit: a whole-object change marks 0x1, serviceName
     * marks 0x2 and accept marks 0x4. Any other property returns false and schedules nothing.
     */
    private boolean onChangeMWorkSetttingModel(WorkSetttingModel MWorkSetttingModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.serviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.accept) {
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
            // Copying and clearing the flags in one locked step means a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mMWorkSetttingModelServiceName = null;
        WorkSetttingModel mMWorkSetttingModel = this.mMWorkSetttingModel;
        boolean mMWorkSetttingModelAccept = false;
        OnClickListenerImpl mMWorkSetttingModelOnOpenChangeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb covers a replaced model, a serviceName change or a full invalidation. With
            // a null model the name stays null and the text is set to null.
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (mMWorkSetttingModel != null) {
                        // read mWorkSetttingModel.serviceName
                        mMWorkSetttingModelServiceName = mMWorkSetttingModel.getServiceName();
                    }
            }
            // Mask 0xd is the same test for accept. When only accept changed, the flags are 0x4:
            // 0x4 & 0xb is 0, so the text is left alone, while 0x4 & 0xd is nonzero, so the Switch
            // is rechecked. A null model leaves the Switch unchecked.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (mMWorkSetttingModel != null) {
                        // read mWorkSetttingModel.accept
                        mMWorkSetttingModelAccept = mMWorkSetttingModel.isAccept();
                    }
            }
            if (((dirtyFlags & 0x9L) != 0)) {



                    // One listener object is kept and only its target model is swapped. It is
                    // reassigned only on 0x1 or 0x8, because a property change does not alter
                    // which model handles clicks.
                    if (mMWorkSetttingModel != null) {
                        // read mWorkSetttingModel::onOpenChange, reusing the cached listener
                        mMWorkSetttingModelOnOpenChangeAndroidViewViewOnClickListener = (((this.mMWorkSetttingModelOnOpenChangeAndroidViewViewOnClickListener == null) ? (this.mMWorkSetttingModelOnOpenChangeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMWorkSetttingModelOnOpenChangeAndroidViewViewOnClickListener).setValue(mMWorkSetttingModel));
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, mMWorkSetttingModelServiceName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView2.setOnClickListener(mMWorkSetttingModelOnOpenChangeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, mMWorkSetttingModelAccept);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private WorkSetttingModel value;
        /**
         * Returning null for a null model means no listener is handed out without a target.
         */
        public OnClickListenerImpl setValue(WorkSetttingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onOpenChange(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMWorkSetttingModel
        flag 1 (0x2L): mMWorkSetttingModel.serviceName
        flag 2 (0x4L): mMWorkSetttingModel.accept
        flag 3 (0x8L): null
    flag mapping end*/
}
