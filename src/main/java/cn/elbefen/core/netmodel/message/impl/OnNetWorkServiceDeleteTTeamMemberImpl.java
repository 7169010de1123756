/*
 * Sends the inherited body to SearchDoctorFetcher.deleteTeamOutsideMember and forwards the untyped
 * response or the failure message to mOnNetCallback, in the same way as the add-member class.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceDeleteTTeamMemberImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // BaseObserver<Object> means the success value carries no declared type.
        new SearchDoctorFetcher().deleteTeamOutsideMember(body).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // With no callback registered, the failure is discarded.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
