/*
 * Keeps one team tile in step with an observable TeamIhc: the image, the name text and the tile's
 * click listener. setMTeamIhc registers the member in observable slot 0. Its property
 * notifications reach onFieldChange, which sets a dirty bit for imageUrl or name. executeBindings
 * then reads only the getters whose bits are set and passes the image URL to
 * AdapterHelper.loadTitleImage. Bit 0x8, set only by invalidateAll, refreshes all three views.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.message.TeamIhc;

/**
 * Binds one TeamIhc tile: the photo (or the add / remove tile for "+" and "-") through
 * AdapterHelper.loadTitleImage, the member's name, and a click that opens member selection through
 * onClickMember.
 */
public class TeamIhcAdaterBindingImpl extends TeamIhcAdaterBinding {

    /**
     * There are no included layouts or views looked up by id alone; mapBindings fills three slots:
     * the tile container, the image and the name.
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImpl mMTeamIhcOnClickMemberAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 3 sizes the bindings array, and the private constructor casts index 0 to LinearLayout, 1
     * to ImageView and 2 to TextView.
     */
    public TeamIhcAdaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TeamIhcAdaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the TeamIhc.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass fills all views; with no member, loadTitleImage receives a null URL, the
        // name receives null and the click listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask in executeBindings (0x9, 0xb, 0xd), so this bit alone
                // refreshes the image, the name and the listener.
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
        // Only BR.mTeamIhc is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.mTeamIhc == variableId) {
            setMTeamIhc((TeamIhc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMTeamIhc(@Nullable TeamIhc MTeamIhc) {
        // Moves the change listener from the previous member to this one before storing it; a null
        // member only unregisters the previous one.
        updateRegistration(0, MTeamIhc);
        this.mMTeamIhc = MTeamIhc;
        synchronized(this) {
            // Bit 0x1 is inside every mask, so binding a new member reloads the image, rewrites
            // the name and points the listener at it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mTeamIhc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMTeamIhc((TeamIhc) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMTeamIhc(TeamIhc MTeamIhc, int fieldId) {
        // BR._all is handled like a new member; property ids other than imageUrl and name return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change made during this pass sets
        // bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamIhc mMTeamIhc = this.mMTeamIhc;
        java.lang.String mMTeamIhcImageUrl = null;
        java.lang.String mMTeamIhcName = null;
        OnClickListenerImpl mMTeamIhcOnClickMemberListener = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // For example, an imageUrl change sets 0x2: 0x2 & 0xb is 2 and 0x2 & 0xd is 0, so only
            // getImageUrl is read and only the image is reloaded.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (mMTeamIhc != null) {
                        // read mMTeamIhc.imageUrl
                        mMTeamIhcImageUrl = mMTeamIhc.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (mMTeamIhc != null) {
                        // read mMTeamIhc.name
                        mMTeamIhcName = mMTeamIhc.getName();
                    }
            }
            // The listener depends only on the member object, so its mask 0x9 covers just a new
            // member or a full refresh.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (mMTeamIhc != null) {
                        // read mMTeamIhc::onClickMember
                        mMTeamIhcOnClickMemberListener = (((this.mMTeamIhcOnClickMemberAndroidViewViewOnClickListener == null) ? (this.mMTeamIhcOnClickMemberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMTeamIhcOnClickMemberAndroidViewViewOnClickListener).setValue(mMTeamIhc));
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The click handler is on the whole tile container at index 0, so a tap on the image
            // or the name reaches it.
            this.mboundView0.setOnClickListener(mMTeamIhcOnClickMemberListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Called even when the member is null, in which case the URL passed is null.
            cn.elbefen.core.view.home.utils.AdapterHelper.loadTitleImage(this.mboundView1, mMTeamIhcImageUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMTeamIhcName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TeamIhc value;
        /**
         * One listener is reused for each binding; a null member returns null, so no listener is
         * installed.
         */
        public OnClickListenerImpl setValue(TeamIhc value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the click to the member, which setValue stored before the listener was
            // installed.
            this.value.onClickMember(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mTeamIhc
        flag 1 (0x2L): mTeamIhc.imageUrl
        flag 2 (0x4L): mTeamIhc.name
        flag 3 (0x8L): null
    flag mapping end*/
}
