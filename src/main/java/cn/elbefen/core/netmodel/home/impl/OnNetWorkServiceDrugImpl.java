/*
 * Requests data from TitanDoctorFetcher.getDrug with the fixed argument "doctor". It passes the
 * result list or the failure message straight to the registered callback and has no other side
 * effect. The body argument is only handed to the superclass and does not affect the request.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.bean.DrugQxBean;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnNetWorkServiceDrugImpl extends OnNetWorkService {
    public OnNetWorkServiceDrugImpl() {
    }

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);
        new TitanDoctorFetcher().getDrug("doctor").subscribe(new BaseObserver<List<DrugQxBean>>() {

            @Override
            protected void onSuccess(Object data) {
                // Without a callback the request still runs, but its result is dropped.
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
