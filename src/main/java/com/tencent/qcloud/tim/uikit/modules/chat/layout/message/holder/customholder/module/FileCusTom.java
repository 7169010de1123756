/*
 * Wrapper for a FileContent payload, with type and show left at null and 0 until assigned.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class FileCusTom {
    public FileContent content;
    public String type;
    public int show;
}
