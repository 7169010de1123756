/*
 * Sends the inherited body to TitanDoctorFetcher.createMultiplePersonGroup, observed as
 * CreateLiveSessionResult. It relays the outcome to mOnNetCallback, with the same result type as
 * OnNetWorkServiceInvateVideoTeamMemberImpl.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceCreateVideoTeamMemberImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // The argument itself is not sent; only body, read after the superclass call, goes out.
        new TitanDoctorFetcher().createMultiplePersonGroup(body).subscribe(new BaseObserver<CreateLiveSessionResult>() {
            @Override
            protected void onSuccess(Object result) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // A failure arrives only as a message string, and only if a callback is set.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
