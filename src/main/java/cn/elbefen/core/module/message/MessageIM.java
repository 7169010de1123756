/*
 * One IM conversation entry: id, message count, business id, group, sender account, sequence
 * number, timestamp and text.
 */
package cn.elbefen.core.module.message;

public class MessageIM {

    public String id;
    public int msgCount;
    public int businessId;
    public String groupId;
    public String fromAccount;
    public int msgSeq;
    public String msgTimestamp;
    public String msg;
}
