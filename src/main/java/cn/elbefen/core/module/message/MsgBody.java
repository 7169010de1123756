/*
 * Pairs a message type string with its content.
 */
package cn.elbefen.core.module.message;

public class MsgBody {

    public String MsgType;
    public MsgContent MsgContent;

}
