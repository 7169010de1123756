/*
 * Sends the stored body to IhcCoreFetcher.getValueNoToken and relays the string result or the
 * failure message to the callback. Nothing is cached, so each call issues a new request.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.net.Ihc.IhcCoreFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceIHCAndThcModelImpl extends OnNetWorkService {

    public OnNetWorkServiceIHCAndThcModelImpl(){}

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);

        // A null callback drops the result but does not stop the request.
        new IhcCoreFetcher().getValueNoToken(this.body).subscribe(new BaseObserver<String>() {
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
