/*
 * Logs in by phone for telemedicine: once the base class's onRequest has run, it posts the
 * inherited body field through loginByPhone and forwards the untyped result or failure message to
 * the inherited callback, if one is set.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceTelemedicineLoginImpl extends OnNetWorkService{

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The request uses the body field rather than the object argument.
        new HomePageMeetingNetFetcher().loginByPhone(body).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object object) {
                if(mOnNetCallback != null){
                    mOnNetCallback.onSuccess(object);
                }
            }

            @Override
            protected void onFail(String msg) {
                if(mOnNetCallback != null){
                    mOnNetCallback.onFail(msg);
                }
            }
        });
    }
}
