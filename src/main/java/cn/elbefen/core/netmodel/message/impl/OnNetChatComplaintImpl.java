/*
 * Asks ApiFetcher.patientUnreadTime for a result, sending the inherited body, and hands the
 * outcome to mOnNetCallback. The success result goes through unchanged; a failure goes through as
 * its message string.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.api.ApiFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetChatComplaintImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // body is read only after the superclass call returns, so whatever that call leaves in it
        // is what gets sent.
        new ApiFetcher().patientUnreadTime(body).subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(Object result) {
                // With no callback registered, the response is dropped and nothing keeps it.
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
