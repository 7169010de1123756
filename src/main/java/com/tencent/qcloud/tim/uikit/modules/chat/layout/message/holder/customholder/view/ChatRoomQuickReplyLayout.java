/*
 * Inflates a quick-reply panel holding an expandable group list, a flat list and a load-status
 * view, and fills them from QuickReplyItem groups. setData repeats the list setup, then either
 * shows the empty state or gives every group to the expandable list and the last group's entries
 * to the flat list. Both adapters relay sends to one OnRemoveMessageListener set by the host, and
 * only one group stays expanded at a time.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.adapter.AdapterQuickReply;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.adapter.AdaterSinleQuickReply;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyItem;

import java.util.List;

public class ChatRoomQuickReplyLayout extends FrameLayout {

    private ChatExpandableListView expandableListView_chat_room_quick_reply;
    private ChatListView chatListView_chat_room_quick_reply;
    private AdaterSinleQuickReply mAdaterSinleQuickReply;
    private AdapterQuickReply mAdapterQuickReply;
    private LoadStatusView mLoadStatusView;
    /**
     * Stays null until setOnRemoveMessageListener is called; the callbacks check it, so sends
     * before then are ignored.
     */
    private OnRemoveMessageListener mOnRemoveMessageListener;

    public ChatRoomQuickReplyLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public ChatRoomQuickReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public ChatRoomQuickReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        // A null context skips inflation and list setup entirely.
        if (context == null) {
            return;
        }

        inflate(context, R.layout.layout_chat_room_quick_reply, this);

        initList();
    }

    private void initList() {
        mLoadStatusView = findViewById(R.id.mLoadStatusView);
        expandableListView_chat_room_quick_reply = findViewById(R.id.expandableListView_chat_room_quick_reply);
        chatListView_chat_room_quick_reply = findViewById(R.id.chatListView_chat_room_quick_reply);

        expandableListView_chat_room_quick_reply.setGroupIndicator(null);

        mAdapterQuickReply = new AdapterQuickReply(getContext());
        mAdaterSinleQuickReply = new AdaterSinleQuickReply(getContext());

        chatListView_chat_room_quick_reply.setAdapter(mAdaterSinleQuickReply);

        expandableListView_chat_room_quick_reply.setAdapter(mAdapterQuickReply);

        // Both adapters forward sends to the same listener, so the host sees one event whichever
        // list was used.
        mAdapterQuickReply.setOnItemChatSendMessageListener(new AdapterQuickReply.OnItemChatSendMessageListener() {
            @Override
            public void onChatSendMessage() {
                if (mOnRemoveMessageListener != null) {
                    mOnRemoveMessageListener.onRemoveMessage();
                }
            }
        });

        expandableListView_chat_room_quick_reply.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //遍历所有group,将可展开的ExpandableListView全部关闭
                int count = expandableListView_chat_room_quick_reply.getExpandableListAdapter().getGroupCount();

                // Collapsing every other group keeps a single one open: expanding group 2 of 4
                // collapses groups 0, 1 and 3.
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        expandableListView_chat_room_quick_reply.collapseGroup(i);
                    }
                }
            }
        });

        mAdaterSinleQuickReply.setOnChatSingleListener(new AdaterSinleQuickReply.OnChatSingleListener() {
            @Override
            public void onChatSingle() {
                if (mOnRemoveMessageListener != null) {
                    mOnRemoveMessageListener.onRemoveMessage();
                }
            }
        });
    }

    public void setData(List<QuickReplyItem> list) {
        // initList runs on every call, creating fresh adapters and registering the listeners
        // again, so each call replaces what the previous one showed instead of adding to it.
        initList();

        if (mAdapterQuickReply == null) {
            return;
        }

        // Null or empty input hides both lists and returns before either adapter gets data.
        if (list == null || list.size() == 0) {
            mLoadStatusView.setVisibility(VISIBLE);
            //没有数据显示空页面
            mLoadStatusView.showEmptyViewIfNeeded();

            expandableListView_chat_room_quick_reply.setVisibility(GONE);
            chatListView_chat_room_quick_reply.setVisibility(GONE);
            return;
        }
        mLoadStatusView.setVisibility(GONE);
        expandableListView_chat_room_quick_reply.setVisibility(VISIBLE);
        chatListView_chat_room_quick_reply.setVisibility(VISIBLE);

        // The expandable list receives the whole list, including the last group that the flat list
        // may also show.
        mAdapterQuickReply.addRest(list);

        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }

        // A last group with type 1 adds nothing to the flat list: types [1, 0] put the type-0
        // group's entries there, while [0, 1] adds nothing.
        if (list.get(list.size() - 1).type == 1) {
            return;
        }
        mAdaterSinleQuickReply.addRest(list.get(list.size() - 1).quickReplyEntities);
    }

    /**
     * Replaces any earlier listener; passing null stops the relayed callbacks.
     */
    public void setOnRemoveMessageListener(OnRemoveMessageListener mOnRemoveMessageListener) {
        this.mOnRemoveMessageListener = mOnRemoveMessageListener;
    }

    /**
     * Fired when either adapter reports a send; the layout removes nothing itself and only relays
     * the event.
     */
    public interface OnRemoveMessageListener {
        void onRemoveMessage();
    }
}
