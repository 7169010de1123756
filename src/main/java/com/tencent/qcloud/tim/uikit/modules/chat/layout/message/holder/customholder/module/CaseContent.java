/*
 * Case payload of plain string fields: its own type, the sender account, patient, group, visit
 * number and patient name. All are null by default.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class CaseContent {
    public String type;
    public String fromAccount;
    public String patientId;
    public String groupId;
    public String visitNumber;
    public String patientName;
}
