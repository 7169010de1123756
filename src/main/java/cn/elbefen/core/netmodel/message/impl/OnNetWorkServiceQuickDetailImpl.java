/*
 * Sends the inherited body to MeetingNetFetcher.race_detail, observed as QuickDetail, and relays
 * the result or the failure message to mOnNetCallback, if one is set.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.message.QuickDetail;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceQuickDetailImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // There is no guard, so the request goes out even when the argument is null; only body is
        // sent.
        new MeetingNetFetcher().race_detail(body).subscribe(new BaseObserver<QuickDetail>() {
            @Override
            protected void onSuccess(Object result) {
                // Receivers must cast the result to QuickDetail.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                // A null callback silently drops the failure message.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
