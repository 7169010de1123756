/*
 * Holds a chief complaint and a SummaryInfo, both null until assigned.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class SummaryContent {
    public String chiefComplaint;
    public SummaryInfo info;
}
