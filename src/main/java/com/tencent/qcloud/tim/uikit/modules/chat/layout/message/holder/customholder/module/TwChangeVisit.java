/*
 * Wrapper typed "TW_CHANGE_VISIT", with show at 1 and its TwChangeVisitContent created at
 * construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class TwChangeVisit{
    public String type = "TW_CHANGE_VISIT";
    public int show = 1;
    public TwChangeVisitContent content = new TwChangeVisitContent();
}
