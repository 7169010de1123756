/*
 * Asks the server whether the current tenant uses IHC or THC mode and tells the view which one to
 * show. onApply requires a callback implementing OnPreSenterThcOrIhcService and a logged-in
 * UserInfo. It sends an IhcCoreFetcherRequest built from the tenantId through the
 * HOME_TTHC_AND_IHC network service and reads the reply as a string.
 */
package cn.elbefen.core.mvp.home.impl;

import cn.elbefen.core.mvp.home.service.OnPreSenterThcOrIhcService;
import cn.elbefen.core.net.Ihc.IhcCoreFetcherRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 判断是回显IHC 还是 THC
 */

public class OnPresentServiceIHCAndThcModelImpl extends OnPresentService{
    /**
     * Typed view of mOnPreCallback, kept so the asynchronous handlers can call onIHC and onTHC.
     */
    private OnPreSenterThcOrIhcService mOnPreSenterThcOrIhcService;
    @Override
    public void onApply(Object param) {
        if ( mOnPreCallback == null )
            return;
        if (!(mOnPreCallback instanceof OnPreSenterThcOrIhcService))
            return;
        mOnPreSenterThcOrIhcService = (OnPreSenterThcOrIhcService) mOnPreCallback;
        UserInfo doctor = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if( doctor == null ) {
            return;
        }
        // The mode is looked up per tenant, not per doctor, so only tenantId is sent.
        IhcCoreFetcherRequest coreRequest = new IhcCoreFetcherRequest(doctor.tenantId);
        OnNetWorkService request = OnHomeFacory.getChatService(OnHomeEnum.HOME_TTHC_AND_IHC.getNameType());
        if(request == null)
            return;
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                String response = (String) data;
                if (mOnPreSenterThcOrIhcService == null) {
                    return;
                }
                // Only the exact string "1" selects IHC; any other value, such as "0" or "",
                // selects THC. The two checks never both fire.
                if ( response.equals("1")) {
                    mOnPreSenterThcOrIhcService.onIHC();
                }
                if ( !response.equals("1")) {
                    mOnPreSenterThcOrIhcService.onTHC();
                }
            }
            @Override
            public void onFail(String msg) {
                // A failed request falls back to THC and shows no message.
                if ( mOnPreSenterThcOrIhcService != null )
                    mOnPreSenterThcOrIhcService.onTHC();
            }
        });
        request.onRequest(coreRequest);
    }
}
