/*
 * Sends the inherited request body to the general search fetch and relays its outcome to the
 * inherited callback.
 */
package cn.elbefen.core.netmodel.search.impl;

import cn.elbefen.core.module.search.SearchDataList;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceSearchCommonImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object obj) {
        // Base handling runs first; the fetch then reads body, and success or failure reaches
        // mOnNetCallback only if one is set, otherwise it is dropped.
        super.onRequest(obj);
        new TitanDoctorFetcher().searchData(body).subscribe(new BaseObserver<SearchDataList>() {
            @Override
            protected void onSuccess(Object result) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(result);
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
