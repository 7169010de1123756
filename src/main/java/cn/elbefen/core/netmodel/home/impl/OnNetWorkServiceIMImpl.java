/*
 * Calls HomePageMeetingNetFetcher.currUserIm and passes the MeetIm result or the failure message
 * to the callback, keeping no state of its own.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.IM.MeetIm;
import cn.elbefen.core.net.Home.HomePageMeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 获取IM的登陆接口参数
 */
public class OnNetWorkServiceIMImpl extends OnNetWorkService {

    public OnNetWorkServiceIMImpl(){}

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);
        // The call takes no arguments, so the body given to onRequestGet only reaches the
        // superclass.
        new HomePageMeetingNetFetcher().currUserIm().subscribe(new BaseObserver<MeetIm>() {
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
