/*
 * Wrapper typed "PLAN_TASK", with show at 1 and a PlanTaskContent created at construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class PlanTask {
    public int show = 1;
    public String type = "PLAN_TASK";
    public PlanTaskContent content = new PlanTaskContent();
}
