/*
 * Describes a video message: its paths, size, length and an upload status taken from the four
 * constants, starting at VIDEO_SENDING.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

public class MessageCustomVideo {

    public static final int VIDEO_SENDING = 1;
    public static final int VIDEO_SEND_COMPLETTE = 2;
    public static final int VIDEO_SEND_FAIL = 3;
    public static final int VIDEO_START_UPLOAD = 4;

    public String VideoPath;
    public String convertPath;
    public int width;
    public int height;
    public int videoLeng;
    public int status = VIDEO_SENDING;
}
