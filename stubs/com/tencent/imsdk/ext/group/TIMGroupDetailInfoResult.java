// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.ext.group): one answer of getGroupInfo.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMMessage;

public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    public TIMGroupDetailInfoResult(String groupId, long memberNum, TIMMessage lastMsg) {
        super(groupId, memberNum, lastMsg);
    }
}
