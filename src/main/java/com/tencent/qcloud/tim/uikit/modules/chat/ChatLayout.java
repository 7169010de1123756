/*
 * Connects a chat screen to the shared group chat manager. initDefault creates the list adapter
 * and gives it to both the message list and the manager, whose own message list the adapter then
 * shows. It also routes the input bar's text and video messages into sendMessage and
 * sendMessageVido. setChatInfo runs initDefault on first use and then opens the conversation. A
 * scroll to the top passes the oldest row's sequence number to the history listener, and a
 * successful send reports the message's custom type to the unread listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.MessageCustomUtil;
import com.tencent.qcloud.tim.uikit.utils.MessageType;

import java.util.List;

/**
 * A group chat: shows the conversation's messages through MessageLayout and sends what
 * InputLayout (or the host) gives it through the group chat manager.
 */
public class ChatLayout extends AbsChatLayout {

    private static final String TAG = "ChatLayout";

    private MessageListAdapter mAdapter;
    /**
     * Both listeners stay null until set; while null, sends skip the type report and scrolling to
     * the top loads nothing.
     */
    private OnUnReadMessageListener mOnUnReadMessageListener;
    private OnHistoryListListener mOnHistoryListListener;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ChatManagerKit getChatManager() {
        // Every ChatLayout gets the same instance, so only the layout whose adapter was attached
        // last is served; exitChat compares adapters so one screen cannot close another's
        // conversation.
        return GroupChatManagerKit.getInstance();
    }

    /**
     * Joins the parts: the list shows the chat manager's messages, the input bar sends through it.
     */
    public void initDefault() {
        // One adapter per layout; its identity is what exitChat checks to decide whether this
        // screen still owns the manager.
        mAdapter = new MessageListAdapter();
        getMessageLayout().setAdapter(mAdapter);
        getMessageLayout().setChatManager(getChatManager());
        // setAdapter makes the adapter show the manager's own message list, so the manager's later
        // adds and status changes appear after notifyDataSetChanged.
        getChatManager().setAdapter(mAdapter);
        getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                // Qualified because inside the handler the name sendMessage resolves to the
                // handler's own one-argument method, which cannot take two arguments.
                ChatLayout.this.sendMessage(msg, false);
            }

            @Override
            public void sendVideo(MessageInfo msg) {
                // A freshly recorded video is only listed here, not sent.
                sendMessageVido(msg, false);
            }
        });
        getMessageLayout().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The list must be idle and unable to scroll further up, so history is asked for
                // once the scroll has come to rest at the oldest row, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadHistory();
                }
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        // A null chat is ignored and leaves the current conversation open.
        if (chatInfo == null) {
            return;
        }
        if (mAdapter == null) {
            initDefault();
        }
        getTitleBar().setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        // Attached again on every call because another layout may have taken the shared manager
        // since initDefault; setCurrentChatInfo then clears the list and reloads it.
        getChatManager().setAdapter(mAdapter);
        getChatManager().setCurrentChatInfo(chatInfo);
        getMessageLayout().scrollToEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is left: its conversation stops receiving.
        getChatManager().exitChat(mAdapter);
    }

    public void sendMessage(MessageInfo msg) {
        sendMessage(msg, false);
    }

    /**
     * Sends a message (retry: one already in the list); once sent, tells the
     * OnUnReadMessageListener its type.
     */
    public void sendMessage(final MessageInfo msg, boolean retry) {
        // With retry true a message that is still in the list is not added a second time; the
        // manager shows it as sending, then as sent or failed.
        getChatManager().sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                getMessageLayout().scrollToEnd();
                if (mOnUnReadMessageListener == null) {
                    return;
                }
                MessageType type;
                // A message whose custom type cannot be worked out is logged and not reported,
                // although the send itself succeeded.
                try {
                    type = MessageCustomUtil.getSendCustomMessageType(msg);
                } catch (Exception e) {
                    Log.d(TAG, "unknown message type " + msg);
                    return;
                }
                mOnUnReadMessageListener.onUnReadMessage(type);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Only logged here; the manager has already marked the row as failed.
                Log.d(TAG, "send failed " + errCode + " " + errMsg);
            }
        });
        // Runs right after the manager has added the row in sending state, before the network
        // reply, so the new row is visible at once.
        getMessageLayout().scrollToEnd();
    }

    /**
     * A video message: uploaded false, it is shown while its holder uploads the video; uploaded
     * true, its sent form goes out.
     */
    public void sendMessageVido(MessageInfo msg, boolean uploaded) {
        if (uploaded) {
            // retry true because the row was listed during the upload, so the manager updates it
            // instead of adding it again.
            sendMessage(msg, true);
        } else {
            // Listed without sending; a row already in the list is not added twice.
            getChatManager().addMessageInfo(msg);
            getMessageLayout().scrollToEnd();
        }
    }

    /**
     * Redraws a video message whose state changed.
     */
    public void sendMessageVidoUopdate(MessageInfo msg, boolean update) {
        // With update false nothing happens; updateMessageInfo also adds the row back if it is no
        // longer listed.
        if (update) {
            getChatManager().updateMessageInfo(msg);
        }
    }

    /**
     * Shows a quick-reply card in the list, without sending it.
     */
    public void addQuickReplay(MessageInfo msg) {
        // Kept only in the local list, so it is gone when setCurrentChatInfo clears and reloads
        // the list.
        getChatManager().addMessageInfo(msg);
        getMessageLayout().scrollToEnd();
    }

    public void refreshList() {
        // Does nothing before initDefault has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnUnReadMessageListener(OnUnReadMessageListener listener) {
        mOnUnReadMessageListener = listener;
    }

    public void setOnHistoryListListener(OnHistoryListListener listener) {
        mOnHistoryListListener = listener;
    }

    private void loadHistory() {
        // Needs both a listener and an adapter; an empty list or a first row without a TIMMessage
        // gives no sequence to page from.
        if (mOnHistoryListListener == null || mAdapter == null) {
            return;
        }
        List<MessageInfo> messages = mAdapter.getDataSource();
        if (messages.isEmpty() || messages.get(0).getTIMMessage() == null) {
            return;
        }
        // Index 0 is the oldest row because the manager keeps rows oldest first; the sequence
        // number is narrowed by the int cast.
        mOnHistoryListListener.onHistoryList(mAdapter, (int) messages.get(0).getTIMMessage().getSeq());
    }
}
