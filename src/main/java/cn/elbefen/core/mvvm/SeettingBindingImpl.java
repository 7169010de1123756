/*
 * Keeps a setting row in step with a SetttingModel. The model's name goes to an untagged text
 * view, its price as text to tvPrice, and its dataStatisticsShow flag and click handler to
 * viewBusiness. setMSetttingModel and the property callbacks from observable slot 0 only set bits
 * in mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits, clears them,
 * and updates only the views whose masks they meet. Clicks reach the model's onClickItme through
 * one reused OnClickListenerImpl.
 */
package cn.elbefen.core.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.SetttingModel;

public class SeettingBindingImpl extends SeettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the arrow icon is found by id, at slot 3. Slots 0 to 2 are the views that carry
        // bindings.
        sViewsWithIds.put(R.id.iv_arrow_right, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    private OnClickListenerImpl mMSetttingModelOnClickItmeAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SeettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SeettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvPrice.setTag(null);
        this.viewBusiness.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings (0x11, 0x13, 0x15, 0x19), so this
                // forces each view to refresh.
                mDirtyFlags = 0x10L;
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
        if (BR.mSetttingModel == variableId) {
            setMSetttingModel((SetttingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMSetttingModel(@Nullable SetttingModel MSetttingModel) {
        updateRegistration(0, MSetttingModel);
        this.mMSetttingModel = MSetttingModel;
        synchronized(this) {
            // 0x1 is also in every mask, so a new model refreshes the name, price, visibility and
            // listener together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mSetttingModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMSetttingModel((SetttingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMSetttingModel(SetttingModel MSetttingModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dataStatisticsShow) {
            // Bit 0x2 appears only in mask 0x13, so toggling dataStatisticsShow changes
            // viewBusiness visibility and nothing else.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxMSetttingModelDataStatisticsShow = false;
        double mMSetttingModelPrice = 0.0;
        java.lang.String mMSetttingModelName = null;
        java.lang.String androidDatabindingInvObj0 = null;
        SetttingModel mSetttingModel = mMSetttingModel;
        int androidxDatabindingViewDataBindingSafeUnboxMSetttingModelDataStatisticsShowViewVISIBLEViewGONE = 0;

        OnClickListenerImpl mSetttingModelOnClickItmeAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x13L) != 0) {
                    if (mSetttingModel != null) {
                        // read mSetttingModel.isDataStatisticsShow()
                        androidxDatabindingViewDataBindingSafeUnboxMSetttingModelDataStatisticsShow = mSetttingModel.isDataStatisticsShow();
                    }
            if((dirtyFlags & 0x13L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMSetttingModelDataStatisticsShow) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read mSetttingModel.isDataStatisticsShow() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMSetttingModelDataStatisticsShowViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMSetttingModelDataStatisticsShow) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {
                if (mSetttingModel != null) {
                    // read mSetttingModel.getPrice()
                    mMSetttingModelPrice = mSetttingModel.getPrice();
                }


                // read String.valueOf(mSetttingModel.getPrice())
                androidDatabindingInvObj0 = java.lang.String.valueOf(mMSetttingModelPrice);
        }
        if ((dirtyFlags & 0x15L) != 0) {
                if (mSetttingModel != null) {
                    // read mSetttingModel.getName()
                    mMSetttingModelName = mSetttingModel.getName();
                }
        }
            // Mask 0x11: only a replaced model or full invalidation rebinds the listener. A null
            // model leaves the local null, which clears viewBusiness's handler.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (mSetttingModel != null) {
                        // reuse the cached click listener
                        if (mMSetttingModelOnClickItmeAndroidViewViewOnClickListener == null) {
                            mMSetttingModelOnClickItmeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mSetttingModelOnClickItmeAndroidViewViewOnClickListener = mMSetttingModelOnClickItmeAndroidViewViewOnClickListener.setValue(mSetttingModel);

        }
            }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mMSetttingModelName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, androidDatabindingInvObj0);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.viewBusiness.setOnClickListener(mSetttingModelOnClickItmeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.viewBusiness.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMSetttingModelDataStatisticsShowViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SetttingModel value;
        public OnClickListenerImpl setValue(SetttingModel value) {
            this.value = value;
            // Null in gives null out, so the result can go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, with the clicked view, to the model from the last setValue
            // call.
            this.value.onClickItme(arg0);
        }
    }
}
