/*
 * Reads a remote switch and either opens SignatureActivitty, when the value is "Y" or the read
 * fails, or reports success with an empty string. The callback is not called on the launch path,
 * and the onRequest argument only reaches super.onRequest.
 */
package cn.elbefen.sso.netmodel.impl;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.Activity.SignatureActivitty;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.net.certification.CertificationNetFetcher;

public class OnNetWorkServiceCertificaitonSignattureImpl extends OnNetWorkService {
    private String SIGNATURE = "IH_doctor_handWriteSign";

    @Override
    public void onRequest(Object object) {
        super.onRequest(object);
        readSignatureSwitch();
    }

    // Opens the handwritten signature screen when the global switch is "Y" or cannot be read
    public void readSignatureSwitch(){
        new CertificationNetFetcher().getGlobalKeyValueInfo(SIGNATURE).subscribe(new BaseObserver<HstSwitchInfo>() {
            @Override
            protected void onSuccess(Object object) {
                HstSwitchInfo info = (HstSwitchInfo) object;
                // A null record ends the call with neither a launch nor a callback.
                if(info == null){
                    return ;
                }
                // The comparison is exact and case-sensitive, so any other value, including "y",
                // takes the else branch.
                if(info.getValue().equals("Y")){
                    new SignatureActivitty.Builder(ApplicationImpl.getAppContext()).launch();
                }else {
                    // No callback means the off state is never reported.
                    if (mOnNetCallback != null) {
                        mOnNetCallback.onSuccess("");
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                new SignatureActivitty.Builder(ApplicationImpl.getAppContext()).launch();
            }
        });
    }
}
