// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): listener for new messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true when the listener consumed the messages, so later listeners are skipped. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
