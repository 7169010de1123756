/*
 * Binds a layout with a LinearLayout root and two TextViews. Setters and observed changes only set
 * dirty bits and ask for a rebind; executeBindings takes and clears the bits under the lock, then
 * updates just the views whose inputs changed. userBean is observed in slot 0 and its phoneNumber
 * field in slot 1, and that field is registered again on every rebind so that a replaced field is
 * the one watched.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.mvvm.mine.RequeryBindAccountBean;
import cn.elbefen.core.mvvm.mine.RequeryBindCompleteViewModel;

/**
 * Dirty bits are 0x1 userBean, 0x2 its phoneNumber field, 0x4 signInViewModel and 0x8 full
 * rebind. The bound phone number shows in one text view; the other unbinds through unBInd.
 */
public class BindComlpeteBindingImpl extends BindComlpeteBinding {

    /**
     * No included layouts or views with ids, so mapBindings finds the views only by their binding
     * tags.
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
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mSignInViewModelUnBIndAndroidViewViewOnClickListener;

    public BindComlpeteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views, matching bindings[0] to bindings[2] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindComlpeteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is userBean and 1 its phoneNumber field.
        super(bindingComponent, root, 2);
        // Clearing each tag removes the binding tag mapBindings used, so it is not mistaken for
        // one later.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is in both masks, 0xb and 0xc, so it alone makes
                // every update run.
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
        if (BR.userBean == variableId) {
            setUserBean((RequeryBindAccountBean) variable);
        }
        else if (BR.signInViewModel == variableId) {
            setSignInViewModel((RequeryBindCompleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserBean(@Nullable RequeryBindAccountBean UserBean) {
        // Moves the observer of slot 0 from the old bean to the new one before it is stored.
        updateRegistration(0, UserBean);
        this.mUserBean = UserBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userBean);
        super.requestRebind();
    }
    @Override
    public void setSignInViewModel(@Nullable RequeryBindCompleteViewModel SignInViewModel) {
        // The view model is not registered, so only replacing it, not changes inside it, causes a
        // rebind.
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots given to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeUserBean((RequeryBindAccountBean) object, fieldId);
            case 1 :
                return onChangeUserBeanPhoneNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserBean(RequeryBindAccountBean UserBean, int fieldId) {
        // Only a change reported as BR._all counts; an ObservableField reports its set that way,
        // and other property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBeanPhoneNumber(ObservableField<String> UserBeanPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made while views update sets fresh
        // bits and brings another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequeryBindAccountBean userBean = mUserBean;
        String userBeanPhoneNumberGet = null;
        RequeryBindCompleteViewModel signInViewModel = mSignInViewModel;
        ObservableField<String> userBeanPhoneNumber = null;
        OnClickListenerImpl signInViewModelUnBIndAndroidViewViewOnClickListener = null;

        // 0xb is 0x1, 0x2 and 0x8. Example: phoneNumber.set sets 0x2; 0x2 & 0xb is nonzero, so the
        // text updates, while 0x2 & 0xc is 0, so the click listener is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
                if (userBean != null) {
                    // read userBean.phoneNumber
                    userBeanPhoneNumber = userBean.phoneNumber;
                }
                // Registering even a null field drops the observer of the field seen before.
                updateRegistration(1, userBeanPhoneNumber);
                if (userBeanPhoneNumber != null) {
                    // read userBean.phoneNumber.get()
                    userBeanPhoneNumberGet = userBeanPhoneNumber.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // One listener object is reused and only its target is swapped.
                if (signInViewModel != null) {
                    // read signInViewModel::unBInd
                    signInViewModelUnBIndAndroidViewViewOnClickListener = (((mSignInViewModelUnBIndAndroidViewViewOnClickListener == null) ? (mSignInViewModelUnBIndAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignInViewModelUnBIndAndroidViewViewOnClickListener).setValue(signInViewModel));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The text becomes null when the bean or its field is null.
            TextViewBindingAdapter.setText(this.mboundView1, userBeanPhoneNumberGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setOnClickListener(signInViewModelUnBIndAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private RequeryBindCompleteViewModel value;
        /**
         * Returning null for a null view model leaves the view with no listener, so onClick only
         * runs with a value set.
         */
        public OnClickListenerImpl setValue(RequeryBindCompleteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.unBInd(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userBean
        flag 1 (0x2L): userBean.phoneNumber
        flag 2 (0x4L): signInViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
