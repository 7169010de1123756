/*
 * Sends the inherited body to SearchDoctorFetcher.addTeamOutsideMember and forwards the untyped
 * response or the failure message to mOnNetCallback. OnNetWorkServiceDeleteTTeamMemberImpl has the
 * same shape on the same fetcher.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceAddTTeamMemberImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // BaseObserver<Object> puts no type on the result, so receivers get whatever the fetcher
        // emits.
        new SearchDoctorFetcher().addTeamOutsideMember(body).subscribe(new BaseObserver<Object>() {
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
