/*
 * Concrete binding for the message-list layout. It resolves the layout's views into fields via
 * mapBindings and records pending changes as bits in mDirtyFlags. Setting a variable, or a change
 * reported by the observed view model, sets a bit and requests a rebind. executeBindings then
 * takes and clears the mask under the lock. It sets the list view's adapter and passes the model's
 * message list to AdapterHelper.setAdaterList. All flag reads and writes occur inside
 * synchronized(this) blocks.
 */
package com.jalrano.core.mvvm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.adapter.message.AdaterMessageList;
import cn.elbefen.core.view.home.utils.AdapterHelper;
import cn.elbefen.core.view.message.viewmodel.MessageViewModel;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

public class MessageLayoutBindingImpl extends MessageLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 2–5 are found by id, while slot 0 (the
   * root LinearLayout) and slot 1 (the list view) are not listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_title_top, 2);
    sViewsWithIds.put(R.id.priase_swipe_layout, 3);
    sViewsWithIds.put(R.id.nursingMsgLayout, 4);
    sViewsWithIds.put(R.id.load_status_view, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 so that every bit is set. The constructor's invalidateAll then narrows it to 0x8.
   */
  private long mDirtyFlags = -1;

  public MessageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the bindings array, covering slots 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MessageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 matches the view model being the only observed object, registered
    // at local field id 0.
    super(bindingComponent, root, 1
        , (LoadStatusView) bindings[5]
        , (android.widget.ListView) bindings[1]
        , (cn.elbefen.core.view.message.nursing.NursingMsgLayout) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.lvImMessageList.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first executeBindings applies both the adapter and the
    // list.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the invalidate-all bit. It satisfies both the 0xf and the 0xa masks in
        // executeBindings, so every step runs.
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
    if (BR.mTeamSelectModel == variableId) {
      setMTeamSelectModel((MessageViewModel) variable);
    }
    else if (BR.mAdaterMessageList == variableId) {
      setMAdaterMessageList((AdaterMessageList) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMTeamSelectModel(@Nullable MessageViewModel MTeamSelectModel) {
    // Observing the new model at local field 0 replaces observation of the previous one. Later
    // property changes arrive through onFieldChange.
    updateRegistration(0, MTeamSelectModel);
    this.mMTeamSelectModel = MTeamSelectModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mTeamSelectModel);
    super.requestRebind();
  }
  @Override
  public void setMAdaterMessageList(@Nullable AdaterMessageList MAdaterMessageList) {
    this.mMAdaterMessageList = MAdaterMessageList;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.mAdaterMessageList);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMTeamSelectModel((MessageViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A whole-object change sets bit 0x1, and a messageListModelList change sets bit 0x4. Any other
   * field returns false and causes no rebind.
   */
  private boolean onChangeMTeamSelectModel(MessageViewModel MTeamSelectModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.messageListModelList) {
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
      // The mask is copied and cleared together, so changes arriving during this pass set fresh
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MessageViewModel mTeamSelectModel = mMTeamSelectModel;
    java.util.List<cn.elbefen.core.module.adapter.MessageListModel> mTeamSelectModelMessageListModelList = null;
    AdaterMessageList mAdaterMessageList = mMAdaterMessageList;

    // Any dirty bit rereads the list. A null model leaves the list null.
    if ((dirtyFlags & 0xfL) != 0) {



        if (mTeamSelectModel != null) {
          // read mTeamSelectModel.messageListModelList
          mTeamSelectModelMessageListModelList = mTeamSelectModel.getMessageListModelList();
        }
    }
    // 0xa covers the adapter bit and the invalidate-all bit. For example, flags 0x4 (list changed)
    // skip setAdapter but still reach setAdaterList below.
    if ((dirtyFlags & 0xaL) != 0) {

      this.lvImMessageList.setAdapter(mAdaterMessageList);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // Runs on any dirty bit, possibly with a null list or a null adapter.
      AdapterHelper.setAdaterList(this.lvImMessageList, mTeamSelectModelMessageListModelList, mAdaterMessageList);
    }
  }
  /* flag mapping
      flag 0 (0x1L): mTeamSelectModel
      flag 1 (0x2L): mAdaterMessageList
      flag 2 (0x4L): mTeamSelectModel.messageListModelList
      flag 3 (0x8L): null
    flag mapping end*/
}
