/*
 * Binds the wait-count row to an OrderMangeWaitModel. The root RelativeLayout is shown only while
 * showTimeOutNoInquiry is true and sends clicks to the model's onClickView, and tvWaitCount shows
 * the model's waitNumber text. Setting the model registers an observer on it; each change it
 * reports sets a dirty bit in onFieldChange. executeBindings then takes and clears the bits under
 * the lock and updates only the views they cover.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;

public class OrderMangeWaitBindingImpl extends OrderMangeWaitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings finds both bound views without an id map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mMOrderMangeWaitModelOnClickViewAndroidViewViewOnClickListener;

    public OrderMangeWaitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root RelativeLayout and 1 is tvWaitCount, passed up to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OrderMangeWaitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the model, at local slot 0, matching updateRegistration(0, ...) and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view; the same is done for
        // tvWaitCount.
        this.mboundView0.setTag(null);
        this.tvWaitCount.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts dirty so the first pass writes visibility, listener and text even with no model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so this one bit rewrites every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that guards every write of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, meaning this layout does not use it.
        if (BR.mOrderMangeWaitModel == variableId) {
            setMOrderMangeWaitModel((cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMOrderMangeWaitModel(@Nullable cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel MOrderMangeWaitModel) {
        // Moves the observer to the new model, or removes it for null, so its later changes reach
        // onFieldChange at slot 0.
        updateRegistration(0, MOrderMangeWaitModel);
        this.mMOrderMangeWaitModel = MOrderMangeWaitModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that its model variable changed.
        notifyPropertyChanged(BR.mOrderMangeWaitModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered; any other slot gives false and no rebind.
                return onChangeMOrderMangeWaitModel((cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMOrderMangeWaitModel(cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel MOrderMangeWaitModel, int fieldId) {
        // BR._all is treated like a new model and sets the whole-model bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.showTimeOutNoInquiry) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.waitNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Properties that are not bound here return false so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change made during this pass sets a new bit
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int MOrderMangeWaitModelShowTimeOutNoInquiryViewVISIBLEViewGONE = 0;
        cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel MOrderMangeWaitModel = mMOrderMangeWaitModel;
        java.lang.String MOrderMangeWaitModelWaitNumber = null;
        android.view.View.OnClickListener mMOrderMangeWaitModelOnClickViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0x9 is model or invalidate-all; the listener only changes when the model object
                // itself changes, not when one of its properties does.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (MOrderMangeWaitModel != null) {
                        // read MOrderMangeWaitModel::onClickView
                        mMOrderMangeWaitModelOnClickViewAndroidViewViewOnClickListener = (((this.mMOrderMangeWaitModelOnClickViewAndroidViewViewOnClickListener == null) ? (this.mMOrderMangeWaitModelOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMOrderMangeWaitModelOnClickViewAndroidViewViewOnClickListener).setValue(MOrderMangeWaitModel));
                    }
                }

                // 0xd is model, waitNumber or invalidate-all. If only waitNumber changed,
                // dirtyFlags is 0x4: 0x4 & 0xd is 4, so the text is reread, while 0x4 & 0xb and
                // 0x4 & 0x9 are 0.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (MOrderMangeWaitModel != null) {
                        // read MOrderMangeWaitModel.waitNumber
                        MOrderMangeWaitModelWaitNumber = MOrderMangeWaitModel.getWaitNumber();
                    }


                }
                // 0xb is model, showTimeOutNoInquiry or invalidate-all; a null model counts as
                // false and hides the root.
                if ((dirtyFlags & 0xbL) != 0) {
                        boolean MOrderMangeWaitModelShowTimeOutNoInquiry = false;

                        if (MOrderMangeWaitModel != null) {
                            // read MOrderMangeWaitModel.showTimeOutNoInquiry
                            MOrderMangeWaitModelShowTimeOutNoInquiry = MOrderMangeWaitModel.isShowTimeOutNoInquiry();
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(MOrderMangeWaitModelShowTimeOutNoInquiry) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read MOrderMangeWaitModel.showTimeOutNoInquiry ? View.VISIBLE : View.GONE
                    MOrderMangeWaitModelShowTimeOutNoInquiryViewVISIBLEViewGONE = MOrderMangeWaitModelShowTimeOutNoInquiry ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // GONE takes the whole row out of layout, including tvWaitCount.
            this.mboundView0.setVisibility(MOrderMangeWaitModelShowTimeOutNoInquiryViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setOnClickListener(mMOrderMangeWaitModelOnClickViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null text, as with a null model, goes to the library adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitCount, MOrderMangeWaitModelWaitNumber);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that receives the clicks; swapped by setValue on each rebind of the listener.
         */
        private cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel value;
        public OnClickListenerImpl setValue(cn.elbefen.core.module.home.ordermanage.OrderMangeWaitModel value) {
            this.value = value;
            // Null for a null model, so no listener is attached and onClick never sees a null
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the clicked view to the model's onClickView.
            this.value.onClickView(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMOrderMangeWaitModel
        flag 1 (0x2L): mMOrderMangeWaitModel.showTimeOutNoInquiry
        flag 2 (0x4L): mMOrderMangeWaitModel.waitNumber
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): mMOrderMangeWaitModel.showTimeOutNoInquiry ? View.VISIBLE : View.GONE (false)
        flag 5 (0x20L): mMOrderMangeWaitModel.showTimeOutNoInquiry ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
