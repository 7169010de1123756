/*
 * Fetches the TeamPlan for a group id through MeetingNetFetcher.getTeamPlan and relays the result
 * or the failure message to mOnNetCallback. Only a non-null String argument starts a request.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.IM.TeamPlan;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceGroupIdByTeamImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // Both null and non-String arguments return without a request or a callback. For example,
        // an Integer 42 is ignored and the caller hears nothing.
        if (object == null) {
            return;
        } else {
            if (!(object instanceof String)) {
                return;
            }
        }
        // The cast cannot fail here because of the instanceof guard above.
        String groupId = (String) object;
        new MeetingNetFetcher().getTeamPlan(groupId).subscribe(new BaseObserver<TeamPlan>() {
            @Override
            protected void onSuccess(Object result) {
                // The result is forwarded as Object.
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
