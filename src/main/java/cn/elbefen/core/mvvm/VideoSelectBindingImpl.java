/*
 * Keeps two direction options in step with a VideoSelectModel, writing a background, an image and
 * a text colour for each side and setting a click listener on each. The setter and the model's
 * property callbacks only mark bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits, calls only the marked getters and applies them. The left option is mboundView1
 * with image 2 and text 3, and the right is mboundView4 with image 5 and text 6.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.home.video.VideoSelectModel;

/**
 * Binds a VideoSelectModel to the two direction options. Each option shows the model's background,
 * image and text colour for it; a click on the left one picks portrait (onClickVerter), on the
 * right one landscape (onClickLandscape).
 */
public class VideoSelectBindingImpl extends VideoSelectBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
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
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl mMVideoSelectModelOnClickVerterAndroidViewViewOnClickListener;
    /**
     * Both listeners are created once, on the first bind with a non-null model, and then reused;
     * each rebind only repoints them at the current model.
     */
    private OnClickListenerImpl1 mMVideoSelectModelOnClickLandscapeAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public VideoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 tagged views are mapped, and the slot numbers match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields: the model, handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view; the root
        // mboundView0 gets no other binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes all option views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7 and is included in every mask, so a full refresh reapplies every
                // background, image and colour and both listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work is just a non-zero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a non-null value of another type throws ClassCastException.
        if (BR.mVideoSelectModel == variableId) {
            setMVideoSelectModel((VideoSelectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMVideoSelectModel(@Nullable VideoSelectModel MVideoSelectModel) {
        // Moves the observer on local field 0 from the old model to the new one.
        updateRegistration(0, MVideoSelectModel);
        this.mMVideoSelectModel = MVideoSelectModel;
        synchronized(this) {
            // 0x1 is in every mask below, so replacing the model, even with null, reapplies all
            // six appearance values and both listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mVideoSelectModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other local id returns false, and no rebind is scheduled.
                return onChangeMVideoSelectModel((VideoSelectModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMVideoSelectModel(VideoSelectModel MVideoSelectModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.leftBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.leftImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.leftTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.rightBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.rightImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass remain for the next
            // one.
            mDirtyFlags = 0;
        }
        VideoSelectModel mMVideoSelectModel = this.mMVideoSelectModel;
        // With a null model all six values stay 0 and both listeners stay null.
        int mMVideoSelectModelLeftBackground = 0;
        int mMVideoSelectModelLeftImage = 0;
        int mMVideoSelectModelLeftTextColor = 0;
        int mMVideoSelectModelRightBackground = 0;
        int mMVideoSelectModelRightImage = 0;
        int mMVideoSelectModelRightTextColor = 0;
        OnClickListenerImpl mMVideoSelectModelOnClickVerterListener = null;
        OnClickListenerImpl1 mMVideoSelectModelOnClickLandscapeListener = null;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0x83 is 0x80 | 0x2 | 0x1: a full refresh, a new model or a leftBackground change.
            if ((dirtyFlags & 0x83L) != 0) {
                    if (mMVideoSelectModel != null) {
                        // read mMVideoSelectModel.leftBackground
                        mMVideoSelectModelLeftBackground = mMVideoSelectModel.getLeftBackground();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (mMVideoSelectModel != null) {
                        // read mMVideoSelectModel.leftImage
                        mMVideoSelectModelLeftImage = mMVideoSelectModel.getLeftImage();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (mMVideoSelectModel != null) {
                        // read mMVideoSelectModel.leftTextColor
                        mMVideoSelectModelLeftTextColor = mMVideoSelectModel.getLeftTextColor();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (mMVideoSelectModel != null) {
                        // read mMVideoSelectModel.rightBackground
                        mMVideoSelectModelRightBackground = mMVideoSelectModel.getRightBackground();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (mMVideoSelectModel != null) {
                        // read mMVideoSelectModel.rightImage
                        mMVideoSelectModelRightImage = mMVideoSelectModel.getRightImage();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (mMVideoSelectModel != null) {
                        // read mMVideoSelectModel.rightTextColor
                        mMVideoSelectModelRightTextColor = mMVideoSelectModel.getRightTextColor();
                    }
            }
            // Listeners track only the model instance, so their mask 0x81 holds no property bits.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (mMVideoSelectModel != null) {
                        // read mMVideoSelectModel::onClickVerter
                        mMVideoSelectModelOnClickVerterListener = (((this.mMVideoSelectModelOnClickVerterAndroidViewViewOnClickListener == null) ? (this.mMVideoSelectModelOnClickVerterAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMVideoSelectModelOnClickVerterAndroidViewViewOnClickListener).setValue(mMVideoSelectModel));
                        // read mMVideoSelectModel::onClickLandscape
                        mMVideoSelectModelOnClickLandscapeListener = (((this.mMVideoSelectModelOnClickLandscapeAndroidViewViewOnClickListener == null) ? (this.mMVideoSelectModelOnClickLandscapeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mMVideoSelectModelOnClickLandscapeAndroidViewViewOnClickListener).setValue(mMVideoSelectModel));
                    }
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // A null listener from a null model removes the click from both options.
            this.mboundView1.setOnClickListener(mMVideoSelectModelOnClickVerterListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView4.setOnClickListener(mMVideoSelectModelOnClickLandscapeListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Background and image are handed to ImageHelper as plain ints, which are 0 when the
            // model is null.
            cn.elbefen.core.view.home.utils.ImageHelper.setRelavieLayoutRes(this.mboundView1, mMVideoSelectModelLeftBackground);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            cn.elbefen.core.view.home.utils.ImageHelper.setImageRes(this.mboundView2, mMVideoSelectModelLeftImage);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // setTextColor takes a colour value, not a colour resource id, so leftTextColor must
            // already be resolved; 0 from a null model gives fully transparent text.
            this.mboundView3.setTextColor(mMVideoSelectModelLeftTextColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            cn.elbefen.core.view.home.utils.ImageHelper.setRelavieLayoutRes(this.mboundView4, mMVideoSelectModelRightBackground);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            cn.elbefen.core.view.home.utils.ImageHelper.setImageRes(this.mboundView5, mMVideoSelectModelRightImage);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView6.setTextColor(mMVideoSelectModelRightTextColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VideoSelectModel value;
        public OnClickListenerImpl setValue(VideoSelectModel value) {
            this.value = value;
            // A null model gives a null listener, so a handler forwarding to null is never
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVerter(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private VideoSelectModel value;
        public OnClickListenerImpl1 setValue(VideoSelectModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLandscape(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mVideoSelectModel
        flag 1 (0x2L): mVideoSelectModel.leftBackground
        flag 2 (0x4L): mVideoSelectModel.leftImage
        flag 3 (0x8L): mVideoSelectModel.leftTextColor
        flag 4 (0x10L): mVideoSelectModel.rightBackground
        flag 5 (0x20L): mVideoSelectModel.rightImage
        flag 6 (0x40L): mVideoSelectModel.rightTextColor
        flag 7 (0x80L): null
    flag mapping end*/
}
