/*
 * Fetches the set-meal participants for the logged-in doctor through
 * IhcListhomeFetcher.getSetMealParticipantsByDoctorId, observed as IhcList, and relays the result
 * or the failure message to mOnNetCallback. The GET argument is never used.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.mine.IhcList;
import cn.elbefen.core.net.Ihc.IhcListhomeFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceIHCSPListImpl extends OnNetWorkService {

    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // The doctor id comes from the login service. If getUserInfo returns null, reading
        // doctorId throws NullPointerException; a value of another type fails the cast.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        new IhcListhomeFetcher().getSetMealParticipantsByDoctorId(userInfo.doctorId).subscribe(new BaseObserver<IhcList>() {
            @Override
            protected void onSuccess(Object result) {
                // Receivers must cast the result to IhcList.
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
