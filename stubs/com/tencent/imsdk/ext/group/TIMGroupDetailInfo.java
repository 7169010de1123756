// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.ext.group.TIMGroupDetailInfo): group info.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMMessage;

/**
 * A group's id, member count and last message.
 */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final long memberNum;
    private final TIMMessage lastMsg;

    public TIMGroupDetailInfo(String groupId, long memberNum, TIMMessage lastMsg) {
        this.groupId = groupId;
        this.memberNum = memberNum;
        this.lastMsg = lastMsg;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public TIMMessage getLastMsg() {
        return lastMsg;
    }
}
