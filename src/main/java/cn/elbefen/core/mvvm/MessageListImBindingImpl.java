/*
 * Binds one MessageListModel to a conversation row. The row shows an icon loaded from image URLs
 * and a group id, a title name, a message title shown or hidden by Textviews.isNull, a formatted
 * update time, the last message, and an unread badge hidden at zero; a click on the row goes to
 * the model. Setting the model, or a property notice from it, ORs a bit into mDirtyFlags and
 * requests a rebind: 0x1 means a whole new model, 0x2 to 0x100 single properties, and 0x200 a full
 * refresh. executeBindings takes and clears the bits, reads only the properties whose masks match,
 * then writes each view under the same mask.
 */
package cn.elbefen.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

public class MessageListImBindingImpl extends MessageListImBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_line is found by id into slot 7 of the 8-slot array and becomes viewLine in the
        // base class.
        sViewsWithIds.put(R.id.view_line, 7);
    }
    // views
    @NonNull
    private final ConversationIconView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final UnreadCountTextView mboundView6;
    // variables
    private OnClickListenerImpl mMMessageListModelOnClickItemAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MessageListImBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // After mapping, slot 0 is itemLeft, 1 the icon view, 2 tvMessageTitleName, 3 to 5 text
        // views, 6 the unread badge and 7 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageListImBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field, the model in slot 0, is observed for property changes.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.itemLeft.setTag(null);
        this.mboundView1 = (ConversationIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (UnreadCountTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvMessageTitleName.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x200, which every mask in executeBindings includes, so the first
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 on its own passes every check, so it can replace whatever bits were
                // pending.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor
            // leaves 0x200 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value that is not a MessageListModel makes the cast throw.
        if (BR.mMessageListModel == variableId) {
            setMMessageListModel((cn.elbefen.core.module.adapter.MessageListModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMMessageListModel(@Nullable cn.elbefen.core.module.adapter.MessageListModel MMessageListModel) {
        // Moves the slot-0 observer from the old model to this one, so its property notices reach
        // onFieldChange.
        updateRegistration(0, MMessageListModel);
        this.mMMessageListModel = MMessageListModel;
        synchronized(this) {
            // 0x1 is inside every mask, so a new model re-reads every property and rebuilds the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mMessageListModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMMessageListModel((cn.elbefen.core.module.adapter.MessageListModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMMessageListModel(cn.elbefen.core.module.adapter.MessageListModel MMessageListModel, int fieldId) {
        // _all is handled like a new model through 0x1. Each named property below sets its own bit
        // so that only the views depending on it refresh; an unlisted id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageTitleUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.groupId) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleNameIm) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.messageTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.resourId) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.messageUpdateTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.lastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.unReadNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change during the view writes sets new
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false, and those are the values passed on when the
        // model is null.
        java.util.List<java.lang.String> mMMessageListModelImageTitleUrl = null;
        java.lang.String mMMessageListModelGroupId = null;
        java.lang.String mMMessageListModelTitleNameIm = null;
        int mMMessageListModelUnReadNumber = 0;
        boolean mMMessageListModelUnReadNumberInt0Int1 = false;
        java.lang.String mMMessageListModelLastMessage = null;
        int mMMessageListModelResourId = 0;
        java.lang.String mMMessageListModelMessageUpdateTime = null;
        boolean mMMessageListModelMessageTitleNull = false;
        cn.elbefen.core.module.adapter.MessageListModel mMMessageListModel = this.mMMessageListModel;
        int textviewsJavaLangStringMMMessageListModelMessageTitleTvMessageTitleAndroidStringIsNullTvMessageTitleAndroidStringEmptyTvMessageTitleAndroidStringNullJavaLangStringMessageTitleVISIBLEGONE = 0;
        OnClickListenerImpl mMMessageListModelOnClickItemListener = null;
        int mMMessageListModelUnReadNumberInt0Int1BooleanTrueMMessageListModelUnReadNumberIntegertoStringMMessageListModelUnReadNumberIntegertoStringGONEVISIBLE = 0;
        java.lang.String mMMessageListModelMessageUpdateTimeTimeUtilgetVideoModifiedTimeMMessageListModelMessageUpdateTimeJavaLangStringTimeUtil = null;
        java.lang.String mMMessageListModelMessageTitle = null;
        java.lang.String mMMessageListModelUnReadNumberInt0Int1BooleanTrueMMessageListModelUnReadNumberIntegertoString = null;

        // 0x3ff covers all ten input bits, 0x1 to 0x200; the derived bits 0x400 to 0x2000 are set
        // only inside this block.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Both icon inputs are read together because loadImageIm takes the URL list and the
            // group id in a single call.
            if ((dirtyFlags & 0x207L) != 0) {

                if (mMMessageListModel != null) {
                    // read mMMessageListModel.imageTitleUrl
                    mMMessageListModelImageTitleUrl = mMMessageListModel.getImageTitleUrl();
                    // read mMMessageListModel.groupId
                    mMMessageListModelGroupId = mMMessageListModel.getGroupId();
                }
            }
        if ((dirtyFlags & 0x209L) != 0) {

                if (mMMessageListModel != null) {
                    // read mMMessageListModel.titleNameIm
                    mMMessageListModelTitleNameIm = mMMessageListModel.getTitleNameIm();
                }
        }
        // The listener is rebuilt only for a new model or a full refresh. One OnClickListenerImpl
        // is reused and pointed at the current model; with a null model the local stays null and
        // itemLeft loses its listener.
        if ((dirtyFlags & 0x201L) != 0) {

                    if (mMMessageListModel != null) {
                        // read mMMessageListModel::onClickItem
                        mMMessageListModelOnClickItemListener = (((mMMessageListModelOnClickItemAndroidViewViewOnClickListener == null) ? (mMMessageListModelOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMMessageListModelOnClickItemAndroidViewViewOnClickListener).setValue(mMMessageListModel));
                    }
        }
        if ((dirtyFlags & 0x281L) != 0) {

                if (mMMessageListModel != null) {
                    // read mMMessageListModel.lastMessage
                    mMMessageListModelLastMessage = mMMessageListModel.getLastMessage();
                }
        }
        // 0x301 means a new model, a change to unReadNumber, or a full refresh.
        if ((dirtyFlags & 0x301L) != 0) {

                if (mMMessageListModel != null) {
                    // read mMMessageListModel.unReadNumber
                    mMMessageListModelUnReadNumber = mMMessageListModel.getUnReadNumber();
                }


                // read (mMMessageListModel.unReadNumber) == (0)
                mMMessageListModelUnReadNumberInt0Int1 = (mMMessageListModelUnReadNumber) == (0);
            // The chosen branch is recorded in the local copy: 0x800 for a zero count, 0x400
            // otherwise.
            if((dirtyFlags & 0x301L) != 0) {
                if(mMMessageListModelUnReadNumberInt0Int1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (mMMessageListModelUnReadNumber.toString())
                mMMessageListModelUnReadNumberInt0Int1BooleanTrueMMessageListModelUnReadNumberIntegertoString = java.lang.Integer.valueOf(mMMessageListModelUnReadNumber).toString();


                // read mMMessageListModelUnReadNumberInt0Int1 ? View.GONE : View.VISIBLE
                mMMessageListModelUnReadNumberInt0Int1BooleanTrueMMessageListModelUnReadNumberIntegertoStringMMessageListModelUnReadNumberIntegertoStringGONEVISIBLE = ((mMMessageListModelUnReadNumberInt0Int1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x221L) != 0) {

                if (mMMessageListModel != null) {
                    // read mMMessageListModel.resourId
                    mMMessageListModelResourId = mMMessageListModel.getResourId();
                }
        }
        // The raw update time is shown only after TimeUtil.getVideoModifiedTime has converted it.
        if ((dirtyFlags & 0x241L) != 0) {

                if (mMMessageListModel != null) {
                    // read mMMessageListModel.messageUpdateTime
                    mMMessageListModelMessageUpdateTime = mMMessageListModel.getMessageUpdateTime();
                }


                // read TimeUtil.getVideoModifiedTime(mMMessageListModelMessageUpdateTime)
                mMMessageListModelMessageUpdateTimeTimeUtilgetVideoModifiedTimeMMessageListModelMessageUpdateTimeJavaLangStringTimeUtil = com.tencent.qcloud.tim.uikit.utils.TimeUtil.getVideoModifiedTime(mMMessageListModelMessageUpdateTime);
        }
        // When Textviews.isNull reports true, mboundView3 becomes GONE, otherwise VISIBLE; its
        // text is set either way.
        if ((dirtyFlags & 0x211L) != 0) {

                if (mMMessageListModel != null) {
                    // read mMMessageListModel.messageTitle
                    mMMessageListModelMessageTitle = mMMessageListModel.getMessageTitle();
                }


                // read Textviews.isNull(mMMessageListModel.messageTitle)
                mMMessageListModelMessageTitleNull = cn.elbefen.declare.util.Textviews.isNull(mMMessageListModelMessageTitle);
            // 0x2000 records the null branch and 0x1000 the non-null one, matching the flag
            // mapping below.
            if((dirtyFlags & 0x211L) != 0) {
                if(mMMessageListModelMessageTitleNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (Textviews.isNull(mMMessageListModel.messageTitle)) ? (View.GONE) : (View.VISIBLE)
                textviewsJavaLangStringMMMessageListModelMessageTitleTvMessageTitleAndroidStringIsNullTvMessageTitleAndroidStringEmptyTvMessageTitleAndroidStringNullJavaLangStringMessageTitleVISIBLEGONE = ((mMMessageListModelMessageTitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        }
        // batch finished
        if ((dirtyFlags & 0x201L) != 0) {

            // Attaches the reused forwarder, or null when the model is null.
            this.itemLeft.setOnClickListener(mMMessageListModelOnClickItemListener);
        }
        if ((dirtyFlags & 0x207L) != 0) {

            // The icon is reloaded from the URL list and the group id together.
            cn.elbefen.core.view.home.utils.ImageHelper.loadImageIm(this.mboundView1, mMMessageListModelImageTitleUrl, mMMessageListModelGroupId);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // Visibility is set first, then the title text, whether the view is shown or hidden.
            this.mboundView3.setVisibility(textviewsJavaLangStringMMMessageListModelMessageTitleTvMessageTitleAndroidStringIsNullTvMessageTitleAndroidStringEmptyTvMessageTitleAndroidStringNullJavaLangStringMessageTitleVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mMMessageListModelMessageTitle);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // This call comes after the messageTitle writes above, so when both masks match in one
            // pass, loadTextview acts on mboundView3 last.
            cn.elbefen.core.view.home.utils.ImageHelper.loadTextview(this.mboundView3, mMMessageListModelResourId);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mMMessageListModelMessageUpdateTimeTimeUtilgetVideoModifiedTimeMMessageListModelMessageUpdateTimeJavaLangStringTimeUtil);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mMMessageListModelLastMessage);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Visibility comes from the zero check and the text from the count's string form, both
            // computed under 0x301.
            this.mboundView6.setVisibility(mMMessageListModelUnReadNumberInt0Int1BooleanTrueMMessageListModelUnReadNumberIntegertoStringMMessageListModelUnReadNumberIntegertoStringGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mMMessageListModelUnReadNumberInt0Int1BooleanTrueMMessageListModelUnReadNumberIntegertoString);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The title name depends only on 0x1, 0x8 or 0x200.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageTitleName, mMMessageListModelTitleNameIm);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.elbefen.core.module.adapter.MessageListModel value;
        public OnClickListenerImpl setValue(cn.elbefen.core.module.adapter.MessageListModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the row's listener instead of
            // attaching one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null here, because setValue hands this listener out only after storing
            // a non-null model.
            this.value.onClickItem(view); 
        }
    }

    /* flag mapping
        flag 0 (0x1L): mMessageListModel
        flag 1 (0x2L): mMessageListModel.imageTitleUrl
        flag 2 (0x4L): mMessageListModel.groupId
        flag 3 (0x8L): mMessageListModel.titleNameIm
        flag 4 (0x10L): mMessageListModel.messageTitle
        flag 5 (0x20L): mMessageListModel.resourId
        flag 6 (0x40L): mMessageListModel.messageUpdateTime
        flag 7 (0x80L): mMessageListModel.lastMessage
        flag 8 (0x100L): mMessageListModel.unReadNumber
        flag 9 (0x200L): null
        flag 10 (0x400L): mMessageListModel.unReadNumber != 0
        flag 11 (0x800L): mMessageListModel.unReadNumber == 0
        flag 12 (0x1000L): !Textviews.isNull(mMessageListModel.messageTitle)
        flag 13 (0x2000L): Textviews.isNull(mMessageListModel.messageTitle)
    flag mapping end*/
}
