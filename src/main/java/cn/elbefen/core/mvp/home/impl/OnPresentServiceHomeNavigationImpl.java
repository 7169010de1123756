/*
 * Loads the home navigation entries and shows or hides the home area depending on whether any came
 * back. onApply needs a callback implementing OnPreSenterHomeService and a logged-in UserInfo. It
 * then issues a GET through the HOME_NAVIGATION network service, keyed by the doctor's id.
 */
package cn.elbefen.core.mvp.home.impl;

import cn.elbefen.core.mvp.home.service.OnPreSenterHomeService;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnPresentServiceHomeNavigationImpl extends OnPresentService{
    private OnPreSenterHomeService mOnPreSenterHomeService;
    @Override
    public void onApply(Object param) {
        // instanceof is false for null, so an unset callback also returns here.
        if (!(mOnPreCallback instanceof OnPreSenterHomeService) ){
           return;
        } else {
            mOnPreSenterHomeService = (OnPreSenterHomeService) mOnPreCallback;
            if( mOnPreSenterHomeService == null )
                return;
        }
        UserInfo doctor = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if( doctor == null ) {
            return;
        }
        OnNetWorkService request = OnHomeFacory.getChatService(OnHomeEnum.HOME_NAVIGATION.getNameType());
        if(request == null)
            return;
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                List response = (List) data;
               if ( response == null )
                   return;
               if ( mOnPreSenterHomeService == null )
                   return;
               // An empty list only hides the home area. A non-empty list shows it and then hands
               // the list to onSuccess. A null list triggers neither.
               if ( response.size() == 0 ) {
                   mOnPreSenterHomeService.HideHome();
               }
               if ( response.size() > 0 ) {
                   mOnPreSenterHomeService.showHome();
                   mOnPreSenterHomeService.onSuccess(response);
               }
            }
            @Override
            public void onFail(String msg) {
                if ( mOnPreSenterHomeService == null )
                    return;
                mOnPreSenterHomeService.onToastMessage(msg);
                mOnPreSenterHomeService.onFail();
            }
        });
        // doctorId is passed as is, even when null or empty; only a missing UserInfo stops the
        // request.
        request.onRequestGet(doctor.doctorId);
    }
}
