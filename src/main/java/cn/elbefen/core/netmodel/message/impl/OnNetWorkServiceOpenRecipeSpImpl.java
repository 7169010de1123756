/*
 * Sends the inherited body to MeetingNetFetcher.getBind, observed as OpenRecipeSp, and relays the
 * result or the failure message to mOnNetCallback. The request starts only for a non-null
 * argument.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.message.OpenRecipeSp;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceOpenRecipeSpImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // The guard tests the argument, not body. A null argument stops the request after the
        // superclass call has already run, and no callback fires.
        if (object==null){
            return;
        }
        new MeetingNetFetcher().getBind(body).subscribe(new BaseObserver<OpenRecipeSp>() {
            @Override
            protected void onSuccess(Object result) {
                // The result is passed as Object, with no cast to OpenRecipeSp.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
