/*
 * Calls HomeCmsSpeedFetcher.timeOrderCount with no arguments, logs the outcome under the tag
 * "==>", and forwards the data or the failure message to the callback.
 */
package cn.elbefen.core.netmodel.home.impl;

import android.util.Log;

import cn.elbefen.core.net.Home.HomeCmsSpeedFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 获取当前没有接诊的人数的接口
 */
public class OnNetWorkServiceNoReceptionImpl extends OnNetWorkService {

    public OnNetWorkServiceNoReceptionImpl(){}

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);

        new HomeCmsSpeedFetcher().timeOrderCount().subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (mOnNetCallback != null) {
                    // Logging happens inside the null check, so nothing is logged when no callback
                    // is registered. String concatenation prints "null" for a null value.
                    Log.d("==>","onSuccess data = "+data);
                    mOnNetCallback.onSuccess(data);
                }
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback != null) {
                    Log.d("==>","onFail message = "+message);
                    mOnNetCallback.onFail(message);
                }
            }
        });
    }
}
