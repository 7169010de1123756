/*
 * Binds a settings row to an OrderSetttingModel: one TextView shows the model's name, tvPrice
 * shows its price as text, and an inner RelativeLayout sends clicks to the model's onClickItme.
 * Setting the model registers an observer so name and price changes set their own dirty bits in
 * onFieldChange. executeBindings takes and clears the bits under the lock and updates only the
 * views those bits cover.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

public class OrderSeettingBindingImpl extends OrderSeettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4, the arrow ImageView, is found by its view id; it is passed to the base class but
        // has no binding expressions.
        sViewsWithIds.put(R.id.iv_arrow_right, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // variables
    private OnClickListenerImpl mMSetttingModelOnClickItmeAndroidViewViewOnClickListener;

    public OrderSeettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root LinearLayout, 1 name text, 2 clickable RelativeLayout, 3 tvPrice, 4
        // arrow image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderSeettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the model, at local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass writes name, price and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask, so it alone forces a full rewrite.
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
        // Any other variable id returns false because this layout does not use it.
        if (BR.mSetttingModel == variableId) {
            setMSetttingModel((cn.elbefen.core.module.home.ordermanage.OrderSetttingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMSetttingModel(@Nullable cn.elbefen.core.module.home.ordermanage.OrderSetttingModel MSetttingModel) {
        // Moves the observer to the new model, or drops it for null, so its property changes
        // arrive at onFieldChange with slot 0.
        updateRegistration(0, MSetttingModel);
        this.mMSetttingModel = MSetttingModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all three bound views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself.
        notifyPropertyChanged(BR.mSetttingModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered; other slots return false and trigger nothing.
                return onChangeMSetttingModel((cn.elbefen.core.module.home.ordermanage.OrderSetttingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMSetttingModel(cn.elbefen.core.module.home.ordermanage.OrderSetttingModel MSetttingModel, int fieldId) {
        // BR._all is treated like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Properties other than name and price return false, so no rebind happens.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change during this pass sets a new bit and
            // gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringMSetttingModelPrice = null;
        java.lang.String MSetttingModelName = null;
        cn.elbefen.core.module.home.ordermanage.OrderSetttingModel MSetttingModel = mMSetttingModel;
        android.view.View.OnClickListener mMSetttingModelOnClickItmeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // 0xd is model, price or invalidate-all; string concatenation turns the price
                    // into text whatever type getPrice returns.
                    if ((dirtyFlags & 0xdL) != 0) {
                            // read ("") + (MSetttingModel.price)
                            javaLangStringMSetttingModelPrice = ("") + (MSetttingModel != null ? MSetttingModel.getPrice() : null);
                    }

                    // 0xb is model, name or invalidate-all. If only the name changed, dirtyFlags
                    // is 0x2: 0x2 & 0xb is 2, so the name is reread, while 0x2 & 0xd and 0x2 & 0x9
                    // are 0 and price and listener stay unchanged.
                    if ((dirtyFlags & 0xbL) != 0) {

                            if (MSetttingModel != null) {
                                // read MSetttingModel.name
                                MSetttingModelName = MSetttingModel.getName();
                            }
                    }


                    // 0x9 is model or invalidate-all, so the listener is rebuilt only when the
                    // model object changes.
                    if ((dirtyFlags & 0x9L) != 0) {



                            // One listener object is reused and retargeted; with a null model the
                            // local stays null and the row's listener is cleared below.
                            if (MSetttingModel != null) {
                                // read MSetttingModel::onClickItme
                                mMSetttingModelOnClickItmeAndroidViewViewOnClickListener = (((this.mMSetttingModelOnClickItmeAndroidViewViewOnClickListener == null) ? (this.mMSetttingModelOnClickItmeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMSetttingModelOnClickItmeAndroidViewViewOnClickListener).setValue(MSetttingModel));
                            }
                    }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, MSetttingModelName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The click goes to the inner RelativeLayout, not to the root.
            this.mboundView2.setOnClickListener(mMSetttingModelOnClickItmeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, javaLangStringMSetttingModelPrice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that receives clicks; replaced by setValue on each listener rebind.
         */
        private cn.elbefen.core.module.home.ordermanage.OrderSetttingModel value;
        public OnClickListenerImpl setValue(cn.elbefen.core.module.home.ordermanage.OrderSetttingModel value) {
            this.value = value;
            // Null for a null model, so no listener is attached and onClick never runs with a null
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's onClickItme.
            this.value.onClickItme(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMSetttingModel
        flag 1 (0x2L): mMSetttingModel.name
        flag 2 (0x4L): mMSetttingModel.price
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
