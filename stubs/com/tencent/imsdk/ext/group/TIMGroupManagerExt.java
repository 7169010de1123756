// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.ext.group): group member look-ups.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        TIMGroupManager.getInstance().getGroupMembers(groupId, callBack);
    }
}
