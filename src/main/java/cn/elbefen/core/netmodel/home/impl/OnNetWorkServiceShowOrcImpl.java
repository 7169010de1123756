/*
 * Fetches the global OCR_OPEN switch, records on the logged-in user's info whether OCR is shown,
 * then reports to the inherited callback. A value of "0" sets isShowOrc false, and any other
 * non-null value, such as "1", sets it true. A null value skips the update but still reports
 * success.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.meeting.HstSwitchInfo;
import cn.elbefen.core.net.patient.PatientNetFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnNetWorkServiceShowOrcImpl extends OnNetWorkService {
    @Override
    public void onRequestGet(Object object) {
        super.onRequestGet(object);
        new PatientNetFetcher().getGlobalKeyValueInfo("OCR_OPEN").subscribe(new BaseObserver<HstSwitchInfo>() {
            @Override
            protected void onSuccess(Object object) {
                HstSwitchInfo hstSwitchInfo = (HstSwitchInfo) object;
                // A null response returns early without calling either callback, so the caller
                // hears nothing back.
                if(hstSwitchInfo == null){
                    return;
                }
                String  stringHstSwitchInfo = hstSwitchInfo.getValue();
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                if(stringHstSwitchInfo == null){
                    if(mOnNetCallback != null){
                        // Here, as in the success call below, the callback receives the
                        // HstSwitchInfo response, not the updated user info.
                        mOnNetCallback.onSuccess(object);
                    }
                    return;
                }
                if(stringHstSwitchInfo.equals("0")){
                    userInfo.isShowOrc = false;
                }else{
                    userInfo.isShowOrc = true;
                }
                // The flag is set on the object returned by getUserInfo and then written back
                // through setUserInfo.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                // The caller is told of success only after the flag is stored.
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
