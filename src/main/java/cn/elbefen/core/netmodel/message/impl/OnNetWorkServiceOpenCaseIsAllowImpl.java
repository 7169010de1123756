/*
 * Asks MeetingNetFetcher.checkDoctorPrescription about the logged-in doctor and relays the
 * String-typed response or the failure message to mOnNetCallback. The GET argument is ignored, and
 * the doctor id comes from the login service.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceOpenCaseIsAllowImpl  extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // If getUserInfo returns null, reading doctorId on the next line throws
        // NullPointerException. A non-UserInfo value fails the cast.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        String doctorId = userInfo.doctorId;
        // The doctor id is sent as it is, even if it is null.
        new MeetingNetFetcher().checkDoctorPrescription(doctorId).subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(Object result) {
                // The response goes through uncast.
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
