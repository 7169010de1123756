/*
 * Plain holder for doctor, patient, room, tenant and type strings; every field starts null and
 * nothing is checked.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

public class MessageContent {

    public String doctor;
    public String patientId;
    public String patientName;
    public String roomId;
    public String tenantId;
    public String tenantName;
    public String type;
}
