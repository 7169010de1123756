/*
 * Wrapper typed "MEDICAL_RECORDS", with show at 1 and a SummaryContent created at construction.
 * That content's info is not created here.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class Summary {
    public int show = 1;
    public String type = "MEDICAL_RECORDS";
    public SummaryContent content = new SummaryContent();
}
