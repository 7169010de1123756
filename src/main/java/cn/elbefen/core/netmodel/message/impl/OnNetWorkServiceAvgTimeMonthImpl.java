/*
 * Fetches the average time for one month for the logged-in doctor. The month comes from the
 * argument, the doctor id from the login service's user info, and the response is relayed to
 * mOnNetCallback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.Ihc.IhcListhomeFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceAvgTimeMonthImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // A null month returns before any request, and the callback is never called, so the caller
        // gets no notice.
        if(object==null)return;
        // An argument that is not a String throws ClassCastException here.
        String month = (String) object;
        // If getUserInfo returns null, reading doctorId on the next line throws
        // NullPointerException.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        new IhcListhomeFetcher().getAvgTimeByMonth(userInfo.doctorId,month).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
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
