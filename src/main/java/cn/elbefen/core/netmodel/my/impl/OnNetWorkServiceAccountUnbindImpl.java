/*
 * When onRequestGet runs, it calls the base method and then the unbind call of
 * HomePageMeetingNetFetcher, ignoring the argument. The success value or failure message goes to
 * mOnNetCallback if one is set.
 */
package cn.elbefen.core.netmodel.my.impl;

import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceAccountUnbindImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object o) {
        super.onRequestGet(o);
        new HomePageMeetingNetFetcher().unbind().subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                // The field is read when the response arrives, so a callback cleared before then
                // gets nothing.
                if(mOnNetCallback != null){
                    mOnNetCallback.onSuccess(o);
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
