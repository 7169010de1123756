package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.net.patient.PatientNetFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.Constant;

/**
 * 获取首页的图文义诊，面诊，视频面诊
 */
public class OnNetWorkServiceHomeImageTextImpl extends OnNetWorkService {

    public OnNetWorkServiceHomeImageTextImpl(){}

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // The request is sent only when getCerStatus() returns STATUS_CERTIFICATION_SUCCESS.
        // Otherwise the method returns quietly and neither callback fires, so callers must not wait
        // for one.
        if (ApplicationImpl.getCerStatus() != Constant.STATUS_CERTIFICATION_SUCCESS){
            return;
        }

        // The field this.body is sent, not the body parameter.
        new PatientNetFetcher().getHomeVideoCount(this.body).subscribe(new BaseObserver<HomeVideoCountInfo>() {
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
