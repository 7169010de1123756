/*
 * Fetches one global configuration value by key and passes only its value field on to the callback
 * inherited from OnNetWorkService.
 */
package cn.elbefen.core.netmodel.global.impl;

import cn.elbefen.core.module.meeting.HstSwitchInfo;
import cn.elbefen.core.net.patient.PatientNetFetcher;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceGlobalKeyImpl extends OnNetWorkService {

    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        // A null input ends the call without reporting anything to the callback. A non-null input
        // must be a String key, or the cast below throws.
        if (object==null){
            return;
        }
        String  value = (String) object;
        new PatientNetFetcher().getGlobalKeyValueInfo(value).subscribe(new BaseObserver<HstSwitchInfo>() {
            @Override
            protected void onSuccess(Object o) {
                HstSwitchInfo result = (HstSwitchInfo) o;
                // The callback may be unset, in which case both success and failure results are
                // dropped.
                if (mOnNetCallback!=null){
                    mOnNetCallback.onSuccess(result.value);
                }
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback!=null){
                    mOnNetCallback.onFail(message);
                }
            }
        });
    }
}
