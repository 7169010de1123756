/*
 * When onRequest runs, it posts the inherited body through openDcotorAccept and passes the untyped
 * result or failure message to mOnNetCallback when one is set, without checking the response here.
 */
package cn.elbefen.core.netmodel.my.impl;

import cn.elbefen.core.net.Mine.MineRetroFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceWorkSettingImpl extends OnNetWorkService{
    @Override
    public void onRequest(Object o) {
        super.onRequest(o);
        new MineRetroFetcher().openDcotorAccept(body).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                if(mOnNetCallback != null){
                    mOnNetCallback.onSuccess(o);
                }
            }

            @Override
            protected void onFail(String msg) {
                if(mOnNetCallback != null){
                    mOnNetCallback.onFail(msg);
                }
            }
        });
    }
}
