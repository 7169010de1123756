/*
 * Audio payload with a url string, an int second and a long msgRandom, all null or zero by
 * default.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class AudioContent {
    public String url;
    public int second;
    public long msgRandom;
}
