/*
 * Loads the current user's meeting info: once the base class's onRequestGet has run, it calls
 * currUser and passes the MeetInfo result or the failure message to the inherited callback, if one
 * is set.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.home.MeetInfo;
import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceTelemedicineImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // The object argument plays no part in the request, because currUser takes no input.
        new HomePageMeetingNetFetcher().currUser().subscribe(new BaseObserver<MeetInfo>() {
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
