package cn.elbefen.sso.utils;

import android.content.Context;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.sso.net.appcorrelation.AppCorrelationFetcher;

/**
 * App-wide calls of the app-correlation service.
 */
public class AppCorrelationNetUtil {

    /**
     * Fetches the global file path (getFileUrl). Success hands the String data to the callback;
     * a failed request or empty data calls onError with the server message.
     */
    public static void getFileUrl(Context context, final IBaseCallBack baseCallBack) {
        new AppCorrelationFetcher().getFileUrl().subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(Object data) {
                if (baseCallBack != null) {
                    baseCallBack.onSuccess(data);
                }
            }

            @Override
            protected void onFail(String msg) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", -1, msg);
                }
            }
        });
    }
}
