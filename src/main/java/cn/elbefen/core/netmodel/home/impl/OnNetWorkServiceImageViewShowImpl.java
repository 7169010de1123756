/*
 * Sends the stored body to MeetingNetFetcher.getDoctorConfig. After telling the callback, it
 * copies the dataStatisticsOpen flag from the response into the HomeShow object the caller passed
 * in. The caller's object is thus updated in place, and only after onSuccess has run.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.home.HomeShow;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 获取动态显示的信息
 */
public class OnNetWorkServiceImageViewShowImpl extends OnNetWorkService {

    /**
     * Holds the caller's HomeShow from the latest onRequest. Each call replaces it, so overlapping
     * requests all write into the most recent object.
     */
    private HomeShow mHomeShow;

    public OnNetWorkServiceImageViewShowImpl() {
    }

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);

        // A null or non-HomeShow body returns without a request and without any callback, so
        // callers must not wait for one.
        if(body == null){
            return;
        }

        if(!(body instanceof HomeShow)){
            return;
        }
        mHomeShow = (HomeShow)body;
        new MeetingNetFetcher().getDoctorConfig(this.body).subscribe(new BaseObserver<HomeShow>() {
            @Override
            protected void onSuccess(Object data) {

                if (mOnNetCallback != null) {

                    mOnNetCallback.onSuccess(data);
                }
                HomeShow homeShow = (HomeShow)data;

                if(mHomeShow == null){
                    return;
                }
                // Only dataStatisticsOpen is copied; the other response fields reach callers only
                // through the callback data.
                mHomeShow.setDataStatisticsOpen(homeShow.dataStatisticsOpen);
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
