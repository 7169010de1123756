// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.TIMConversation): one conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The login user's view of one conversation (a group, or a C2C chat with a peer) in the
 * in-memory store.
 */
public class TIMConversation {
    private final IMStore.Conv conv;
    private final String user;

    TIMConversation(IMStore.Conv conv, String user) {
        this.conv = conv;
        this.user = user;
    }

    public String getPeer() {
        return conv.peerOf(user);
    }

    public TIMConversationType getType() {
        return conv.type;
    }

    /** Stores the message as sent by the login user and hands it to the message listeners. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        String login = TIMManager.getInstance().getLoginUser();
        final int code;
        final String desc;
        if (login.isEmpty() || !login.equals(user)) {
            code = 6014;
            desc = "not logged in as " + user;
        } else if (msg == null || msg.getElementCount() == 0) {
            code = 6004;
            desc = "empty message";
        } else {
            code = 0;
            desc = null;
        }
        if (code != 0) {
            if (msg != null) {
                msg.setStatus(TIMMessageStatus.SendFail);
            }
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                }
            });
            return;
        }
        if (conv.type == TIMConversationType.Group) {
            IMStore.addMember(conv.groupId, user);
        }
        msg.setSender(user);
        if (msg.timestamp() == 0) {
            msg.setTimestamp(System.currentTimeMillis() / 1000);
        }
        for (int i = 0; i < msg.getElementCount(); i++) {
            if (msg.getElement(i) instanceof TIMImageElem) {
                ((TIMImageElem) msg.getElement(i)).onSent();
            }
        }
        msg.conversation = this;
        msg.setStatus(TIMMessageStatus.SendSucc);
        IMStore.store(conv, msg);
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(msg);
                }
            }
        });
    }

    /** Takes back a message the login user sent here: it leaves the store. */
    public void revokeMessage(TIMMessage msg, final TIMCallBack callBack) {
        final boolean removed;
        synchronized (IMStore.class) {
            removed = msg != null && user.equals(msg.getSender()) && conv.messages.remove(msg);
        }
        if (removed) {
            msg.setStatus(TIMMessageStatus.HasRevoked);
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (removed) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(6223, "message not sent by the login user in this conversation");
                }
            }
        });
    }

    /** Up to count messages older than lastMsg (all when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (int i = conv.messages.size() - 1; i >= 0 && list.size() < count; i--) {
                TIMMessage m = conv.messages.get(i);
                if (lastMsg == null || m.seq < lastMsg.seq) {
                    list.add(m);
                }
            }
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(list);
            }
        });
    }

    /** The store is local, so local history is the same as history. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        getMessage(count, lastMsg, callBack);
    }

    public TIMMessage getLastMsg() {
        return IMStore.last(conv);
    }

    /** Messages from others after the login user's read mark. */
    public long getUnreadMessageNum() {
        synchronized (IMStore.class) {
            Long read = conv.readSeq.get(user);
            long mark = read == null ? 0 : read;
            long n = 0;
            for (TIMMessage m : conv.messages) {
                if (m.seq > mark && !user.equals(m.getSender())) {
                    n++;
                }
            }
            return n;
        }
    }

    /** Marks every message up to lastMsg (all when null) as read by the login user. */
    public void setReadMessage(TIMMessage lastMsg, final TIMCallBack callBack) {
        synchronized (IMStore.class) {
            conv.readSeq.put(user, lastMsg == null ? conv.lastSeq : lastMsg.seq);
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
