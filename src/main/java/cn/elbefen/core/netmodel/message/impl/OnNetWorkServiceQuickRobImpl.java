/*
 * Sends the stored request body to MeetingNetFetcher.race_answer and relays the reply, expected as
 * QuickDetail, or the failure text to the registered callback. Each onRequest call starts one new
 * request.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.message.QuickDetail;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceQuickRobImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // The fetcher is given this.body as it stands after the superclass call, not the body
        // parameter itself.
        new MeetingNetFetcher().race_answer(this.body)
                .subscribe(new BaseObserver<QuickDetail>() {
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
