/*
 * Message list view that binds a MessageViewModel and a list adapter to its layout and loads the
 * list as soon as it is built. It reloads the list, or removes a group from it, when app-wide
 * events arrive. It listens on the default EventBus only while attached to a window, and it lets
 * pull-to-refresh act only when the list is scrolled to its very top.
 */
package cn.elbefen.core.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.message.AdaterMessageList;
import cn.elbefen.core.view.message.viewmodel.MessageViewModel;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseFrameLayout;

import com.jalrano.core.mvvm.MessageLayoutBinding;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageListLayout extends BaseFrameLayout {

    private MessageViewModel mMessageViewModel;

    public MessageListLayout(@NonNull Context context) {
        super(context);
    }

    public MessageListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initWidget(Context context) {
        final MessageLayoutBinding mMessageLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_message_list, this, true);
        AdaterMessageList mAdaterMessageList = new AdaterMessageList(getContext());
        mMessageViewModel = new MessageViewModel();
        // The binding's setter is named for a team model but receives the message view model.
        mMessageLayoutBinding.setMTeamSelectModel(mMessageViewModel);
        mMessageLayoutBinding.setMAdaterMessageList(mAdaterMessageList);
        // The return value is discarded; the call is kept for its effect of obtaining the group
        // chat kit's shared instance.
        GroupChatManagerKit.getInstance();
        // Refresh is re-evaluated only when the scroll state changes. With top padding 0, a first
        // child at top -20 disables the swipe layout, while position 0 at top 0 enables it; an
        // empty list also disables it.
        mMessageLayoutBinding.lvImMessageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //只有在滑动到第一个时，才允许下拉
                if (view.getChildCount() > 0 && view.getFirstVisiblePosition() == 0
                        && view.getChildAt(0).getTop() >= view.getPaddingTop()) {
                    mMessageLayoutBinding.priaseSwipeLayout.setEnabled(true);
                } else {
                    mMessageLayoutBinding.priaseSwipeLayout.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Runs last, once the view model exists, so this first load is not skipped by loginIm's
        // null check.
        loginIm();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister on detach, so events stop reaching a view
        // once it has left the window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread despite the method's
     * name. The two message names are checked independently, and the delete event carries the
     * group id as its context, cast to String.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent notifyEvent) {
        if (notifyEvent.getMsg().equals("MSG_USER_IM_LIST_LOAD")) {
            if (mMessageViewModel != null)
                mMessageViewModel.getList();
        }
        if (notifyEvent.getMsg().equals("MSG_USER_IM_DELETE_GROUP")) {
            String data = (String) notifyEvent.getContext();
            if (mMessageViewModel != null)
                mMessageViewModel.deleteGroupId(data);
        }
    }

    /**
     * Despite its name, it only reloads the message list through the view model, and it is a no-op
     * before initWidget runs.
     */
    public void loginIm() {
        if (mMessageViewModel == null)
            return;
        mMessageViewModel.getList();
    }

}
