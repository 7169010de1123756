/*
 * Sends the inherited request body to the patient fetcher's list-by-doctor call and hands the
 * result or failure message to the inherited callback.
 */
package cn.elbefen.core.netmodel.search.impl;

import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.net.patient.PatientNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServicePatientByDocImpl extends OnNetWorkService {
    @Override
    public void onRequest(Object obj) {
        // The base handling runs before body is read for the fetch.
        super.onRequest(obj);

        new PatientNetFetcher().getPatientListByDoc(body).subscribe(new BaseObserver<TeletextCardInfoList>() {
                    @Override
                    protected void onSuccess(Object teletextCardInfoList) {
                        if (mOnNetCallback != null) {
                            mOnNetCallback.onSuccess(teletextCardInfoList);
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
