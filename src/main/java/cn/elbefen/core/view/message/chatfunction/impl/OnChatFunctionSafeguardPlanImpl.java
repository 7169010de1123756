/*
 * Opens the 保障方案 web page for the current chat. It first looks up the logged-in doctor's custom
 * price record for the chat's patient, then builds a WebViewActivity route from the organisation
 * and department codes in that record. onChatFunction only guards against a null context or chat
 * and hands off to thcSafeguardPlan. The reply arrives in an RxJava Observer whose onNext calls
 * goSecurityprogram. An error shows a long toast, and a reply with a non-zero code or null data
 * does nothing.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.elbefen.core.module.mine.RespDoctorCustomPrice;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 保障方案
 */

public class OnChatFunctionSafeguardPlanImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }

        if (mChatInfo == null) {
            return;
        }

        thcSafeguardPlan(info, context, mChatInfo);
    }

    /**
     * Returns quietly when no user is logged in. The context is later cast to FragmentActivity, so
     * callers must pass an activity.
     */
    public void thcSafeguardPlan(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        TitanDoctorFetcher titanDoctorFetcher = new TitanDoctorFetcher();
        // The meal type is 1 by default and 8 when the chat id contains "ZX". For example, id
        // "ZX123" queries type 8 and "G123" queries type 1.
        int setMealType = 1;
        if (mChatInfo.getId().contains("ZX")) {
            setMealType = 8;
        }
        titanDoctorFetcher.getCustomPriceList(userInfo.doctorId,mChatInfo.getPatientId(), setMealType)
                .subscribe(new Observer<FetcherResponse<RespDoctorCustomPrice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetcherResponse<RespDoctorCustomPrice> customPrice) {
                        // Only a reply with code 0 and non-null data leads to navigation; every
                        // other reply is dropped without a message.
                        if (customPrice != null && customPrice.code == 0 && customPrice.data != null) {
                            goSecurityprogram(customPrice.data.getOrgId(), customPrice.data.getDepartmentCode(), context, mChatInfo);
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

    private void goSecurityprogram(String orgId, String departmentCode, Context context, ChatInfo mChatInfo) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mChatInfo == null) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        // Values are inserted with %s as given, without URL encoding. Both toAccount and patientId
        // take the chat's patient id. setMealType here is the fixed string "06", independent of
        // the type used for the price query.
        String url = String.format("/securityprogram/list?dptId=%s&groupId=%s&orgId=%s&toAccount=%s&tenantId=%s&patientId=%s&setMealType=%s"
                , departmentCode, mChatInfo.getId(), orgId, mChatInfo.getPatientId(), userInfo.tenantId, mChatInfo.getPatientId(), "06");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", url);
        ((FragmentActivity) context).startActivityForResult(intent, 34);
        // When the top activity's name contains ChatRoomSettingActivity, the passed context is
        // cast to Activity and finished right after the web page is started.
        if (CommonUtil.getTopActivity(context).contains("ChatRoomSettingActivity")) {
            ((Activity) context).finish();
        }
    }
}
