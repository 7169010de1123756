/*
 * When onRequestGet runs, it calls the base method and then getByToken on a new
 * HomePageMeetingNetFetcher, without using the argument. The result or failure message goes to
 * mOnNetCallback when one is set.
 */
package cn.elbefen.core.netmodel.my.impl;

import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceAccountBindImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object o) {
        super.onRequestGet(o);
        new HomePageMeetingNetFetcher().getByToken().subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                // With no callback set, the result is dropped without any other signal.
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(o);
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(msg);
                }
            }
        });
    }
}
