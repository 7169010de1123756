/*
 * Fetches extended team member info for a group id through
 * MeetingNetFetcher.getTeamMemberExtendInfoByGroupId and relays it to mOnNetCallback. The observer
 * is typed as TeamPlan. Only a non-null String argument starts a request.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.IM.TeamPlan;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceGroupIdByTeamListImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // A null or non-String argument returns silently, so no callback fires. For example,
        // passing a Long id does nothing.
        if (object == null) {
            return;
        } else {
            if (!(object instanceof String)) {
                return;
            }
        }
        // The instanceof check above keeps this cast from throwing.
        String groupId = (String) object;
        new MeetingNetFetcher().getTeamMemberExtendInfoByGroupId(groupId).subscribe(new BaseObserver<TeamPlan>() {
            @Override
            protected void onSuccess(Object result) {
                // The result is forwarded as Object, without a cast to TeamPlan.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
