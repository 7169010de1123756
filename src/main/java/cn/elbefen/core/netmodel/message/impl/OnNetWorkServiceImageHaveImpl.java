/*
 * Sends the inherited body to ArrangeFetcher.searchRegister through a BaseObserverArrang and
 * relays the untyped result or the failure message to mOnNetCallback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.message.ArrangeFetcher;
import cn.elbefen.declare.net.BaseObserverArrang;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceImageHaveImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // This file uses BaseObserverArrang rather than BaseObserver, so success and failure
        // follow that observer's rules.
        new ArrangeFetcher().searchRegister(body).subscribe(new BaseObserverArrang<Object>() {
            @Override
            protected void onSuccess(Object result) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // Without a callback, the failure is dropped.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
