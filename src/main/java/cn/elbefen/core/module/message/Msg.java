/*
 * Extends the Tencent IM Msg with a list of message bodies and a sender account.
 */
package cn.elbefen.core.module.message;

import java.util.List;

public class Msg extends com.tencent.imsdk.conversation.Msg {

    public List<MsgBody> MsgBody;
    public String From_Account;
}
