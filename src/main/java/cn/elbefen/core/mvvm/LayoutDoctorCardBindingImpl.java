/*
 * Binds a doctor card screen: an EditText shows the view model's message field and forwards typing
 * to the view model, and a ListView shows an AdapterDoctorCard. Two objects are observed: the view
 * model in local slot 0 and its message ObservableField in slot 1. The setters and field callbacks
 * set bits in mDirtyFlags. executeBindings reads the view model, re-registers the current message
 * field, and applies only the parts whose bits are set. A single OnTextChangedImpl is reused
 * across passes and retargeted at the current view model.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.elbefen.core.BR;
import cn.elbefen.core.adapter.AdapterDoctorCard;
import cn.elbefen.core.module.message.DoctorCardViewModel;

public class LayoutDoctorCardBindingImpl extends LayoutDoctorCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final ListView mboundView2;
    // listeners
    private OnTextChangedImpl mMDoctorCardViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.mAdapterDoctorCard == variableId) {
            setMAdapterDoctorCard((AdapterDoctorCard) variable);
        } else if (BR.mDoctorCardViewModel == variableId) {
            setMDoctorCardViewModel((DoctorCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public LayoutDoctorCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutDoctorCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 is the view model and slot 1 is its
        // message field.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ListView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 view model, 0x2 message, 0x4 adapter and 0x8 refresh everything. This initializer
     * runs before the constructor body, so invalidateAll later replaces the -1 with 8.
     */
    private long mDirtyFlags = -1;

    private boolean onChangeMDoctorCardViewModel(DoctorCardViewModel MDoctorCardViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMDoctorCardViewModelMessage(ObservableField<String> MDoctorCardViewModelMessage, int fieldId) {
        // Fired when the observed message value changes; the new text is read on the next pass
        // through mask 0xb.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMAdapterDoctorCard(@Nullable AdapterDoctorCard MAdapterDoctorCard) {
        this.mMAdapterDoctorCard = MAdapterDoctorCard;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mAdapterDoctorCard);
        super.requestRebind();
    }

    @Override
    public void setMDoctorCardViewModel(@Nullable DoctorCardViewModel MDoctorCardViewModel) {
        // Switches slot 0 to the new view model, or drops observation when the argument is null.
        updateRegistration(0, MDoctorCardViewModel);
        this.mMDoctorCardViewModel = MDoctorCardViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mDoctorCardViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMDoctorCardViewModel((DoctorCardViewModel) object, fieldId);
            case 1 :
                return onChangeMDoctorCardViewModelMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdapterDoctorCard mAdapterDoctorCard = mMAdapterDoctorCard;
        DoctorCardViewModel mDoctorCardViewModel = mMDoctorCardViewModel;
        String mDoctorCardViewModelMessageGet = null;
        OnTextChangedImpl mDoctorCardViewModelOnTextPhoneChanged = null;
        ObservableField<String> mDoctorCardViewModelMessage = null;

        // 0xb is the view model, message or refresh bit; any of them means the message text must
        // be re-read.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {
                if (mDoctorCardViewModel != null) {
                    // read mDoctorCardViewModel::onTextPhoneChanged
                    OnTextChangedImpl onTextChangedImpl = this.mMDoctorCardViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                    if (onTextChangedImpl == null) {
                        onTextChangedImpl = new OnTextChangedImpl();
                        this.mMDoctorCardViewModelOnTextPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = onTextChangedImpl;
                    }
                    // setValue returns null for a null view model, so the EditText never receives
                    // a listener that has no target.
                    mDoctorCardViewModelOnTextPhoneChanged = onTextChangedImpl.setValue(mDoctorCardViewModel);
                }
            }

            if (mDoctorCardViewModel != null) {
                // read mDoctorCardViewModel.message
                mDoctorCardViewModelMessage = mDoctorCardViewModel.message;
            }
            // Re-registers slot 1 on every pass, so replacing the view model moves observation to
            // the new message field; a null field ends observation.
            updateRegistration(1, mDoctorCardViewModelMessage);

            if (mDoctorCardViewModelMessage != null) {
                // read mDoctorCardViewModel.message.get()
                mDoctorCardViewModelMessageGet = mDoctorCardViewModelMessage.get();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mDoctorCardViewModelMessageGet);
        }
        // For example, a message change sets only 0x2. Since 0x2 & 0xb is non-zero, the text
        // updates. Since 0x2 & 0x9 and 0x2 & 0xc are both 0, the watcher and the adapter stay as
        // they are.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, mDoctorCardViewModelOnTextPhoneChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        // 0xc is the adapter bit or the refresh bit.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setAdapter(mAdapterDoctorCard);
        }
    }

    // forwards text changes of the phone field to the view model
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private DoctorCardViewModel value;
        public OnTextChangedImpl setValue(DoctorCardViewModel value) {
            this.value = value;
            // Returns itself only when a target exists; otherwise null, so the caller installs no
            // change listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // value is non-null here, because the instance is handed out only when setValue
            // received a non-null view model.
            value.onTextPhoneChanged(s, start, before, count);
        }
    }
}
