/*
 * Transfers the captain right within a team through SearchDoctorFetcher.transferCaptainRight using
 * the request body, and passes the untyped reply or the failure text to the registered callback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceUpdateTeamMemberImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        new SearchDoctorFetcher().transferCaptainRight(this.body)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // When no callback is registered, the outcome of the transfer request is
                        // not reported anywhere.
                        if (mOnNetCallback != null) {
                            mOnNetCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        if (mOnNetCallback != null) {
                            mOnNetCallback.onFail(msg);
                        }
                    }
                });
    }
}
