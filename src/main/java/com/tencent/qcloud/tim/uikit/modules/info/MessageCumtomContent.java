/*
 * Custom message wrapper tagged as a video and shown by default; content stays null until
 * assigned.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

public class MessageCumtomContent {

    public String type = "CUSTOM_VIDEO";
    public MessageCustomVideo content;

    public int show = 1;
}
