/*
 * One quick-reply group with its name, id, type and entries; ChatRoomQuickReplyLayout leaves the
 * flat list alone when the last group has type 1.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyItem {

    public List<QuickReplyEntitie> quickReplyEntities = new ArrayList<>();

    //    0=个人团队 1=团队
    public int type;
    public String groupName;
    public String groupId;

}
