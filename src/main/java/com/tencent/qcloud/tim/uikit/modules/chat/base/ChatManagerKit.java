package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.SystemCusTomMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.MessageCustomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open conversation: loads them, sends new ones through the conversation,
 * receives those the IM listener delivers, and keeps them, in order, in the list its adapter shows.
 */
public class ChatManagerKit implements TIMMessageListener {

    private static final String TAG = "ChatManagerKit";
    private static final int MSG_PAGE_COUNT = 20;

    protected ChatInfo mCurrentChatInfo;
    protected TIMConversation mCurrentConversation;
    protected final List<MessageInfo> mMessages = new ArrayList<>();
    protected MessageListAdapter mAdapter;
    private boolean mListening;

    private OnMessageListener mOnMessageListener;
    private OnLiveCloseVideo mOnLiveCloseVideo;
    private OnSystemCusTomMessageListener mOnSystemCusTomMessageListener;

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
        TIMConversationType type = chatInfo.getType() == null ? TIMConversationType.Group : chatInfo.getType();
        mCurrentConversation = TIMManager.getInstance().getConversation(type, chatInfo.getId());
        mMessages.clear();
        if (!mListening) {
            mListening = true;
            TIMManager.getInstance().addMessageListener(this);
        }
        loadChatMessages();
    }

    /**
     * The screen whose adapter shows the open conversation is gone: stops listening and drops the
     * conversation, the adapter and the listeners, so nothing more is marked read or shown there.
     * A screen that has opened a conversation since keeps it. setCurrentChatInfo listens again.
     */
    public void exitChat(MessageListAdapter adapter) {
        if (adapter != mAdapter) {
            return;
        }
        TIMManager.getInstance().removeMessageListener(this);
        mListening = false;
        mCurrentChatInfo = null;
        mCurrentConversation = null;
        mAdapter = null;
        mOnMessageListener = null;
        mOnLiveCloseVideo = null;
        mOnSystemCusTomMessageListener = null;
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    /**
     * The list of rows; the adapter shows this very list.
     */
    public List<MessageInfo> getMessages() {
        return mMessages;
    }

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
        adapter.setDataSource(mMessages);
    }

    /**
     * Loads the latest stored messages of the conversation, oldest first.
     */
    public void loadChatMessages() {
        if (mCurrentConversation == null) {
            return;
        }
        final TIMConversation conversation = mCurrentConversation;
        conversation.getMessage(MSG_PAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "loadChatMessages failed " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (conversation != mCurrentConversation) {
                    return;
                }
                List<TIMMessage> ordered = new ArrayList<>();
                // The conversation hands the newest first.
                for (TIMMessage msg : timMessages) {
                    if (!isListed(msg)) {
                        ordered.add(0, msg);
                    }
                }
                mMessages.addAll(0, MessageInfoUtil.TIMMessages2MessageInfos(ordered, isGroup()));
                if (!timMessages.isEmpty()) {
                    conversation.setReadMessage(timMessages.get(0), null);
                }
                notifyChanged();
            }
        });
    }

    /**
     * Sends the message's TIMMessage through the conversation. A new message is added to the
     * list at once (state sending); a retried one, already in the list, is only updated.
     */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (message == null || message.getTIMMessage() == null || mCurrentConversation == null) {
            if (callBack != null) {
                callBack.onError(TAG, -1, "no message or conversation");
            }
            return;
        }
        syncImagePath(message);
        message.setSelf(true);
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry || !mMessages.contains(message)) {
            mMessages.add(message);
        }
        notifyChanged();
        mCurrentConversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                notifyChanged();
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                message.setId(timMessage.getMsgId());
                message.setMsgTime(timMessage.timestamp());
                notifyChanged();
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }

    /**
     * Adds a row that is not sent (yet): a video being uploaded, a quick-reply card.
     */
    public void addMessageInfo(MessageInfo message) {
        if (message == null) {
            return;
        }
        if (!mMessages.contains(message)) {
            mMessages.add(message);
        }
        notifyChanged();
    }

    /**
     * Redraws a row whose content changed.
     */
    public void updateMessageInfo(MessageInfo message) {
        if (message != null && !mMessages.contains(message)) {
            mMessages.add(message);
        }
        notifyChanged();
    }

    /**
     * Takes back a message: a sent one through the conversation, then out of the list; one that
     * was never sent only out of the list.
     */
    public void revokeMessage(final int position, final MessageInfo message) {
        if (message == null) {
            return;
        }
        if (message.getStatus() != MessageInfo.MSG_STATUS_SEND_SUCCESS || mCurrentConversation == null
                || message.getTIMMessage() == null) {
            removeMessage(message);
            return;
        }
        mCurrentConversation.revokeMessage(message.getTIMMessage(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "revoke failed " + position + " " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                removeMessage(message);
            }
        });
    }

    private void removeMessage(MessageInfo message) {
        mMessages.remove(message);
        notifyChanged();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (mCurrentChatInfo == null || msgs == null) {
            return false;
        }
        boolean added = false;
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            if (conversation == null || !mCurrentChatInfo.getId().equals(conversation.getPeer())
                    || isListed(msg)) {
                continue;
            }
            if (mOnMessageListener != null) {
                mOnMessageListener.onMessage(msg);
            }
            dispatchCustom(msg);
            MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfoList(msg, isGroup());
            if (info != null) {
                mMessages.add(info);
                added = true;
            }
            if (mCurrentConversation != null) {
                mCurrentConversation.setReadMessage(msg, null);
            }
        }
        if (added) {
            notifyChanged();
        }
        return false;
    }

    /**
     * Whether the list already has the row of this message (one sent from here).
     */
    private boolean isListed(TIMMessage msg) {
        for (MessageInfo info : mMessages) {
            if (info.getTIMMessage() == msg) {
                return true;
            }
        }
        return false;
    }

    /**
     * Live-room custom messages: the end of the live (a status change) and system messages
     * carrying msgData.
     */
    private void dispatchCustom(TIMMessage msg) {
        if (msg.getElementCount() == 0 || !(msg.getElement(0) instanceof TIMCustomElem)) {
            return;
        }
        byte[] bytes = ((TIMCustomElem) msg.getElement(0)).getData();
        if (bytes == null) {
            return;
        }
        String data = new String(bytes);
        if (mOnLiveCloseVideo != null && MessageCustomUtil.isStatusChangeCustomMessage(data)) {
            mOnLiveCloseVideo.onCloseVideo();
        }
        if (mOnSystemCusTomMessageListener != null) {
            try {
                SystemCusTomMessage customMessage = new Gson().fromJson(data, SystemCusTomMessage.class);
                if (customMessage != null && customMessage.msgData != null) {
                    mOnSystemCusTomMessageListener.onCusTomMessage(customMessage);
                }
            } catch (Exception e) {
                Log.d(TAG, "not a system message " + data);
            }
        }
    }

    /**
     * An image message sends the file its row points at (it may have been compressed after the
     * message was built).
     */
    private void syncImagePath(MessageInfo message) {
        if (message.getMsgType() != MessageInfo.MSG_TYPE_IMAGE || message.getDataPath() == null) {
            return;
        }
        TIMMessage timMessage = message.getTIMMessage();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).setPath(message.getDataPath());
            }
        }
    }

    protected boolean isGroup() {
        return mCurrentChatInfo != null && mCurrentChatInfo.getType() != TIMConversationType.C2C;
    }

    protected void notifyChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnMessageListener(OnMessageListener listener) {
        mOnMessageListener = listener;
    }

    public void setOnLiveCloseVideo(OnLiveCloseVideo listener) {
        mOnLiveCloseVideo = listener;
    }

    public void setOnSystemCusTomMessageListener(OnSystemCusTomMessageListener listener) {
        mOnSystemCusTomMessageListener = listener;
    }

    public interface OnMessageListener {
        void onMessage(TIMMessage message);
    }

    public interface OnLiveCloseVideo {
        void onCloseVideo();
    }

    public interface OnSystemCusTomMessageListener {
        void onCusTomMessage(SystemCusTomMessage customMessage);
    }
}
