/*
 * Runs a doctor search through SearchDoctorFetcher.searchTitanDoctor with the request body and
 * passes the DoctorCardList reply, or the failure message, on to the registered callback. Each
 * onRequest call opens a new fetcher and subscription.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.message.DoctorCardList;
import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceSearchDoctorImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        new SearchDoctorFetcher().searchTitanDoctor(this.body)
                .subscribe(new BaseObserver<DoctorCardList>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // With no callback set, the result is dropped without error, and the same
                        // guard applies to failures below.
                        if (mOnNetCallback!=null){
                            mOnNetCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        if (mOnNetCallback!=null){
                            mOnNetCallback.onFail(msg);
                        }
                    }
                });
    }
}
