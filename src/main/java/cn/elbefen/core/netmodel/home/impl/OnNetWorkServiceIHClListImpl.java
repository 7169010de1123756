/*
 * Sends the stored body to IhcListhomeFetcher.searchTask and hands the resulting ThcList or the
 * failure message to the callback. It keeps no state of its own.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.home.ThcList;
import cn.elbefen.core.net.Ihc.IhcListhomeFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * thc列表数据展示
 */
public class OnNetWorkServiceIHClListImpl extends OnNetWorkService {

    public OnNetWorkServiceIHClListImpl(){}

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);

        // The search criteria come from this.body, read after the superclass call, not from the
        // parameter directly.
        new IhcListhomeFetcher().searchTask(this.body).subscribe(new BaseObserver<ThcList>() {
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
