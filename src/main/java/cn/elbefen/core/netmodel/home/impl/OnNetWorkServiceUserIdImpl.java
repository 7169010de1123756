/*
 * Looks up a meeting user id: once the base class's onRequestGet has run, it calls getUserId with
 * the argument's string form and forwards the MeetUserId result or failure message to the
 * inherited callback, if one is set.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.entity.MeetUserId;

public class OnNetWorkServiceUserIdImpl extends OnNetWorkService{

    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // A null object fails here with a NullPointerException before any request is made.
        new HomePageMeetingNetFetcher().getUserId(object.toString()).subscribe(new BaseObserver<MeetUserId>() {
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
