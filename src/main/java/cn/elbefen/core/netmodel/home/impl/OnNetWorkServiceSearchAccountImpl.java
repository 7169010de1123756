/*
 * Searches doctor account tenants: once the base class's onRequest has run, it posts the inherited
 * body field through searchDocAccountTenants and relays the result or failure message to the
 * inherited callback, if one is set.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceSearchAccountImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // The object argument is not sent directly; the request payload is the inherited body
        // field.
        new TitanDoctorFetcher().searchDocAccountTenants(body).subscribe(new BaseObserver<DocAccountTenantsInfo>() {
            @Override
            protected void onSuccess(Object object) {
                if(mOnNetCallback != null){
                    mOnNetCallback.onSuccess(object);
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
