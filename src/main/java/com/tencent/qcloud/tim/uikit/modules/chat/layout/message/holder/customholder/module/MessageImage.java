/*
 * Serializable media record that ties business, patient, doctor, creator, team, group and tenant
 * ids to a mediaUrl. It also carries int sep, videoLeng and mediaType fields and a coverUrl.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.io.Serializable;

public class MessageImage implements Serializable {
    public String businessId;
    public String patientId;
    public String doctorId;
    public String creatorId;
    public String mediaUrl;
    public int sep;
    public String teamId;
    public String groupId;
    public int videoLeng;      //视频时长
    public int mediaType;
    public String tenantId;
    public String coverUrl;  //视频封面图片

}
