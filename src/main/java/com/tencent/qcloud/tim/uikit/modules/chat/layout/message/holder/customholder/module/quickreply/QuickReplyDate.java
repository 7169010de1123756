/*
 * Quick-reply data: two lists of QuickReplyItem that start empty rather than null, plus a total
 * count and a group id.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyDate {

    public List<QuickReplyItem> resultList = new ArrayList<>(); //个人的回复
    public List<QuickReplyItem> resultListTeam = new ArrayList<>(); //团队的回复
    public int totalCount;//总大小
    public String groupId;//群ID


}
