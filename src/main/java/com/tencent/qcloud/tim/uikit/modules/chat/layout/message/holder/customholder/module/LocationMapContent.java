/*
 * Serializable wrapper typed "DOCTOR_LOCATION", with show at 1 and a LocationMap content that
 * stays null until assigned.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.io.Serializable;

public class LocationMapContent implements Serializable {
    public String type = "DOCTOR_LOCATION";
    public int show = 1;
    public LocationMap content;
}
