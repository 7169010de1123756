/*
 * Binds a MineTelephoneModel to a layout so that a RelativeLayout container shows or hides with
 * the model's showPhone flag and sends its clicks to the model's clickTelephone. Setting the
 * model, or a change notice from it, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the bindings
 * whose masks match. Bit 0x1 means the model reference changed, 0x2 means showPhone changed, and
 * 0x4 is the full invalidation. One OnClickListenerImpl is created lazily, kept, and pointed at
 * the current model on each rebind.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.MineTelephoneModel;

public class MineTelephoneBindingImpl extends MineTelephoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tv_book_name id to slot 2 of the bindings array, so mapBindings can place that view
     * by its id; slots 0 and 1 are read in the private constructor as the root LinearLayout and
     * the RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_book_name, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Cached click forwarder. It is created on the first rebind that has a non-null model and is
     * reused afterwards.
     */
    private OnClickListenerImpl mMMineTelephoneModelClickTelephoneAndroidViewViewOnClickListener;

    public MineTelephoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree under root and fills an array of 3 slots, which the
        // private constructor casts into its fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MineTelephoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets both the visibility and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither the model bit nor the showPhone bit, but it falls inside both
                // masks: 0x4 & 0x7 and 0x4 & 0x5 are non-zero, so every binding is reapplied.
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

    /**
     * Accepts only the BR.mMineTelephoneModel id; any other id returns false and leaves the
     * binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mMineTelephoneModel == variableId) {
            setMMineTelephoneModel((MineTelephoneModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMMineTelephoneModel(@Nullable MineTelephoneModel MMineTelephoneModel) {
        // Moves observation in local field 0 to the new model, so that model's property changes
        // arrive in onFieldChange.
        updateRegistration(0, MMineTelephoneModel);
        this.mMMineTelephoneModel = MMineTelephoneModel;
        synchronized(this) {
            // 0x1 lies in both the 0x7 and the 0x5 masks, so a new model refreshes both the
            // visibility and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mMineTelephoneModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMMineTelephoneModel((MineTelephoneModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true, meaning a rebind is needed, only for _all or showPhone. 0x2 is inside mask 0x7
     * but not inside 0x5, so a showPhone change updates visibility and leaves the click listener
     * as it is.
     */
    private boolean onChangeMMineTelephoneModel(MineTelephoneModel MMineTelephoneModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showPhone) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives while bindings
        // run sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingCommonLayoutItemsShowPhone = false;
        OnClickListenerImpl javaLangObjectNullObject = null;
        int BooleanTRUEIntVISIBLEIntGONE = 0;
        MineTelephoneModel mMineTelephoneModel = mMMineTelephoneModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, showPhone stays false, so the container becomes GONE and the
                // listener stays null.
                if (mMineTelephoneModel != null) {
                    // read mMineTelephoneModel.showPhone
                    androidDatabindingCommonLayoutItemsShowPhone = mMineTelephoneModel.isShowPhone();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidDatabindingCommonLayoutItemsShowPhone) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidDatabindingCommonLayoutItemsShowPhone ? View.VISIBLE : View.GONE
                BooleanTRUEIntVISIBLEIntGONE = ((androidDatabindingCommonLayoutItemsShowPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // Only a new model (0x1) or a full invalidation (0x4) re-reads the click handler,
            // because showPhone changes cannot alter it.
            if ((dirtyFlags & 0x5L) != 0) {



                    if (mMineTelephoneModel != null) {
                        // read (mMineTelephoneModel::clickTelephone)
                        javaLangObjectNullObject = (((mMMineTelephoneModelClickTelephoneAndroidViewViewOnClickListener == null) ? (mMMineTelephoneModelClickTelephoneAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMMineTelephoneModelClickTelephoneAndroidViewViewOnClickListener).setValue(mMineTelephoneModel));
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener clears any click handler left from a previous model.
            this.mboundView1.setOnClickListener(javaLangObjectNullObject);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(BooleanTRUEIntVISIBLEIntGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MineTelephoneModel value;
        /**
         * Stores the target and returns null for a null model, so the caller ends up passing null
         * to setOnClickListener instead of a forwarder with no target.
         */
        public OnClickListenerImpl setValue(MineTelephoneModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever this object is installed, because setValue hands out
            // this only for a non-null model.
            value.clickTelephone(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
