/*
 * Looks up patients by plan id through IhcListhomeFetcher.searchPatientsByPlanId, sending the
 * request body, and forwards the reply, expected as MineIhcListDetail, or the failure text to the
 * registered callback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.mine.MineIhcListDetail;
import cn.elbefen.core.net.Ihc.IhcListhomeFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceSearchPatientPlanImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // The fetcher is given this.body as it stands after the superclass call, not the body
        // parameter itself.
        new IhcListhomeFetcher().searchPatientsByPlanId(this.body)
                .subscribe(new BaseObserver<MineIhcListDetail>() {
                    @Override
                    protected void onSuccess(Object data) {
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
