/*
 * Binds one selectable member row to a MemberSelectModel: the row's click listener, a checkbox and
 * an icon whose visibility depends on selectEnable, the checkbox's checked state, a photo, a name
 * and a level text. Setting the model through setVariable or setMMemberSelectModel registers this
 * binding as an observer of it. Each property change the model reports then sets one bit in
 * mDirtyFlags. executeBindings takes and clears those bits under the object lock and updates only
 * the views whose bits are set. One OnClickListenerImpl is created once and re-pointed at
 * whichever model is current.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;

public class TeamIhcSelectAdaterBindingImpl extends TeamIhcSelectAdaterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Created on the first bind that has a non-null model and reused afterwards; only the model it
     * forwards to changes between binds.
     */
    private OnClickListenerImpl mMMemberSelectModelOnClickItemAndroidViewViewOnClickListener;
    /**
     * Pending-change bits: 0x1 means the model was replaced or all its properties changed, 0x2
     * selectEnable, 0x4 selectModel, 0x8 doctorPhoto, 0x10 doctorName, 0x20 doctorLevel, and 0x40
     * a full invalidation. Every bit is set at first, until the constructor's invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public TeamIhcSelectAdaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of indexed views (indices 0 to 5) that mapBindings collects from the
        // inflated root into the array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TeamIhcSelectAdaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, which setMMemberSelectModel uses as slot 0 in
        // updateRegistration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is found, because it only served to locate that
        // view. setRootTag then ties this binding to the root, and invalidateAll queues the first
        // full bind.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone gives a full refresh, because every view mask tested in
                // executeBindings includes it.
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
        // Any other variable id returns false, so the caller can tell this layout has no such
        // variable; the argument is cast without a check, so a value of the wrong type for this id
        // throws ClassCastException.
        if (BR.mMemberSelectModel == variableId) {
            setMMemberSelectModel((cn.elbefen.core.module.adapter.MemberSelectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMMemberSelectModel(@Nullable cn.elbefen.core.module.adapter.MemberSelectModel MMemberSelectModel) {
        // Registers the new model in observed slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, MMemberSelectModel);
        this.mMMemberSelectModel = MMemberSelectModel;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so replacing the model refreshes all six views on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mMemberSelectModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so a change from any other slot is ignored.
                return onChangeMMemberSelectModel((cn.elbefen.core.module.adapter.MemberSelectModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMMemberSelectModel(cn.elbefen.core.module.adapter.MemberSelectModel MMemberSelectModel, int fieldId) {
        // Returning true tells the base binding that the change affects these views, so a rebind
        // is scheduled. A property id not listed here returns false and refreshes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.doctorPhoto) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.doctorName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.doctorLevel) {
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
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. With a null model the row therefore gets null texts,
        // an unchecked visible checkbox, a gone icon and no click listener.
        java.lang.String mMMemberSelectModelDoctorLevel = null;
        cn.elbefen.core.module.adapter.MemberSelectModel mMMemberSelectModel = this.mMMemberSelectModel;
        boolean mMMemberSelectModelSelectEnable = false;
        java.lang.String mMMemberSelectModelDoctorPhoto = null;
        boolean mMMemberSelectModelIsSelectModel = false;
        java.lang.String mMMemberSelectModelDoctorName = null;
        OnClickListenerImpl viewViewOnClickListener = null;
        int mboundView2AndroidVisibilityInvisibleMboundView1AndroidVisibilityGone = 0;
        int mboundView2AndroidVisibilityInvisibleMboundView1AndroidVisibilityGoneMboundView2AndroidVisibilityVisibleMboundView1AndroidVisibilityVisible = 0;

        // 0x7f covers every pending bit, so values are read from the model only when some bit is
        // set.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 = 0x40 | 0x20 | 0x1, so the level is re-read on a full invalidation, a
                // model replacement or a doctorLevel change. Each mask below follows the same
                // pattern with its own property bit.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (mMMemberSelectModel != null) {
                            // read mMMemberSelectModel.doctorLevel
                            mMMemberSelectModelDoctorLevel = mMMemberSelectModel.getDoctorLevel();
                        }
                }
                // Both visibilities come from selectEnable. When it is true, the icon is VISIBLE
                // and the checkbox gets 8, the platform's View.GONE value. When it is false, the
                // icon is GONE and the checkbox gets 0, View.VISIBLE, so only one of the two is
                // shown.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (mMMemberSelectModel != null) {
                            // read mMMemberSelectModel.selectEnable
                            mMMemberSelectModelSelectEnable = mMMemberSelectModel.isSelectEnable();
                        }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(mMMemberSelectModelSelectEnable) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(!mMMemberSelectModelSelectEnable) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read mMMemberSelectModel.selectEnable ? View.VISIBLE : View.GONE
                        mboundView2AndroidVisibilityInvisibleMboundView1AndroidVisibilityGone = ((mMMemberSelectModelSelectEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read mMMemberSelectModel.selectEnable ? 8 : 0
                        mboundView2AndroidVisibilityInvisibleMboundView1AndroidVisibilityGoneMboundView2AndroidVisibilityVisibleMboundView1AndroidVisibilityVisible = ((mMMemberSelectModelSelectEnable) ? (8) : (0));
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (mMMemberSelectModel != null) {
                            // read mMMemberSelectModel.doctorPhoto
                            mMMemberSelectModelDoctorPhoto = mMMemberSelectModel.getDoctorPhoto();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (mMMemberSelectModel != null) {
                            // read mMMemberSelectModel.selectModel
                            mMMemberSelectModelIsSelectModel = mMMemberSelectModel.isSelectModel();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (mMMemberSelectModel != null) {
                            // read mMMemberSelectModel.doctorName
                            mMMemberSelectModelDoctorName = mMMemberSelectModel.getDoctorName();
                        }
                }
                if ((dirtyFlags & 0x41L) != 0) {

                        // The listener object is reused rather than rebuilt on each pass; with a
                        // null model this local stays null and the row's click listener is
                        // cleared.
                        if (mMMemberSelectModel != null) {
                            // read mMMemberSelectModel::onClickItem
                            viewViewOnClickListener = (((mMMemberSelectModelOnClickItemAndroidViewViewOnClickListener == null) ? (mMMemberSelectModelOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMMemberSelectModelOnClickItemAndroidViewViewOnClickListener).setValue(mMMemberSelectModel));
                        }
                }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView0.setOnClickListener(viewViewOnClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView1.setVisibility(mboundView2AndroidVisibilityInvisibleMboundView1AndroidVisibilityGone);
            this.mboundView2.setVisibility(mboundView2AndroidVisibilityInvisibleMboundView1AndroidVisibilityGoneMboundView2AndroidVisibilityVisibleMboundView1AndroidVisibilityVisible);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The checkbox's checked state follows selectModel; this binding only writes it and
            // registers nothing that copies user toggles back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, mMMemberSelectModelIsSelectModel);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Loading the photo is handed to ImageHelper.loadMemberImage with the raw photo
            // string, which is null when the model is null.
            cn.elbefen.core.view.home.utils.ImageHelper.loadMemberImage(this.mboundView3, mMMemberSelectModelDoctorPhoto);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mMMemberSelectModelDoctorName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mMMemberSelectModelDoctorLevel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is overwritten on every bind that has a
         * non-null model.
         */
        private cn.elbefen.core.module.adapter.MemberSelectModel value;
        public OnClickListenerImpl setValue(cn.elbefen.core.module.adapter.MemberSelectModel value) {
            this.value = value;
            // Returns null for a null model so a caller would set no listener; in this class it is
            // only called with a non-null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current model's onClickItem.
            this.value.onClickItem(arg0); 
        }
    }
}
