// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): group tips element (a member joined).
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The operating user is both the op member and the only entry of the changed-user map.
 */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final TIMGroupMemberInfo opGroupMemberInfo;
    private final Map<String, TIMUserProfile> changedUserInfo = new HashMap<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, TIMUserProfile user) {
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.opGroupMemberInfo = new TIMGroupMemberInfo(user.getIdentifier());
        changedUserInfo.put(user.getIdentifier(), user);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opGroupMemberInfo.getUser();
    }

    public TIMGroupMemberInfo getOpGroupMemberInfo() {
        return opGroupMemberInfo;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
