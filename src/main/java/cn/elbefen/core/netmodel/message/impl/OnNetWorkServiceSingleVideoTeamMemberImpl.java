/*
 * Fetches a group session signature through TitanDoctorFetcher.getGroupSessionSign and hands the
 * String reply, or the failure text, to the registered callback. It answers onRequestGet rather
 * than onRequest.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceSingleVideoTeamMemberImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);
        // Takes the parameter's toString() directly, not this.body, so a null body throws before
        // any request is made.
        new TitanDoctorFetcher().getGroupSessionSign(body.toString())
                .subscribe(new BaseObserver<String>() {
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
