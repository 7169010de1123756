/*
 * Fetches the followed-patient list: once the base class's onRequest has run, it posts the
 * inherited body field through searchFollowList and passes the list of MemberPersionItem or the
 * failure message to the inherited callback, if one is set.
 */
package cn.elbefen.core.netmodel.member.impl;

import cn.elbefen.core.net.Member.MembernetFetcher;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnNetWorkServiceMemberCollectImpl extends OnNetWorkService {

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        // The result reaches the callback typed as Object, so the callback must cast it back to
        // the list type.
        new MembernetFetcher().searchFollowList(body).subscribe(new BaseObserver<List<MemberPersionItem>>() {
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
