/*
 * Quick-reply message: type defaults to QUICK_REPLY, show to 1, with its data in QuickReplyDate.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply;

/**
 * 快捷回复
 */
public class QuickReplyCustom {

    public String type = "QUICK_REPLY";
    public int show = 1;
    public QuickReplyDate mQuickReplyDate;
}
