/*
 * Fetches member detail: once the base class's onRequest has run, it posts the inherited body
 * field through searchList and forwards the Memberdetail result or the failure message to the
 * inherited callback, if one is set.
 */
package cn.elbefen.core.netmodel.member.impl;

import cn.elbefen.core.net.Member.MembernetFetcher;
import cn.elbefen.core.netmodel.member.result.Memberdetail;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public  class OnNetWorkServiceMemberdetailImpl extends OnNetWorkService {

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);

        // The callback receives the result typed as Object and must cast it back to Memberdetail.
        new MembernetFetcher().searchList(body).subscribe(new BaseObserver<Memberdetail>() {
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
