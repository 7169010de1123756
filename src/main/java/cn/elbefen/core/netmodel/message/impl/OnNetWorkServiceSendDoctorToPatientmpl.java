/*
 * Sends a doctor card recommendation through TitanDoctorUnreadFetcher.recommendDoctorCard and
 * reports the outcome to the registered callback. The reply is left untyped, so callers get it as
 * a plain Object.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.message.TitanDoctorUnreadFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceSendDoctorToPatientmpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        new TitanDoctorUnreadFetcher().recommendDoctorCard(this.body)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Success and failure are both skipped silently when no callback is
                        // registered.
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
