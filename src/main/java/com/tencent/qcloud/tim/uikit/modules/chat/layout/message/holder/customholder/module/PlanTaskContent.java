/*
 * Plan task payload holding ids, sender and receiver accounts, patient and group, and an int
 * businessType. executeJson is kept as a raw string and executeTime as a long.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class PlanTaskContent {
    public String id;
    public String businessId;
    public String executeJson;
    public int businessType;
    public String groupId;
    public String fromAccount;
    public String toAccount;
    public String patientId;
    public long executeTime;
    public String businessName;
    public String name;
}
