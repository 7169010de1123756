/*
 * Shows or hides a shop-picker box and its two states from a RecommendMallInfoModel. Setting the
 * model, or a property callback from it, only marks bits in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits, reads only the marked properties, and writes
 * visibility, picture, texts and the click listener.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.home.video.RecommendMallInfoModel;

/**
 * Binds a RecommendMallInfoModel: the whole box shows only when showSelect allows a shop; before a
 * shop is picked the prompt shows, afterwards the shop's picture, name and lowest price. Both open
 * the shop list through onClickSelectShop.
 */
public class VideoRecommandShopBindingImpl extends VideoRecommandShopBinding {

    /**
     * Both tables are null: the layout has no included layouts and no views that are kept only by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 is the prompt text and slot 2 the chosen-shop row; slots 3 to 5 take the picture,
     * name and lowest price.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl mMRecommendMallInfoModelOnClickSelectShopAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public VideoRecommandShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 tagged views are mapped, and the array slots match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoRecommandShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields: the model, handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6 and appears in every mask in executeBindings, so a full refresh
                // rewrites every bound view and the listener.
                mDirtyFlags = 0x40L;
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
        // Any other variable id returns false; a non-null value of the wrong type throws
        // ClassCastException.
        if (BR.mRecommendMallInfoModel == variableId) {
            setMRecommendMallInfoModel((RecommendMallInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMRecommendMallInfoModel(@Nullable RecommendMallInfoModel MRecommendMallInfoModel) {
        // Moves observation on local field 0 to the new model; the old model's changes stop
        // reaching this binding.
        updateRegistration(0, MRecommendMallInfoModel);
        this.mMRecommendMallInfoModel = MRecommendMallInfoModel;
        synchronized(this) {
            // 0x1 is in every model mask, so a new model, or null, refreshes visibility, texts,
            // picture and listener together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mRecommendMallInfoModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Unknown local ids return false, which tells the base class no rebind is needed.
                return onChangeMRecommendMallInfoModel((RecommendMallInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMRecommendMallInfoModel(RecommendMallInfoModel MRecommendMallInfoModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showSelect) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showSelctShop) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.picture) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.strMinimuPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Snapshot and clear under the lock, so bits set while views are being written survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        RecommendMallInfoModel mMRecommendMallInfoModel = this.mMRecommendMallInfoModel;
        // With a null model the defaults apply: both flags false, strings null and no listener,
        // which hides the whole box.
        boolean mMRecommendMallInfoModelShowSelect = false;
        boolean mMRecommendMallInfoModelShowSelctShop = false;
        java.lang.String mMRecommendMallInfoModelPicture = null;
        java.lang.String mMRecommendMallInfoModelName = null;
        java.lang.String mMRecommendMallInfoModelStrMinimuPrice = null;
        OnClickListenerImpl mMRecommendMallInfoModelOnClickSelectShopListener = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x43 is 0x40 | 0x2 | 0x1, so showSelect is reread on a full refresh, a new model or
            // a showSelect change.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (mMRecommendMallInfoModel != null) {
                        // read mMRecommendMallInfoModel.showSelect
                        mMRecommendMallInfoModelShowSelect = mMRecommendMallInfoModel.isShowSelect();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (mMRecommendMallInfoModel != null) {
                        // read mMRecommendMallInfoModel.showSelctShop
                        mMRecommendMallInfoModelShowSelctShop = mMRecommendMallInfoModel.isShowSelctShop();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (mMRecommendMallInfoModel != null) {
                        // read mMRecommendMallInfoModel.picture
                        mMRecommendMallInfoModelPicture = mMRecommendMallInfoModel.getPicture();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (mMRecommendMallInfoModel != null) {
                        // read mMRecommendMallInfoModel.name
                        mMRecommendMallInfoModelName = mMRecommendMallInfoModel.getName();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (mMRecommendMallInfoModel != null) {
                        // read mMRecommendMallInfoModel.strMinimuPrice
                        mMRecommendMallInfoModelStrMinimuPrice = mMRecommendMallInfoModel.getStrMinimuPrice();
                    }
            }
            // The listener depends only on the model instance, so only 0x41 (full refresh or new
            // model) rebuilds it; property changes leave it in place.
            if ((dirtyFlags & 0x41L) != 0) {
                    if (mMRecommendMallInfoModel != null) {
                        // read mMRecommendMallInfoModel::onClickSelectShop
                        mMRecommendMallInfoModelOnClickSelectShopListener = (((this.mMRecommendMallInfoModelOnClickSelectShopAndroidViewViewOnClickListener == null) ? (this.mMRecommendMallInfoModelOnClickSelectShopAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMRecommendMallInfoModelOnClickSelectShopAndroidViewViewOnClickListener).setValue(mMRecommendMallInfoModel));
                    }
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // One listener instance serves the prompt and the shop row; when it is null, both lose
            // their click handler.
            this.mboundView1.setOnClickListener(mMRecommendMallInfoModelOnClickSelectShopListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView2.setOnClickListener(mMRecommendMallInfoModelOnClickSelectShopListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // false gives GONE, so the box takes no layout space at all.
            this.mboundView0.setVisibility(mMRecommendMallInfoModelShowSelect ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The prompt and the shop row always get opposite visibility. showSelctShop true gives
            // prompt GONE and row VISIBLE, false gives the reverse, so exactly one is shown.
            this.mboundView1.setVisibility(mMRecommendMallInfoModelShowSelctShop ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView2.setVisibility(mMRecommendMallInfoModelShowSelctShop ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The picture string goes to ImageHelper.loadTitleImage, and with a null model that
            // string is null.
            cn.elbefen.core.view.home.utils.ImageHelper.loadTitleImage(this.mboundView3, mMRecommendMallInfoModelPicture);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mMRecommendMallInfoModelName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mMRecommendMallInfoModelStrMinimuPrice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RecommendMallInfoModel value;
        public OnClickListenerImpl setValue(RecommendMallInfoModel value) {
            this.value = value;
            // A null model yields a null listener, so the views lose their handler rather than
            // keeping one that forwards to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectShop(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mRecommendMallInfoModel
        flag 1 (0x2L): mRecommendMallInfoModel.showSelect
        flag 2 (0x4L): mRecommendMallInfoModel.showSelctShop
        flag 3 (0x8L): mRecommendMallInfoModel.picture
        flag 4 (0x10L): mRecommendMallInfoModel.name
        flag 5 (0x20L): mRecommendMallInfoModel.strMinimuPrice
        flag 6 (0x40L): null
    flag mapping end*/
}
