/*
 * Hands out the OkHttpClient that callers use for HTTP requests.
 */
package cn.elbefen.declare.api;

import okhttp3.OkHttpClient;

public interface INetService {
    OkHttpClient getOkHttpClient();
}
