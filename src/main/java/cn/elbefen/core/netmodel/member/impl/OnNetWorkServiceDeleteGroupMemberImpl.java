/*
 * Removes a patient from a group: once the base class's onRequest has run, it posts the inherited
 * body field through delGroupPatient and forwards the untyped result or failure message to the
 * inherited callback, if one is set.
 */
package cn.elbefen.core.netmodel.member.impl;

import cn.elbefen.core.net.Member.MembernetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceDeleteGroupMemberImpl extends OnNetWorkService {

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The payload sent is the body field, not the object argument.
        new MembernetFetcher().delGroupPatient(body).subscribe(new BaseObserver<Object>() {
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
