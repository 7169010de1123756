/*
 * Fetches a single string from AppCorrelationFetcher.getFileUrl, forwards it to the callback, and
 * then stores it application-wide through ApplicationImpl.setGlobalFilePath. On failure only the
 * callback is told, and the global path stays as it was.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.net.appcorrelation.AppCorrelationFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 获取文件上传下载的地址
 */
public class OnNetWorkServiceFileUrlImpl extends OnNetWorkService {

    public OnNetWorkServiceFileUrlImpl(){}

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);

        new AppCorrelationFetcher().getFileUrl().subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(Object data) {

                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }

                // This runs after the callback, so a callback that reads the global path during
                // onSuccess still gets the old value. The response is cast to String here.
                ApplicationImpl.setGlobalFilePath((String) data);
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
