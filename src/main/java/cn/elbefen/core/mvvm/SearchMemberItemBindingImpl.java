/*
 * Binds one SearchDataItem to a list row: name, mobile, sex, birthday and ID number go into five
 * text views, and the row root gets a click listener that calls the item's onClickItem. Setter
 * calls and property-change callbacks set bits in mDirtyFlags under the instance lock and request
 * a rebind. executeBindings then takes those bits and updates only the views whose property bit,
 * the item bit 0x1 or the full-invalidation bit 0x40 is set. The sex text is derived: the value
 * "1" selects one fixed character, and any other value, including null, selects another.
 */
package cn.elbefen.core.mvvm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

public class SearchMemberItemBindingImpl extends SearchMemberItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two layouts carry ids but no expressions. They get slots 6 and 7 of the bindings
        // array, which the constructor reads as the name-and-phone row and the sex container.
        sViewsWithIds.put(R.id.consultation_txt_nameandphon, 6);
        sViewsWithIds.put(R.id.consultation_view_sex, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private cn.elbefen.core.mvvm.SearchMemberItemBindingImpl.OnClickListenerImpl mMSearchDataItemOnClickItemAndroidViewViewOnClickListener;

    public SearchMemberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are: root at 0, name at 1, phone at 2, sex at 3, birthday at 4, ID number at
        // 5, and the id-only layouts at 6 and 7. The private constructor's casts depend on this
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchMemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.consultationTxtBirthday.setTag(null);
        this.consultationTxtIdNumber.setTag(null);
        this.consultationTxtName.setTag(null);
        this.consultationTxtPhon.setTag(null);
        this.consultationTxtSex.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 0x40 is part of every mask tested in executeBindings, so the first pass writes all five
        // texts and the click listener even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, meaning this layout holds no such variable.
        if (BR.mSearchDataItem == variableId) {
            setMSearchDataItem((cn.elbefen.core.module.search.SearchDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMSearchDataItem(@Nullable cn.elbefen.core.module.search.SearchDataItem MSearchDataItem) {
        // Observer slot 0 routes the item's property changes to onFieldChange with localFieldId 0.
        updateRegistration(0, MSearchDataItem);
        this.mMSearchDataItem = MSearchDataItem;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new item refreshes all views and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mSearchDataItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMSearchDataItem((cn.elbefen.core.module.search.SearchDataItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMSearchDataItem(cn.elbefen.core.module.search.SearchDataItem MSearchDataItem, int fieldId) {
        // Each property id maps to its own bit: name 0x2, mobile 0x4, sex 0x8, birthday 0x10 and
        // idNo 0x20. Unknown ids return false, so no rebind is requested for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.mobile) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sex) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.idNo) {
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
            // Copying and clearing under the lock means bits set during this pass lead to another
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mSearchDataItemIdNo = null;
        cn.elbefen.core.mvvm.SearchMemberItemBindingImpl.OnClickListenerImpl mSearchDataItemOnClickItemAndroidViewViewOnClickListener = null;
        java.lang.String mSearchDataItemMobile = null;
        java.lang.String mSearchDataItemBirthday = null;
        java.lang.String mSearchDataItemName = null;
        cn.elbefen.core.module.search.SearchDataItem mSearchDataItem = mMSearchDataItem;
        java.lang.String mSearchDataItemSex = null;
        java.lang.String mSearchDataItemSexJavaLangStringValueofMSearchDataItemSex1BooleanCharacter1LongMask0x100LLongMask0x80 = null;

        // 0x7f covers bits 0 to 6, the ones that setters, callbacks and invalidateAll can set in
        // mDirtyFlags.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is one property bit plus 0x1 and 0x40. Example: a mobile-only change sets
            // 0x4. That matches 0x45, while 0x61, 0x51, 0x43, 0x49 and 0x41 all AND with it to
            // zero, so only the phone text is re-read and rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (mSearchDataItem != null) {
                        // read mSearchDataItem.idNo
                        mSearchDataItemIdNo = mSearchDataItem.getIdNo();
                    }
            }
            if ((dirtyFlags & 0x41L) != 0) {

                    // When the item is null the local listener stays null, and the root's click
                    // listener is set to null below.
                    if (mSearchDataItem != null) {
                        // read mSearchDataItem::onClickItem
                        if (mMSearchDataItemOnClickItemAndroidViewViewOnClickListener == null) {
                            mMSearchDataItemOnClickItemAndroidViewViewOnClickListener = new cn.elbefen.core.mvvm.SearchMemberItemBindingImpl.OnClickListenerImpl();
                        }
                        mSearchDataItemOnClickItemAndroidViewViewOnClickListener = mMSearchDataItemOnClickItemAndroidViewViewOnClickListener.setValue(mSearchDataItem);
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (mSearchDataItem != null) {
                        // read mSearchDataItem.mobile
                        mSearchDataItemMobile = mSearchDataItem.getMobile();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (mSearchDataItem != null) {
                        // read mSearchDataItem.birthday
                        mSearchDataItemBirthday = mSearchDataItem.getBirthday();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (mSearchDataItem != null) {
                        // read mSearchDataItem.name
                        mSearchDataItemName = mSearchDataItem.getName();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    // The sex value is read only when an item is set; otherwise it stays null for
                    // the comparison below.
                    if (mSearchDataItem != null) {
                        // read mSearchDataItem.sex
                        mSearchDataItemSex = mSearchDataItem.getSex();
                    }


                    // read String.valueOf('1').equals(mSearchDataItem.sex)
                    boolean mSearchDataItemSexBoolJavaLangStringValueofMSearchDataItemSex1Boolean = false;

                    // Comparing from the constant side accepts a null sex, because equals(null)
                    // returns false. The ternary below then picks the first fixed character for
                    // "1" and the second for anything else, including a missing value.
                    mSearchDataItemSexBoolJavaLangStringValueofMSearchDataItemSex1Boolean = String.valueOf('1').equals(mSearchDataItemSex);
                if((dirtyFlags & 0x49L) != 0) {
                    if(mSearchDataItemSexBoolJavaLangStringValueofMSearchDataItemSex1Boolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read String.valueOf('1').equals(mSearchDataItem.sex) ? '\u7537' : '\u5973'
                    mSearchDataItemSexJavaLangStringValueofMSearchDataItemSex1BooleanCharacter1LongMask0x100LLongMask0x80 = String.valueOf((mSearchDataItemSexBoolJavaLangStringValueofMSearchDataItemSex1Boolean) ? ('\u7537') : ('\u5973'));
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Each view is written only when its mask matches, the same mask that guarded its read
            // above. A view that was skipped keeps its old text instead of getting the null
            // default.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtBirthday, mSearchDataItemBirthday);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtIdNumber, mSearchDataItemIdNo);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtName, mSearchDataItemName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtPhon, mSearchDataItemMobile);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Writes the derived single-character text, not the raw sex value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultationTxtSex, mSearchDataItemSexJavaLangStringValueofMSearchDataItemSex1BooleanCharacter1LongMask0x100LLongMask0x80);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // A null listener here clears the row's click handler when no item is bound.
            this.mboundView0.setOnClickListener(mSearchDataItemOnClickItemAndroidViewViewOnClickListener);
        }
    }

    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.search.SearchDataItem value;
        public OnClickListenerImpl setValue(cn.elbefen.core.module.search.SearchDataItem value) {
            this.value = value;
            // Returns null for a null item, so the row is left with no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the bound item's onClickItem.
            this.value.onClickItem(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mSearchDataItem
        flag 1 (0x2L): mSearchDataItem.name
        flag 2 (0x4L): mSearchDataItem.mobile
        flag 3 (0x8L): mSearchDataItem.sex
        flag 4 (0x10L): mSearchDataItem.birthday
        flag 5 (0x20L): mSearchDataItem.idNo
        flag 6 (0x40L): null
        flag 7 (0x80L): String.valueOf('1').equals(mSearchDataItem.sex) ? '\u7537' : '\u5973'
        flag 8 (0x100L): String.valueOf('1').equals(mSearchDataItem.sex) ? '\u7537' : '\u5973'
    flag mapping end*/
}
