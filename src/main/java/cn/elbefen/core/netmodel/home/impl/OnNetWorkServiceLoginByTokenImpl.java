/*
 * Calls HomePageMeetingNetFetcher.loginByToken with no arguments and reports the untyped result or
 * the failure message to the callback. The body argument only goes to the superclass.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 用户登陆接口
 */
public class OnNetWorkServiceLoginByTokenImpl extends OnNetWorkService {

    public OnNetWorkServiceLoginByTokenImpl(){}

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);

        // BaseObserver is typed with Object, so the callback receives whatever the fetcher emits,
        // with no cast here.
        new HomePageMeetingNetFetcher().loginByToken().subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {

                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }
            }

            @Override
            protected void onFail(String message) {

                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(message);
                }
            }
        });
    }
}
