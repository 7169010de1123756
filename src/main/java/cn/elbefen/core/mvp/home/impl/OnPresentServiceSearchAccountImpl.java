/*
 * Fetches the logged-in account's tenant record and uses it to set up the session or redirect to a
 * registration screen. The caller passes an Activity as the Context. onApply sends the user's
 * tenantId through the FIRST_REGISTER_STATUS network service. On success it stores cerStatus and
 * applyType in ApplicationImpl, which OnPresentServiceMyPatientImpl later checks before loading
 * patients, and copies doctorId into the user info. With no doctorId it opens a registration or
 * certification screen chosen by status and finishes the current activity. Otherwise it saves the
 * token, notifies the callback, and logs into TUIKit when an IM signature is present.
 */
package cn.elbefen.core.mvp.home.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;
import cn.elbefen.core.net.Request.SearchDocAccountTenantsRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.Activity.CertificationStatusActivity;
import cn.elbefen.sso.Activity.RegisterSuccessActivity;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import cn.elbefen.sso.Constant;

public class OnPresentServiceSearchAccountImpl extends OnPresentService {

    @Override
    public void onApply(Object mObject){

        if(mObject == null){
            return;
        }

        // Any Context passes this check, but the redirect branches later cast it to Activity to
        // call finish, so callers must pass an Activity.
        if(!(mObject instanceof Context)) return;

        final Context context = (Context) mObject;
        // Used here only for tenantId; a second lookup inside the callback gets the user info that
        // is current when the response arrives.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        SearchDocAccountTenantsRequest mSearchDocAccountTenantsRequest = new SearchDocAccountTenantsRequest();
        mSearchDocAccountTenantsRequest.tenantId = userInfo.tenantId;

        // If no network service is registered for this key, the call ends without a callback.
        OnNetWorkService mOnNetWorkService = OnHomeFacory.getChatService(OnHomeEnum.FIRST_REGISTER_STATUS.getNameType());

        if(mOnNetWorkService == null){
            return;
        }

        mOnNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object mObject) {

                // A null response ends silently: no onSuccess and no onFail.
                DocAccountTenantsInfo docAccountTenantsInfo = (DocAccountTenantsInfo) mObject;
                if(docAccountTenantsInfo == null){
                    return;
                }

                // The global status is written before the user-info null check, so it is updated
                // even when the user info is missing.
                ApplicationImpl.setCerStatus(docAccountTenantsInfo.cerStatus);
                ApplicationImpl.setApplyType(docAccountTenantsInfo.applyType);
                int cerStatus = ApplicationImpl.getCerStatus();
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if(userInfo == null){
                    return;
                }
                // Always overwritten from the response, including with null or an empty value,
                // which then leads to the redirect branch.
                userInfo.doctorId = docAccountTenantsInfo.doctorId;

                // without a doctor id the account is still in registration; route by certification status
                if(userInfo.doctorId == null || userInfo.doctorId.equals("")){
                    // Routing: NONE opens RegisterSuccessActivity; DOING, FAILED, SUCCESS_CLOSE
                    // and SUCCESS open CertificationStatusActivity. Both carry the status and the
                    // applyType. Any other status falls through to the token-saving path even
                    // though doctorId is empty.
                    if(cerStatus == Constant.STATUS_CERTIFICATION_NONE){
                        Intent intent = new Intent(context, RegisterSuccessActivity.class);
                        intent.putExtra("extra_status_certification", cerStatus);
                        intent.putExtra("EXTRA_DOCTOR_TYPE", docAccountTenantsInfo.applyType);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                        return;
                    }else if(cerStatus == Constant.STATUS_CERTIFICATION_DOING){
                        Intent intent = new Intent(context, CertificationStatusActivity.class);
                        intent.putExtra("extra_status_certification", cerStatus);
                        intent.putExtra("EXTRA_DOCTOR_TYPE", docAccountTenantsInfo.applyType);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                        return;
                    }else if(cerStatus == Constant.STATUS_CERTIFICATION_FAILED){
                        Intent intent = new Intent(context, CertificationStatusActivity.class);
                        intent.putExtra("extra_status_certification", cerStatus);
                        intent.putExtra("EXTRA_DOCTOR_TYPE", docAccountTenantsInfo.applyType);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                        return;
                    }else if(cerStatus == Constant.STATUS_CERTIFICATION_SUCCESS_CLOSE || cerStatus == Constant.STATUS_CERTIFICATION_SUCCESS){
                        Intent intent = new Intent(context, CertificationStatusActivity.class);
                        intent.putExtra("extra_status_certification", cerStatus);
                        intent.putExtra("EXTRA_DOCTOR_TYPE", docAccountTenantsInfo.applyType);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                        return;
                    }
                }

                // Reached only when doctorId is present or the status matched no redirect.
                userInfo.token = docAccountTenantsInfo.token;
                // Persisted before onSuccess, so the view sees the new token and doctorId.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);


                if(mOnPreCallback != null){
                    // This mObject is the response parameter, which hides the outer Context
                    // argument, so the view receives the DocAccountTenantsInfo.
                    mOnPreCallback.onSuccess(mObject);
                }
                // Without an IM signature, the IM login is skipped and imSig is left unchanged in
                // the stored user info.
                if(Textviews.isNull(docAccountTenantsInfo.imSig)){
                    return;
                }
                userInfo.imSig = docAccountTenantsInfo.imSig;


                // TUIKit login reports through a callback: success does nothing here, and an error
                // shows its message as a long toast on the given context.
                TUIKit.login(userInfo.docAccountId, userInfo.imSig, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String module, final int errCode, final String errMsg) {
                        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                    }
                });


                // Saved again so the newly set imSig is stored; this runs right after the login
                // starts, without waiting for its result.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
            }

            @Override
            public void onFail(String message) {
                // Network failure shows the message and signals onFail, mirroring the patient-list
                // presenter.
                if (mOnPreCallback != null) {
                    mOnPreCallback.onToastMessage(message);
                    mOnPreCallback.onFail();
                }
            }
        });
        mOnNetWorkService.onRequest(mSearchDocAccountTenantsRequest);
    }
}
