/*
 * Takes a counsel id as the GET argument and asks TeletextNetFetcher.counselDetail for that
 * counsel's TeletextOrderInfo. It relays the result or the failure message to mOnNetCallback.
 */
package cn.elbefen.core.netmodel.message.impl;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Teletext.TeletextNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceCounseDetailImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // There is no null guard: a null argument casts to a null id and is still sent. A
        // non-String argument throws ClassCastException.
        String counselId = (String) object;
        new TeletextNetFetcher().counselDetail(counselId).subscribe(new BaseObserver<TeletextOrderInfo>() {
            @Override
            protected void onSuccess(Object result) {
                // Receivers must cast the result to TeletextOrderInfo themselves.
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
