/*
 * Calls sendNote with the string form of the request argument once the base class's onRequestGet
 * has run, then forwards the result or failure message to the inherited callback, if one is set.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceTelemedicineLoginSendCodeImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // object must not be null, since toString is called on it; a String argument is passed as
        // is.
        new HomePageMeetingNetFetcher().sendNote(object.toString()).subscribe(new BaseObserver<Object>() {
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
