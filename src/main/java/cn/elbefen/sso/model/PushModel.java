/*
 * Read-only holder for a push message's custom content: title, body and the group and patient it
 * concerns.
 */
package cn.elbefen.sso.model;

/**
 * The customContent JSON of a push message.
 */
public class PushModel {

    /**
     * No setters exist, so the fields are filled only by deserialization.
     */
    private String title;
    private String body;
    private String groupId;
    private String patientId;
    private String patientName;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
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
