package cn.elbefen.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation row's group info as fetched once by the message list: the group id, the chat's
 * and the group's names and the patients' avatars.
 */
public class ImMsgShowBean {
    private String id;
    private String chatName;
    private String groupName;
    private List<String> patientIconUrls = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** Never null: a null list is kept as an empty one. */
    public List<String> getPatientIconUrls() {
        return patientIconUrls;
    }

    public void setPatientIconUrls(List<String> patientIconUrls) {
        this.patientIconUrls = patientIconUrls == null ? new ArrayList<String>() : patientIconUrls;
    }
}
