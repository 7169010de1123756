/*
 * Checks a multi-person session room's state through
 * TitanDoctorFetcher.checkMultiPersonSessionRoomState, sending the request body, and relays the
 * untyped reply or the failure text to the registered callback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceSingleVideoIsHaveImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // The request body used is this.body after the superclass call, not the method parameter.
        new TitanDoctorFetcher().checkMultiPersonSessionRoomState(this.body)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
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
