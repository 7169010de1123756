/*
 * Sends the inherited request body to the communication-list status count fetch and relays the
 * outcome to the inherited callback.
 */
package cn.elbefen.core.netmodel.search.impl;

import cn.elbefen.core.module.RepresentDocStatus;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetRepresentDocCountImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object obj) {
        // The base handling runs before the fetch reads body; success passes the result on as a
        // plain Object, and a missing callback drops either outcome.
        super.onRequest(obj);
        new TitanDoctorFetcher().searchCommunicateList(body).subscribe(new BaseObserver<RepresentDocStatus>() {
            @Override
            protected void onSuccess(Object result) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(result);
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
