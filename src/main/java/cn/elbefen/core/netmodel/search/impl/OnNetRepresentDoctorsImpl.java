/*
 * Sends the inherited request body to the fetch for the communication doctor list and relays the
 * outcome to the inherited callback.
 */
package cn.elbefen.core.netmodel.search.impl;

import cn.elbefen.core.module.RepresentDoctors;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetRepresentDoctorsImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object obj) {
        // The base handling runs first, before body is read; when no callback is set, the result
        // or failure message is discarded.
        super.onRequest(obj);
        new TitanDoctorFetcher().searchCommunicateDocList(body).subscribe(new BaseObserver<RepresentDoctors>() {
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
