// Stand-in for the Tencent IM SDK (com.tencent.imsdk.conversation.Msg): base of the app's Msg.
package com.tencent.imsdk.conversation;

/**
 * A plain base the app extends for its Gson-built history records.
 */
public class Msg {
    public Msg() {
    }
}
