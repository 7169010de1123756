/*
 * Fetches by id through IhcListhomeFetcher.getOrderById, with the reply expected as PersionCount,
 * and passes it or the failure text to the registered callback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.member.PersionCount;
import cn.elbefen.core.net.Ihc.IhcListhomeFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceTeamPersonImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);
        // A null body ends the call with no request and no callback, so the caller hears nothing
        // back.
        if (body==null){
            return;
        }
        // The body must be a String; any other type throws ClassCastException here.
        String source = (String) body;
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        new IhcListhomeFetcher().getOrderById(source).subscribe(new BaseObserver<PersionCount>() {
            @Override
            protected void onSuccess(Object data) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }
            }

            @Override
            protected void onFail(String msg) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(msg);
                }
            }
        });
    }
}
