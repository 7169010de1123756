/*
 * Plain holder for a chat message's sender name and its text.
 */
package cn.elbefen.core.module.livechat;

public class LiveChat {
    public String fromUserName;
    public String message;

}
