/*
 * Posts the inherited body field through searchListLetter once the base class's onRequest has run,
 * and forwards the MemberLIstLetter result or the failure message to the inherited callback, if
 * one is set.
 */
package cn.elbefen.core.netmodel.member.impl;

import cn.elbefen.core.net.Member.MembernetFetcher;
import cn.elbefen.core.netmodel.member.result.MemberLIstLetter;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceMemberLIstIMpl extends OnNetWorkService {
    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // Nothing is sent from the object argument directly; the body field carries the request.
        new MembernetFetcher().searchListLetter(body).subscribe(new BaseObserver<MemberLIstLetter>() {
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
