// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.ext.message): extra setters on a message.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    public boolean setSender(String sender) {
        return msg.setSender(sender);
    }

    /** Seconds. */
    public boolean setTimestamp(long timestamp) {
        return msg.setTimestamp(timestamp);
    }
}
