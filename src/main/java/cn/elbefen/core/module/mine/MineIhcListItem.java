/*
 * Plain holder for one patient row. It keeps the last interval both as display text and as a long,
 * plus a newFlag marker.
 */
package cn.elbefen.core.module.mine;

public class MineIhcListItem {
    public  String patientId;
    public String patientName;
    public String orderId;
    public  String mobile;
    public  String intervalLastStr;
    public long intervalLast;
    public  boolean newFlag;
    public  String avatarPic;

}
