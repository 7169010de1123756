/*
 * Builds Retrofit service proxies for an API interface, using Gson for bodies and RxJava2 call
 * adapters so that calls return observables. Each createService call builds a fresh client and
 * Retrofit instance, so the base URL is read again every time. Subclasses override getBaseUrl to
 * point at another API root.
 */
package cn.elbefen.declare.net;

import android.util.Log;

import cn.elbefen.declare.data.ApplicationImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FetcherBase<S> {

    /**
     * Retrofit interface class passed to Retrofit.create.
     */
    public final Class<S> service;


    public FetcherBase(Class<S> service){
        this.service = service;
    }


    /**
     * Derives from the shared OkHttpClient via newBuilder, so its connection pool and interceptors
     * carry over. Adds 10 s connect and read timeouts, and body logging only when the "Retrofit"
     * log tag is enabled at DEBUG level.
     */
    private Retrofit CreateRetrofitFetcher() {

        // Logged lines go to the Retrofit tag, the same tag whose loggability decides the level
        // below.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("Retrofit",message);
            }
        });

        httpLoggingInterceptor.setLevel(Log.isLoggable("Retrofit", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClient = ApplicationImpl.getIApplication().getNetService().getOkHttpClient().newBuilder()
                .connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();

        // getBaseUrl is called twice here, and the default implementation re-reads preferences on
        // each call.
        Log.d("getBaseUrl()", getBaseUrl());

        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    protected S createService() {
        return CreateRetrofitFetcher().create(service);
    }

    /**
     * Retrofit rejects a base URL without a trailing slash; the default NetConst root ends with
     * one.
     */
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiUrl();
    }
}
