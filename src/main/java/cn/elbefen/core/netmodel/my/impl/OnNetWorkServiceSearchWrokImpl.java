/*
 * When onRequestGet runs, it passes the argument's string form to getDoctorAcceptList and hands
 * the resulting WorkSetttingModel list, or the failure message, to mOnNetCallback when one is set.
 */
package cn.elbefen.core.netmodel.my.impl;

import cn.elbefen.core.module.mine.WorkSetttingModel;
import cn.elbefen.core.net.Mine.MineRetroFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnNetWorkServiceSearchWrokImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object o) {
        super.onRequestGet(o);
        // The argument must be non-null, because calling toString() on null throws
        // NullPointerException before the request is built.
        new MineRetroFetcher().getDoctorAcceptList(o.toString())
                .subscribe(new BaseObserver<List<WorkSetttingModel>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (mOnNetCallback != null) {
                            mOnNetCallback.onSuccess(o);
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
