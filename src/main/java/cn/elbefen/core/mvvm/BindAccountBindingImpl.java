/*
 * Binds the ayout_account_bind row. The TextView shows the bean's phoneNumber in the bean's
 * textColor, and a click on viewMineAccoutBind calls the view model's gotoBind. The bean is
 * observed in registration slot 0 and its two ObservableField members in slots 1 and 2, so
 * replacing the bean or calling set on either field marks a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers the fields it reads and
 * updates only the views those bits reach. The view model is not observed: the listener is rebound
 * only when the setter passes in a view model.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.mvvm.mine.AccountBindViewModel;
import cn.elbefen.core.mvvm.mine.RequeryBindAccountBean;

public class BindAccountBindingImpl extends BindAccountBinding {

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
    private final TextView mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mSignInViewModelGotoBindAndroidViewViewOnClickListener;

    public BindAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the root LinearLayout at 0, viewMineAccoutBind at 1 and the phone
        // TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local field slots: the bean, its phoneNumber field and its textColor
        // field.
        super(bindingComponent, root, 3
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.viewMineAccoutBind.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, and it is in every mask that executeBindings tests (0x13,
                // 0x15, 0x18), so the next pass refreshes the text, the color and the listener
                // alike.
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
        if (BR.userBean == variableId) {
            setUserBean((RequeryBindAccountBean) variable);
        }
        else if (BR.signInViewModel == variableId) {
            setSignInViewModel((AccountBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserBean(@Nullable RequeryBindAccountBean UserBean) {
        // Registers the new bean in slot 0 before storing it. Bit 0x1 is in masks 0x13 and 0x15,
        // so text and color are reread, and slots 1 and 2 move to the new bean's fields on that
        // pass.
        updateRegistration(0, UserBean);
        this.mUserBean = UserBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userBean);
        super.requestRebind();
    }
    @Override
    public void setSignInViewModel(@Nullable AccountBindViewModel SignInViewModel) {
        // With no updateRegistration here, changes inside the view model go unnoticed; bit 0x8
        // reaches only the listener mask 0x18.
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserBean((RequeryBindAccountBean) object, fieldId);
            case 1 :
                return onChangeUserBeanPhoneNumber((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUserBeanTextColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id reported for a whole-object change.
     * ObservableField.set reports that id, so a set on phoneNumber marks 0x2 and a set on
     * textColor marks 0x4, while named property changes of the bean itself are ignored.
     */
    private boolean onChangeUserBean(RequeryBindAccountBean UserBean, int fieldId) {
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
    private boolean onChangeUserBeanTextColor(ObservableField<Integer> UserBeanTextColor, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Taking and clearing the bits in one locked step lets a change that lands mid-pass
            // mark bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequeryBindAccountBean userBean = mUserBean;
        Integer userBeanTextColorGet = null;
        String userBeanPhoneNumberGet = null;
        AccountBindViewModel signInViewModel = mSignInViewModel;
        ObservableField<Integer> userBeanTextColor = null;
        ObservableField<String> userBeanPhoneNumber = null;
        OnClickListenerImpl signInViewModelGotoBindAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x17L) != 0) {


            // Mask 0x13 joins a replaced bean, a phoneNumber set and a full invalidation. For
            // example, a set on textColor alone gives 0x4, and 0x4 & 0x13 is 0, so the text is not
            // rewritten.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (userBean != null) {
                        // read userBean.phoneNumber
                        userBeanPhoneNumber = userBean.phoneNumber;
                    }
                    // Re-registering slot 1 with the current bean's phoneNumber field on each pass
                    // keeps the observation on whichever bean is bound now.
                    updateRegistration(1, userBeanPhoneNumber);


                    if (userBeanPhoneNumber != null) {
                        // read userBean.phoneNumber.get()
                        userBeanPhoneNumberGet = userBeanPhoneNumber.get();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (userBean != null) {
                        // read userBean.textColor
                        userBeanTextColor = userBean.textColor;
                    }
                    updateRegistration(2, userBeanTextColor);


                    // The safeUnbox after this block turns a missing bean, a missing field or a
                    // null value into 0 before it reaches setTextColor, which takes an int.
                    if (userBeanTextColor != null) {
                        // read userBean.textColor.get()
                        userBeanTextColorGet = userBeanTextColor.get();
                    }


                    // read ViewDataBinding.safeUnbox(userBean.textColor.get())
                    userBeanTextColorGet = ViewDataBinding.safeUnbox(userBeanTextColorGet);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // The listener instance is built once and kept, with only its target replaced.
                // With a null view model, the row's click listener is set to null.
                if (signInViewModel != null) {
                    // read signInViewModel::gotoBind, reusing the cached listener
                    signInViewModelGotoBindAndroidViewViewOnClickListener = (((mSignInViewModelGotoBindAndroidViewViewOnClickListener == null) ? (mSignInViewModelGotoBindAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignInViewModelGotoBindAndroidViewViewOnClickListener).setValue(signInViewModel));
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, userBeanPhoneNumberGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView2.setTextColor(userBeanTextColorGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.viewMineAccoutBind.setOnClickListener(signInViewModelGotoBindAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AccountBindViewModel value;
        /**
         * Returning null for a null view model means no listener is handed out without a target.
         */
        public OnClickListenerImpl setValue(AccountBindViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.gotoBind(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userBean
        flag 1 (0x2L): userBean.phoneNumber
        flag 2 (0x4L): userBean.textColor
        flag 3 (0x8L): signInViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
