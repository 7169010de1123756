/*
 * Pairs one Diagnose with a free-text diagnoseDetail string.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class SummaryItem {
    public Diagnose diagnose;
    public String diagnoseDetail;
}
