/*
 * Opens the security-program page for a chat in WebViewActivity after finding the organisation and
 * department to pass to it. When an order is present, it looks them up from the logged-in doctor's
 * custom price list. Without one, it resolves the chat's visit number, cached per chat id in
 * ApplicationImpl, through PatientNetUtil. Both paths end in goSecurityprogram, which builds the
 * router, starts the page for a result and may finish the calling settings screen.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.module.mine.RespDoctorCustomPrice;
import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.GetByVisitNumberRequest;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OnChatFunctionComboImpl implements OnChatFunction{

    /**
     * All three arguments must be non-null. Because a null order returns here, the visit-number
     * branch of thcSafeguardPlan is reached only when it is called directly.
     */
    @Override
    public void onChatFunction(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        if (info == null){
            return;
        }
        if (context == null){
            return;
        }
        if (mChatInfo == null){
            return;
        }
        thcSafeguardPlan(info, context, mChatInfo);
    }

    public void thcSafeguardPlan(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (info == null){
            if (mChatInfo == null){
                return;
            }
            // Stores a non-empty visit number under the chat id, then reads the value back by chat
            // id, so a number cached on an earlier entry still works when this chat info has none.
            if (!TextUtils.isEmpty(mChatInfo.getVisitNumber())){
                ApplicationImpl.putLinkedHashMapValue(mChatInfo.getId(), mChatInfo.getVisitNumber());
            }
            String visitNumber = ApplicationImpl.getLinkedHashMapValue(mChatInfo.getId());
            if (visitNumber == null || visitNumber.length() == 0){
                Toast.makeText(context, "请从首页进入会话可以点击保障计划", Toast.LENGTH_LONG).show();
                return;
            }
            PatientNetUtil.getByVisitNumber(new GetByVisitNumberRequest(visitNumber), new IBaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    GetByVisitNumberInfo data = (GetByVisitNumberInfo) obj;
                    if (data != null){
                        goSecurityprogram(data.organId , data.deptId, context, mChatInfo);
                    }
                }

                @Override
                public void onError(String type, int errorCode, String message) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            if (mUserInfo == null){
                return;
            }
            TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
            // Chat ids containing ZX request meal type 8; all others request type 1.
            int setMealType = mChatInfo.getId().contains("ZX") ? 8 : 1;
            mTitanDoctorFetcher.getCustomPriceList(mUserInfo.doctorId, mChatInfo.getPatientId(), setMealType).subscribe(new Observer<FetcherResponse<RespDoctorCustomPrice>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(FetcherResponse<RespDoctorCustomPrice> mRespDoctorCustomPriceFetcherResponse) {
                    // Only a response with code 0 and non-null data opens the page; any other
                    // result is dropped without a message.
                    if (mRespDoctorCustomPriceFetcherResponse != null && mRespDoctorCustomPriceFetcherResponse.code == 0 && mRespDoctorCustomPriceFetcherResponse.data != null){
                        goSecurityprogram(mRespDoctorCustomPriceFetcherResponse.data.getOrgId(), mRespDoctorCustomPriceFetcherResponse.data.getDepartmentCode(), context, mChatInfo);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void goSecurityprogram(String orgId, String department, Context context, ChatInfo mChatInfo) {
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mChatInfo == null){
            return;
        }
        if (mUserInfo == null){
            return;
        }
        // setMealType is sent as the fixed string "05", independent of the 8 or 1 used in the
        // lookup, and the chat's patient id fills both toAccount and patientId.
        String router = String.format("/securityprogram/list?dptId=%s&groupId=%s&orgId=%s&toAccount=%s&tenantId=%s&patientId=%s&setMealType=%s",
                department, mChatInfo.getId(), orgId, mChatInfo.getPatientId(), mUserInfo.tenantId, mChatInfo.getPatientId(), "05");
        Intent intent = new Intent(context, WebViewActivity.class);
        // The context must be a FragmentActivity; the page is started with request code 34, so its
        // result returns to that activity under that code.
        intent.putExtra("router", router);
        ((FragmentActivity)context).startActivityForResult(intent, 34);
        // When the top activity's name contains ChatRoomSettingActivity, the calling context is
        // finished as well, which requires it to be an Activity.
        if (CommonUtil.getTopActivity(context).contains("ChatRoomSettingActivity")) {
            ((Activity)context).finish();
        }
    }

}
