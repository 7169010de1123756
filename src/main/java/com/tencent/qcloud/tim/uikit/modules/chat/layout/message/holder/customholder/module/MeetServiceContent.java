/*
 * Meeting-service payload: an int service type, a double price, and id and name strings.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class MeetServiceContent {
    public int meetingServiceType;
    public double meetingServicePrice;
    public String meetingServiceId;
    public String meetingServiceName;
}
