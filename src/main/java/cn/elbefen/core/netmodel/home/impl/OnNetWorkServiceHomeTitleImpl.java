/*
 * Sends the stored request body to TitanDoctorFetcher.getStaffRecordVoInfoForService. It relays
 * the RespDoctorInfoList result or the failure message to the registered callback and keeps no
 * state in this class.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.mine.RespDoctorInfoList;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 获取首页的抬头显示信息
 */
public class OnNetWorkServiceHomeTitleImpl extends OnNetWorkService{

    public OnNetWorkServiceHomeTitleImpl(){}

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);

        // this.body is read only after the superclass call, so whatever the superclass does with
        // the body is already in place when the request is built.
        new TitanDoctorFetcher().getStaffRecordVoInfoForService(this.body).subscribe(new BaseObserver<RespDoctorInfoList>() {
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
