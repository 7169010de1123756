/*
 * Binds a VideoConvertModel to a layout with two upload slots, a vertical one and an across one,
 * each with an upload area, a delete icon and a preview image. Changes come in through
 * setMVideoConvertModel, setVariable or the model's property notifications in onFieldChange. Each
 * of these records a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, reads the model's two path strings, and refreshes only the views whose bits
 * are set: visibility from the model's isNull check, preview images through
 * ImageHelper.loadFilePath, and click listeners that forward to the model.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

public class VideoConvertBindingImpl extends VideoConvertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only view_video_upload_cover is located by resource id, and it lands in slot 7 of the
        // bindings array; the other views are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_video_upload_cover, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // variables
    private cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener;
    private cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl1 mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener;
    private cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl2 mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener;
    private cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl3 mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener;

    public VideoConvertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout yields eight view slots, 0 to 7, which the private constructor casts into
        // fields by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoConvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the model, registered as slot 0, is
        // watched. Slot 7 is the id-mapped cover frame and slot 2 is the viewVideoUploadCoverAfter
        // image.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so each bound view's tag is free
        // again after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.viewVideoUploadCoverAfter.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first executeBindings pass fills every view
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones start value with 0x8, which is included
                // in each of the masks 0xd, 0xb and 0x9 used by executeBindings, so every view
                // group is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether from a new model, one changed property or a full
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than mVideoConvertModel are ignored, and false tells the caller this binding
        // has no such variable.
        if (BR.mVideoConvertModel == variableId) {
            setMVideoConvertModel((cn.elbefen.core.module.home.video.VideoConvertModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMVideoConvertModel(@Nullable cn.elbefen.core.module.home.video.VideoConvertModel MVideoConvertModel) {
        // Moves the property-change observer in slot 0 to the new model (or drops it when null),
        // so later notifications from it reach onFieldChange.
        updateRegistration(0, MVideoConvertModel);
        this.mMVideoConvertModel = MVideoConvertModel;
        synchronized(this) {
            // Bit 0x1 means the whole model was replaced; it matches every mask in
            // executeBindings, so all views are rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mVideoConvertModel);
        // The rebind is scheduled rather than run here, so several setter calls before the next
        // frame collapse into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; notifications from anything else are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMVideoConvertModel((cn.elbefen.core.module.home.video.VideoConvertModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMVideoConvertModel(cn.elbefen.core.module.home.video.VideoConvertModel MVideoConvertModel, int fieldId) {
        // A notification for all properties is treated like a model replacement and sets the same
        // bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to videoVerticalConvert sets only 0x2, which matches the 0xb mask but not 0xd
        // or 0x9, so only the vertical views are touched.
        if (fieldId == BR.videoVerticalConvert) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.videoAcrossConverrtt) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids return false, which schedules no rebind for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock, so a change arriving while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMVideoConvertModelVideoVerticalConvert = null;
        boolean MMVideoConvertModelVideoAcrossConverrttisNull = false;
        int mMVideoConvertModelVideoAcrossConverrttVISIBLEGONE = 0;
        java.lang.String mMVideoConvertModelVideoAcrossConverrtt = null;
        boolean MMVideoConvertModelVideoVerticalConvertisNull = false;
        cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener = null;
        int mMVideoConvertModelVideoVerticalConvertisNullGONEVISIBLE = 0;
        int mMVideoConvertModelVideoVerticalConvertisNullVISIBLEGONE = 0;
        int mMVideoConvertModelVideoAcrossConverrttisNullGONEVISIBLE = 0;
        cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl1 mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener = null;
        cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl2 mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener = null;
        cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl3 mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener = null;

        // Reading the field once keeps this pass consistent even if the setter runs again
        // meanwhile.
        cn.elbefen.core.module.home.video.VideoConvertModel mMVideoConvertModel = this.mMVideoConvertModel;

        // 0xf is the union of all four bits. If none is set, no view is touched at all.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1 | 0x4 | 0x8: model replaced, across path changed, or full
                // invalidation. For example, only 0x2 set gives 0x2 & 0xd = 0, so the across slot
                // is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        // With a null model the path stays null and isNull stays false, so the
                        // across upload area ends up GONE while its preview and delete icon are
                        // VISIBLE.
                        if (mMVideoConvertModel != null) {
                            // read mMVideoConvertModel.videoAcrossConverrtt
                            mMVideoConvertModelVideoAcrossConverrtt = mMVideoConvertModel.getVideoAcrossConverrtt();
                        }


                        if (mMVideoConvertModel != null) {
                            // read mMVideoConvertModel.isNull(mMVideoConvertModelVideoAcrossConverrtt)
                            MMVideoConvertModelVideoAcrossConverrttisNull = mMVideoConvertModel.isNull(mMVideoConvertModelVideoAcrossConverrtt);
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(MMVideoConvertModelVideoAcrossConverrttisNull) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read MMVideoConvertModelVideoAcrossConverrttisNull ? View.GONE : View.VISIBLE
                        mMVideoConvertModelVideoAcrossConverrttisNullGONEVISIBLE = ((MMVideoConvertModelVideoAcrossConverrttisNull) ? (View.GONE) : (View.VISIBLE));
                        // read MMVideoConvertModelVideoAcrossConverrttisNull ? View.VISIBLE : View.GONE
                        mMVideoConvertModelVideoAcrossConverrttVISIBLEGONE = ((MMVideoConvertModelVideoAcrossConverrttisNull) ? (View.VISIBLE) : (View.GONE));
                }

                // 0xb is 0x1 | 0x2 | 0x8, the bits that can change the vertical slot. With a null
                // model the same defaults apply as for the across slot.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (mMVideoConvertModel != null) {
                            // read mMVideoConvertModel.videoVerticalConvert
                            mMVideoConvertModelVideoVerticalConvert = mMVideoConvertModel.getVideoVerticalConvert();
                        }


                        if (mMVideoConvertModel != null) {
                            // read mMVideoConvertModel.isNull(mMVideoConvertModelVideoVerticalConvert)
                            MMVideoConvertModelVideoVerticalConvertisNull = mMVideoConvertModel.isNull(mMVideoConvertModelVideoVerticalConvert);
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(MMVideoConvertModelVideoVerticalConvertisNull) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read MMVideoConvertModelVideoVerticalConvertisNull ? View.GONE : View.VISIBLE
                        mMVideoConvertModelVideoVerticalConvertisNullGONEVISIBLE = ((MMVideoConvertModelVideoVerticalConvertisNull) ? (View.GONE) : (View.VISIBLE));
                        // read MMVideoConvertModelVideoVerticalConvertisNull ? View.VISIBLE : View.GONE
                        mMVideoConvertModelVideoVerticalConvertisNullVISIBLEGONE = ((MMVideoConvertModelVideoVerticalConvertisNull) ? (View.VISIBLE) : (View.GONE));
                }

                // Listeners are prepared only for a present model and only when the model or
                // everything changed. With a null model these locals stay null, so the click
                // handlers below are cleared.
                if ((dirtyFlags & 0x9L) != 0 && mMVideoConvertModel != null) {



                        // reuse the cached listener, creating it on first use
                        mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener = this.mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener == null ? (this.mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener = new cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl()) : this.mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener;


                        // read mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener.setValue(mMVideoConvertModel)
                        mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener = mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener.setValue(mMVideoConvertModel);



                        // reuse the cached listener, creating it on first use
                        mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener = this.mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener == null ? (this.mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener = new cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl1()) : this.mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener;


                        // read mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener.setValue(mMVideoConvertModel)
                        mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener = mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener.setValue(mMVideoConvertModel);



                        // reuse the cached listener, creating it on first use
                        mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener = this.mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener == null ? (this.mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener = new cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl2()) : this.mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener;


                        // read mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener.setValue(mMVideoConvertModel)
                        mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener = mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener.setValue(mMVideoConvertModel);



                        // reuse the cached listener, creating it on first use
                        mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener = this.mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener == null ? (this.mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener = new cn.elbefen.core.mvvm.VideoConvertBindingImpl.OnClickListenerImpl3()) : this.mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener;


                        // read mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener.setValue(mMVideoConvertModel)
                        mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener = mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener.setValue(mMVideoConvertModel);
                }
        }
        // For example, when isNull reports true for the vertical path, the upload area mboundView1
        // is shown while the delete icon mboundView3 and the preview image are hidden. When it
        // reports false, the reverse applies and the preview loads the path.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(mMVideoConvertModelVideoVerticalConvertisNullVISIBLEGONE);
            this.mboundView3.setVisibility(mMVideoConvertModelVideoVerticalConvertisNullGONEVISIBLE);
            cn.elbefen.core.view.home.utils.ImageHelper.loadFilePath(this.viewVideoUploadCoverAfter, mMVideoConvertModelVideoVerticalConvert);
            this.viewVideoUploadCoverAfter.setVisibility(mMVideoConvertModelVideoVerticalConvertisNullGONEVISIBLE);
        }
        // Clicks are wired as follows: upload area 1 calls onUploadVertical, icon 3 calls
        // onDeleteVertical, area 4 calls onUUploadAcross, and icon 6 calls onDeleteAcross.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView1.setOnClickListener(mMVideoConvertModelOnUploadVerticalAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(mMVideoConvertModelOnDeleteVerticalAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(mMVideoConvertModelOnUUploadAcrossAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(mMVideoConvertModelOnDeleteAcrossAndroidViewViewOnClickListener);
        }
        // The across slot mirrors the vertical one: area mboundView4 is visible only when isNull
        // is true, and preview mboundView5 and delete icon mboundView6 are visible only when it is
        // false.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView4.setVisibility(mMVideoConvertModelVideoAcrossConverrttVISIBLEGONE);
            cn.elbefen.core.view.home.utils.ImageHelper.loadFilePath(this.mboundView5, mMVideoConvertModelVideoAcrossConverrtt);
            this.mboundView5.setVisibility(mMVideoConvertModelVideoAcrossConverrttisNullGONEVISIBLE);
            this.mboundView6.setVisibility(mMVideoConvertModelVideoAcrossConverrttisNullGONEVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.home.video.VideoConvertModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener and clear the handler. The same instance is reused across rebinds and
         * only its target changes.
         */
        public OnClickListenerImpl setValue(cn.elbefen.core.module.home.video.VideoConvertModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Bound to mboundView4, the across upload area.
            value.onUUploadAcross(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.home.video.VideoConvertModel value;
        public OnClickListenerImpl1 setValue(cn.elbefen.core.module.home.video.VideoConvertModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Bound to mboundView1, the vertical upload area.
            value.onUploadVertical(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.home.video.VideoConvertModel value;
        public OnClickListenerImpl2 setValue(cn.elbefen.core.module.home.video.VideoConvertModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Bound to mboundView3, the vertical delete icon.
            value.onDeleteVertical(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.home.video.VideoConvertModel value;
        public OnClickListenerImpl3 setValue(cn.elbefen.core.module.home.video.VideoConvertModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Bound to mboundView6, the across delete icon.
            value.onDeleteAcross(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
