/*
 * Looks up MobilePackInfo through SearchDoctorFetcher.getMobileBackInfo, keyed by the GET
 * argument, and relays the result or the failure message to mOnNetCallback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.message.MobilePackInfo;
import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceGetPhonePackageImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // A null argument ends the call with no request and no callback.
        if(object == null)return;
        // Any type is accepted because toString is used instead of a cast. For example, a Long
        // 1380 is sent as the string "1380".
        new SearchDoctorFetcher().getMobileBackInfo(object.toString()).subscribe(new BaseObserver<MobilePackInfo>() {
            @Override
            protected void onSuccess(Object result) {
                // The result goes through uncast.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess( result);
                }
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail( message);
                }
            }
        });
    }
}
