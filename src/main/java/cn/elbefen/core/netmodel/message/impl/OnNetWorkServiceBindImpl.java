/*
 * Sends the inherited body to MeetingNetFetcher.bind, observed as OpenRecipeSp, and relays the
 * result or the failure message to mOnNetCallback. OnNetWorkServiceOpenRecipeSpImpl reads through
 * getBind with the same result type.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.message.OpenRecipeSp;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceBindImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        new MeetingNetFetcher().bind(body).subscribe(new BaseObserver<OpenRecipeSp>() {
            @Override
            protected void onSuccess(Object result) {
                // The result is passed as Object, with no cast to OpenRecipeSp.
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
