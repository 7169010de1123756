package cn.elbefen.core.net.Request;

/**
 * Both fields come from the constructor, with no defaults.
 */
public class RemindPatientMsgRequest {
    public String groupId;
    public int type;
    public RemindPatientMsgRequest(String groupId, int type) {
        this.groupId=groupId;
        this.type=type;
    }

}
