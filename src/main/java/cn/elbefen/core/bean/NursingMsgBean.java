package cn.elbefen.core.bean;

/**
 * The doctor's newest notice (platform-extend/msg/doctor/notice/searchNew): its text, when it was
 * sent, how many notices are unread and the page that shows them.
 */
public class NursingMsgBean {
    public String id;
    public String title;
    public String content;
    public String createTime;
    public int unreadCount;
    public String url;
}
