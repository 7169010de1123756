/*
 * Immutable holder of the three strings a push notification names: the chat group and the
 * patient's id and name, set once in the constructor and only read afterwards.
 */
package cn.elbefen.declare.data;

/**
 * The chat room a push notification points at.
 */
public class PushChatRoomInfo {

    private String groupId;
    private String patientId;
    private String patientName;

    public PushChatRoomInfo(String groupId, String patientId, String patientName) {
        this.groupId = groupId;
        this.patientId = patientId;
        this.patientName = patientName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }
}
