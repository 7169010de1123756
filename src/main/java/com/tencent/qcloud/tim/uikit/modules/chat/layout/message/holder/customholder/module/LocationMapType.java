/*
 * Pairs the same "DOCTOR_LOCATION" type string with a LocationMap, which is named info here
 * instead of content.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class LocationMapType {
    public String type = "DOCTOR_LOCATION";
    public LocationMap info;
}
