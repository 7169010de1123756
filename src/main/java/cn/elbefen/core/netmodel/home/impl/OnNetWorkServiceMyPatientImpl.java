/*
 * Sends the stored body to PatientNetFetcher.getPatientListByDoc and relays the
 * TeletextCardInfoList result or the failure message to the callback, keeping no state.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.net.patient.PatientNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 获取当前医生的患者列表
 */
public class OnNetWorkServiceMyPatientImpl extends OnNetWorkService {

    public OnNetWorkServiceMyPatientImpl(){}

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);

        // The request parameters come from this.body, read after the superclass call. A missing
        // callback drops the result but still issues the request.
        new PatientNetFetcher().getPatientListByDoc(this.body).subscribe(new BaseObserver<TeletextCardInfoList>() {
            @Override
            protected void onSuccess(Object data) {

                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(message);
                }
            }
        });
    }
}
