// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.TIMMessage): a message.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message, a list of elements with sender, time and sequence number.
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private final long uniqueId = IMStore.nextUniqueId();
    private String sender;
    private long timestamp;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    long seq;
    TIMConversation conversation;

    public TIMMessage() {
    }

    /** Returns 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public long getSeq() {
        return seq;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public String getMsgId() {
        return String.valueOf(uniqueId);
    }

    public boolean setSender(String sender) {
        this.sender = sender;
        return true;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds. */
    public boolean setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return true;
    }

    public long timestamp() {
        return timestamp;
    }

    /** A message nobody has sent yet is the login user's own. */
    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
