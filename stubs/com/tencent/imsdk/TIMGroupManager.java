// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.TIMGroupManager): group join and group info.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Joining groups and reading group info from the in-memory store. A group exists from the
 * first time it is referenced.
 */
public class TIMGroupManager {
    /**
     * Group membership lives in the shared in-memory store; applyJoinGroup stores a Join tips
     * message only on a first join, and every result reaches the callback later on the main
     * thread.
     */
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Joins the login user; a new member is announced by a Join group tips message. */
    public void applyJoinGroup(String groupId, String reason, final TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty() || groupId == null || groupId.isEmpty()) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(6014, "not logged in or no group id");
                }
            });
            return;
        }
        if (IMStore.addMember(groupId, user)) {
            TIMMessage tips = new TIMMessage();
            tips.addElement(new TIMGroupTipsElem(TIMGroupTipsType.Join, groupId, IMStore.profile(user)));
            tips.setSender(user);
            tips.setTimestamp(System.currentTimeMillis() / 1000);
            tips.setStatus(TIMMessageStatus.SendSucc);
            IMStore.Conv conv = IMStore.conv(TIMConversationType.Group, user, groupId);
            tips.conversation = new TIMConversation(conv, user);
            IMStore.store(conv, tips);
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public void getGroupInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfoResult>> callBack) {
        final List<TIMGroupDetailInfoResult> list = new ArrayList<>();
        if (groupIds != null) {
            for (String id : groupIds) {
                // An empty user is enough here, since a group conversation's key uses only the
                // group id.
                IMStore.Conv conv = IMStore.conv(TIMConversationType.Group, "", id);
                list.add(new TIMGroupDetailInfoResult(id, IMStore.groupMembers(id).size(), IMStore.last(conv)));
            }
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(list);
            }
        });
    }

    public void getGroupMembers(String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        final List<TIMGroupMemberInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String user : IMStore.groupMembers(groupId)) {
                list.add(new TIMGroupMemberInfo(user));
            }
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(list);
            }
        });
    }
}
