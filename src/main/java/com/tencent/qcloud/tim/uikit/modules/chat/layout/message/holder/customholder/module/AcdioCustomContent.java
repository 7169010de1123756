/*
 * Audio message wrapper whose type is preset to "CUSTOM_AUDIO" and whose show value starts at 1.
 * The AudioContent payload stays null until assigned.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class AcdioCustomContent {
    public String type = "CUSTOM_AUDIO";
    public int show = 1;
    public AudioContent content;
}
