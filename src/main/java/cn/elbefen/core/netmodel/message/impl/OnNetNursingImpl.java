/*
 * Posts the inherited body to ApiIhFetcher.searchNew through a BaseObserverdGloabl typed with
 * NursingMsgBean. It then passes the success result or the failure message to mOnNetCallback, if
 * one is set.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.bean.NursingMsgBean;
import cn.elbefen.core.net.apiih.ApiIhFetcher;
import cn.elbefen.declare.net.BaseObserverdGloabl;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetNursingImpl  extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        new ApiIhFetcher().searchNew(body).subscribe(new BaseObserverdGloabl<NursingMsgBean>() {
            @Override
            protected void onSuccess(Object result) {
                // The result arrives as Object and is forwarded without a cast to NursingMsgBean,
                // so the receiver must cast it.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // A null callback silently swallows the failure message.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
