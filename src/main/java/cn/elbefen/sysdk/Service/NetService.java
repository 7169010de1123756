/*
 * A lazily created singleton that builds one OkHttpClient from the application context in its
 * constructor and returns that same client on every call. Init must run first, since getInstance
 * returns null before it.
 */
package cn.elbefen.sysdk.Service;

import cn.elbefen.declare.api.IApplication;
import cn.elbefen.declare.api.INetService;
import cn.elbefen.framework.network.utils.OkHttpUtil;

import okhttp3.OkHttpClient;

public class NetService implements INetService {

    private IApplication mApp;
    private OkHttpClient mHttpClient;

    private static NetService mService;

    /**
     * Only the first call's app is used; later calls return the existing instance.
     */
    public static NetService Init(IApplication app){

        if(mService == null){
            mService = new NetService(app);
        }
        return getInstance();
    }

    public static NetService getInstance(){
        return mService;
    }

    private NetService(IApplication app){
        mApp = app;
        mHttpClient = OkHttpUtil.getOkHttpClient(mApp.getApplication().getApplicationContext());
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mHttpClient;
    }
}
