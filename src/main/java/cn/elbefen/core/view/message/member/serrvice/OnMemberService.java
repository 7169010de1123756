package cn.elbefen.core.view.message.member.serrvice;

import cn.elbefen.core.netmodel.message.request.addTeamRequest;

/**
 * One change to a group's members (add, delete, hand over, group video); the outcome goes to the
 * callback set before onExecute.
 */
public abstract class OnMemberService {

    protected OnCallback mOnCallback;

    public void setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
    }

    public abstract void onExecute(addTeamRequest request);
}
