/*
 * Binds the home login layout to a RequeryUserBean and a SignInViewModel. Setters and field-change
 * callbacks set bits in mDirtyFlags; executeBindings takes and clears those bits, then refreshes
 * only the views whose bits were set. The bean's four ObservableFields (sendCode, username,
 * password, isSendCode) are each observed in their own slot, so a change to one refreshes only its
 * view. Text edits in the two EditTexts reach the view model through reusable OnTextChanged
 * adapters, and the two clickable views route through _internalCallbackOnClick by source id.
 * Variables can be set in any order; each setter requests a rebind.
 */
package cn.elbefen.core.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

/**
 * Also serves as the target of both click listeners built in the constructor; each listener calls
 * back into _internalCallbackOnClick with its own id.
 */
public class LayoutHomeLoginBindingImpl extends LayoutHomeLoginBinding implements cn.elbefen.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // switch_tenant is found by its id rather than by a tag and lands at index 5 of the
        // bindings array, after the bound views at 0 to 4.
        sViewsWithIds.put(R.id.switch_tenant, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnTextChangedImpl mSignInViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mSignInViewModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutHomeLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 hold the bound views and index 5 holds the tenant switcher.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutHomeLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots used with updateRegistration: 0 sendCode, 1
        // username, 2 the bean itself, 3 password, 4 isSendCode; onFieldChange switches on these
        // same ids.
        super(bindingComponent, root, 5
            , (cn.elbefen.sso.view.SwitchTenantLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.elbefen.core.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 are what _internalCallbackOnClick switches on: 1 for mboundView3 (send code)
        // and 2 for mboundView4 (login).
        mCallback2 = new cn.elbefen.core.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every view and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so it forces every branch; assigning it rather than ORing loses nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id changes nothing and returns false, so callers can tell the variable does
        // not belong to this layout.
        if (BR.userBean == variableId) {
            setUserBean((cn.elbefen.core.mvvm.login.RequeryUserBean) variable);
        }
        else if (BR.signInViewModel == variableId) {
            setSignInViewModel((cn.elbefen.core.mvvm.login.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserBean(@Nullable cn.elbefen.core.mvvm.login.RequeryUserBean UserBean) {
        // Observes the bean itself in slot 2; a new bean moves the listener off the old one, and
        // null only unregisters.
        updateRegistration(2, UserBean);
        this.mUserBean = UserBean;
        synchronized(this) {
            // 0x4 is part of every bean-derived mask (0x45, 0x46, 0x4c, 0x54), so a new bean
            // refreshes all four fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userBean);
        super.requestRebind();
    }
    public void setSignInViewModel(@Nullable cn.elbefen.core.mvvm.login.SignInViewModel SignInViewModel) {
        // Unlike the bean, the view model is not registered for change notifications, so only
        // calling this setter again re-wires its text listeners.
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            // 0x20 selects only the 0x60 branches: rebuilding the text-change adapters and
            // reattaching the watchers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUserBeanSendCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserBeanUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUserBean((cn.elbefen.core.mvvm.login.RequeryUserBean) object, fieldId);
            case 3 :
                return onChangeUserBeanPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeUserBeanIsSendCode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserBeanSendCode(androidx.databinding.ObservableField<java.lang.String> UserBeanSendCode, int fieldId) {
        // Only whole-object notifications (BR._all, which ObservableField.set sends) count; any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 selects mask 0x45, so only mboundView3's text is reset.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBeanUsername(androidx.databinding.ObservableField<java.lang.String> UserBeanUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 pairs with mask 0x46, so only the username EditText is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBean(cn.elbefen.core.mvvm.login.RequeryUserBean UserBean, int fieldId) {
        // Only BR._all on the bean itself is handled; a notification naming one property is
        // ignored here, because each field's own slot carries its changes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBeanPassword(androidx.databinding.ObservableField<java.lang.String> UserBeanPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 selects mask 0x4c, refreshing only the password EditText.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserBeanIsSendCode(androidx.databinding.ObservableField<java.lang.Boolean> UserBeanIsSendCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x10 selects mask 0x54, which re-applies the click state of mboundView3.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userBeanSendCodeGet = null;
        java.lang.Boolean userBeanIsSendCodeGet = null;
        cn.elbefen.core.mvvm.login.RequeryUserBean userBean = mUserBean;
        java.lang.String userBeanUsernameGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserBeanIsSendCodeGet = false;
        androidx.databinding.ObservableField<java.lang.String> userBeanSendCode = null;
        androidx.databinding.ObservableField<java.lang.String> userBeanPassword = null;
        cn.elbefen.core.mvvm.login.SignInViewModel signInViewModel = mSignInViewModel;
        java.lang.String userBeanPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> userBeanIsSendCode = null;
        androidx.databinding.ObservableField<java.lang.String> userBeanUsername = null;
        OnTextChangedImpl signInViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl1 signInViewModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x5f is every bit except the view model's 0x20, so all bean reads are skipped when only
        // the view model changed.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {
                    // read userBean.sendCode
                    userBeanSendCode = (userBean != null) ? userBean.sendCode : null;
                    // Re-registering on each pass moves the listener when the bean now holds a
                    // different ObservableField instance, or drops it when the bean is null.
                    updateRegistration(0, userBeanSendCode);


                    // A null bean or null field leaves the value null for the view below.
                    if (userBeanSendCode != null) {
                        // read userBean.sendCode.get()
                        userBeanSendCodeGet = userBeanSendCode.get();
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                    // read userBean.username
                    userBeanUsername = (userBean != null) ? userBean.username : null;
                    updateRegistration(1, userBeanUsername);


                    if (userBeanUsername != null) {
                        // read userBean.username.get()
                        userBeanUsernameGet = userBeanUsername.get();
                    }
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                    // read userBean.password
                    userBeanPassword = (userBean != null) ? userBean.password : null;
                    updateRegistration(3, userBeanPassword);


                    if (userBeanPassword != null) {
                        // read userBean.password.get()
                        userBeanPasswordGet = userBeanPassword.get();
                    }
            }
            // Worked case: a null bean, or isSendCode holding null, unboxes to false through
            // safeUnbox, so mboundView3 ends up not clickable.
            if ((dirtyFlags & 0x54L) != 0) {
                    // read userBean.isSendCode
                    userBeanIsSendCode = (userBean != null) ? userBean.isSendCode : null;
                    updateRegistration(4, userBeanIsSendCode);


                    if (userBeanIsSendCode != null) {
                        // read userBean.isSendCode.get()
                        userBeanIsSendCodeGet = userBeanIsSendCode.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(userBean.isSendCode.get())
                    androidxDatabindingViewDataBindingSafeUnboxUserBeanIsSendCodeGet = androidx.databinding.ViewDataBinding.safeUnbox(userBeanIsSendCodeGet);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {



                // With a null view model both listener locals stay null, so the watchers set below
                // are removed rather than left pointing at an old model; the adapter objects are
                // created once and only re-pointed with setValue on later passes.
                if (signInViewModel != null) {
                    // read signInViewModel::onTextPhoneChanged
                    signInViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mSignInViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mSignInViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mSignInViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(signInViewModel));
                    // read signInViewModel::onTextPasswordChanged
                    signInViewModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mSignInViewModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mSignInViewModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mSignInViewModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(signInViewModel));
                }
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Runs only for mask 0x46, so a change to another field does not overwrite what the
            // user typed here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userBeanUsernameGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Each EditText gets only an on-text-changed callback: phone input goes to
            // onTextPhoneChanged, password input to onTextPasswordChanged; no inverse listener is
            // passed, so typing does not write back into the bean's fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, signInViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, signInViewModelOnTextPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userBeanPasswordGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userBeanSendCodeGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Attaches the send-code listener and makes mboundView3 clickable only while
            // isSendCode is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView3, mCallback1, androidxDatabindingViewDataBindingSafeUnboxUserBeanIsSendCodeGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The login listener never changes, so it is attached only on a full refresh (0x40).
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cn.elbefen.core.mvvm.login.SignInViewModel viewModel = mSignInViewModel;



                // The view model is read once into a local; a click that arrives while it is null
                // is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendLoginCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cn.elbefen.core.mvvm.login.SignInViewModel viewModel = mSignInViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.Login();
                }
                break;
            }
        }
    }

    /**
     * Adapts the view model's onTextPhoneChanged to the binding adapter's OnTextChanged interface;
     * one instance is cached per binding and re-pointed whenever the view model changes.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private cn.elbefen.core.mvvm.login.SignInViewModel value;
        public OnTextChangedImpl setValue(cn.elbefen.core.mvvm.login.SignInViewModel value) {
            this.value = value;
            // Returns null for a null model, so the watcher is removed instead of being attached
            // to an adapter with no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            this.value.onTextPhoneChanged(s, start, before, count); 
        }
    }
    /**
     * Same shape as OnTextChangedImpl, but forwards password-field edits to onTextPasswordChanged.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private cn.elbefen.core.mvvm.login.SignInViewModel value;
        public OnTextChangedImpl1 setValue(cn.elbefen.core.mvvm.login.SignInViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            this.value.onTextPasswordChanged(s, start, before, count); 
        }
    }
}
