/*
 * Sends the inherited body to TitanDoctorFetcher.inviateMember, observed as
 * CreateLiveSessionResult. It relays the result or the failure message to mOnNetCallback, in the
 * same way as the create-group class.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceInvateVideoTeamMemberImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // Only body, read after the superclass call, is sent; the argument itself is not.
        new TitanDoctorFetcher().inviateMember(body).subscribe(new BaseObserver<CreateLiveSessionResult>() {
            @Override
            protected void onSuccess(Object result) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // A failure reaches the caller only as a message, and only when a callback is set.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
