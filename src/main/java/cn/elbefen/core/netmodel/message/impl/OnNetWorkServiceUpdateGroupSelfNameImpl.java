/*
 * Sets a member's nickname in a group through SearchDoctorFetcher.setMemberNickName using the
 * request body, and relays the untyped reply or the failure text to the registered callback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.message.SearchDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceUpdateGroupSelfNameImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // this.body is read after the superclass call, so the fetcher sees whatever that call
        // leaves there.
        new SearchDoctorFetcher().setMemberNickName(this.body)
                .subscribe(new BaseObserver<Object>() {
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
