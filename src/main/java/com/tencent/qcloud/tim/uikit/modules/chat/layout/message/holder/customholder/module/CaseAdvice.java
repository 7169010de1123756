/*
 * Wrapper typed "CASE_ADVICE", with show starting at 1 and a CaseContent built at construction, so
 * content is non-null afterwards.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class CaseAdvice {
    public int show = 1;
    public String type = "CASE_ADVICE";
    public CaseContent content = new CaseContent();
}
