/*
 * Overrides onRequest instead of onRequestGet and sends the inherited body field, not the
 * argument, to searchDoctorBookList. The TelephoneItem list or failure message goes to
 * mOnNetCallback when set.
 */
package cn.elbefen.core.netmodel.my.impl;

import cn.elbefen.core.net.Mine.MineRetroFetcher;
import cn.elbefen.core.netmodel.my.result.TelephoneItem;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnNetWorkServiceTelephoneListImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object o) {
        super.onRequest(o);
        // body comes from OnNetWorkService and is read only after super.onRequest(o) has returned.
        new MineRetroFetcher().searchDoctorBookList(body).subscribe(new BaseObserver<List<TelephoneItem>>() {
            @Override
            protected void onSuccess(Object telephoneItemList) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(telephoneItemList);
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
