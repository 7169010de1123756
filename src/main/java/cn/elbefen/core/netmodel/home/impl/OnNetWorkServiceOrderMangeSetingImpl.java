/*
 * Sends the stored body to SearchDoctorFetcher.createOrUpdateSuperviseOrder and passes the
 * returned OrderMange list or the failure message to the callback. It uses the same list type that
 * OnNetWorkServiceOrderMangeSetingSearchImpl reads through getSuperviseOrder.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.home.ordermanage.OrderMange;
import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnNetWorkServiceOrderMangeSetingImpl extends OnNetWorkService {
    public OnNetWorkServiceOrderMangeSetingImpl() {
    }

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // The caller-built body is the update payload. Nothing is kept locally, so callers must
        // take any refreshed list from the callback data.
        new SearchDoctorFetcher().createOrUpdateSuperviseOrder(this.body).subscribe(new BaseObserver<List<OrderMange>>() {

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
