/*
 * Holds one conversation's values as plain fields with getters and setters, and checks nothing.
 * The chat manager reads id and type to open the IM conversation and to filter incoming messages.
 * The screens read the chat name and the patient fields for display.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;
import java.util.List;

/**
 * The conversation a chat screen opens: its id (the IM group or user), kind, title, and the
 * consultation it belongs to (patient, order, visit, team). Passed between screens in Bundles.
 */
public class ChatInfo implements Serializable {

    /** Kind of consultation (8: the one with its own visit type). */
    public int subType;

    /**
     * The IM peer: the manager opens the conversation with it and keeps an incoming message only
     * when the message's conversation peer equals it, so it has to be set before the chat is
     * opened.
     */
    private String id;
    /**
     * Shown as the middle title of ChatLayout.
     */
    private String chatName;
    private String groupName;
    private String chartType;
    private String messageTag;
    private String orderId;
    private List<String> patientIconUrls;
    private String patientId;
    /**
     * Shown by ChatRoomTitleLayout.setChatInfo only when it is not empty.
     */
    private String patientName;
    private String teamId;
    private String visitNumber;
    private String telephone;
    /**
     * Defaults to a group chat; the manager also treats a null type as a group and, when
     * converting messages, counts every type other than C2C as a group.
     */
    private TIMConversationType type = TIMConversationType.Group;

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

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<String> getPatientIconUrls() {
        return patientIconUrls;
    }

    public void setPatientIconUrls(List<String> patientIconUrls) {
        this.patientIconUrls = patientIconUrls;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(String visitNumber) {
        this.visitNumber = visitNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Setting C2C makes the manager open a one-to-one conversation and convert its messages as
     * non-group ones.
     */
    public void setType(TIMConversationType type) {
        this.type = type;
    }
}
