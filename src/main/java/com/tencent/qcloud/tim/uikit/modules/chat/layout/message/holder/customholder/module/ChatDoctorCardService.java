/*
 * Wrapper pairing a RespDoctorInfo payload with type and show, which stay at null and 0 because
 * nothing initialises them.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class ChatDoctorCardService {
    public RespDoctorInfo content;
    public String type;
    public int show;
}
