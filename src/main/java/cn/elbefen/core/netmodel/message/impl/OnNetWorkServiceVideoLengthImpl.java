/*
 * Reads the video visit time reminder setting through
 * SearchDoctorFetcher.getVideoVisitTimeRemindSet with the request body, and forwards the reply,
 * expected as VideoLengthEntity, or the failure text to the registered callback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.IM.VideoLengthEntity;
import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceVideoLengthImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // Each onRequest call builds a new fetcher and subscription. Nothing here cancels or
        // de-duplicates earlier calls.
        new SearchDoctorFetcher().getVideoVisitTimeRemindSet(this.body)
                .subscribe(new BaseObserver<VideoLengthEntity>() {
                    @Override
                    protected void onSuccess(Object data) {
                        if (mOnNetCallback!=null){
                            mOnNetCallback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        if (mOnNetCallback!=null){
                            mOnNetCallback.onFail(msg);
                        }
                    }
                });
    }
}
