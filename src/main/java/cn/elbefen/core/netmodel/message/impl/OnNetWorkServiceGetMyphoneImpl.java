/*
 * Sends the inherited body to GlobalFilesPushNetFetcher.set through a BaseObserverdGloabl typed
 * with Myphone. It relays the result or the failure message to mOnNetCallback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.model.Myphone;
import cn.elbefen.sso.net.filesPush.GlobalFilesPushNetFetcher;

public class OnNetWorkServiceGetMyphoneImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // The argument is not sent directly; body is read only after the superclass call returns.
        new GlobalFilesPushNetFetcher().set(body).subscribe(new BaseObserverdGloabl<Myphone>() {
            @Override
            protected void onSuccess(Object result) {
                // The result is forwarded as Object; receivers cast it to Myphone.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // A failure is reported only when a callback exists.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
