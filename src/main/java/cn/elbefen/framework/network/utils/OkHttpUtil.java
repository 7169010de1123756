/*
 * Builds one shared OkHttp client with a persistent cookie jar and the two interceptors. It
 * exposes those interceptors as static fields so other code can set the tenant and org ids on the
 * header interceptor.
 */
package cn.elbefen.framework.network.utils;

import android.content.Context;

import cn.elbefen.framework.network.common.HttpBaseHeaderInterceptor;
import cn.elbefen.framework.network.common.ResponseInterceptor;
import cn.elbefen.sso.model.cookiejar.PersistentCookieJar;
import cn.elbefen.sso.model.cookiejar.cache.SetCookieCache;
import cn.elbefen.sso.model.cookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.OkHttpClient;

public class OkHttpUtil {
    private static OkHttpClient sOkHttpClient;
    /**
     * Null until getOkHttpClient first builds the client; assigned once inside the locked block
     * and never replaced.
     */
    public static ResponseInterceptor responseInterceptor;
    public static HttpBaseHeaderInterceptor tokenHeaderInterceptor;

    // 带持久化 Cookie 和拦截器的 client，双重检查的单例
    public static OkHttpClient getOkHttpClient(Context context) {

        if (sOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (sOkHttpClient == null) {

                    // The context is used only on the first call, and the cookie store receives
                    // the application context rather than the caller's.
                    PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context.getApplicationContext()));
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(cookieJar);

                    responseInterceptor = new ResponseInterceptor();

                    tokenHeaderInterceptor = new HttpBaseHeaderInterceptor();

                    // Application interceptors run in the order added, so the response interceptor
                    // wraps the header interceptor. Headers are added below it, and it sees the
                    // final response.
                    builder.addInterceptor(responseInterceptor);

                    builder.addInterceptor(tokenHeaderInterceptor);

                    sOkHttpClient = builder.build();

                }
            }
        }
        return sOkHttpClient;
    }
}
