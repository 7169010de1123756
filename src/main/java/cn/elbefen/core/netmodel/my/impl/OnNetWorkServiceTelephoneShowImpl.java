/*
 * When onRequest runs, it sends the inherited body to getDoctorBookConfig and forwards the raw
 * result or failure message to mOnNetCallback when one is set. OnMineFacory returns this service
 * only for types that do not also contain the SHOW2 key.
 */
package cn.elbefen.core.netmodel.my.impl;

import cn.elbefen.core.net.Mine.MineRetroFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceTelephoneShowImpl extends OnNetWorkService {

    @Override
    public void onRequest(Object o) {
        super.onRequest(o);
        new MineRetroFetcher().getDoctorBookConfig(body).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(o);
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
