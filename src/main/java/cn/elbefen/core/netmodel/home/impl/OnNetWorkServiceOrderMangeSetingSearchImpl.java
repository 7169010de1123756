/*
 * Sends the stored body to SearchDoctorFetcher.getSuperviseOrder and relays the OrderMange list or
 * the failure message to the callback, keeping no local state.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.home.ordermanage.OrderMange;
import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnNetWorkServiceOrderMangeSetingSearchImpl extends OnNetWorkService {
    public OnNetWorkServiceOrderMangeSetingSearchImpl() {
    }

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // Both outcomes are reported only if a callback is set; otherwise the request still runs
        // and its result is discarded.
        new SearchDoctorFetcher().getSuperviseOrder(this.body).subscribe(new BaseObserver<List<OrderMange>>() {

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
