/*
 * Opens the IHC security-plan list page for the chat's patient. It first fetches the doctor's
 * custom price entry for that patient through an RxJava Observer. Organisation and department code
 * come from the returned data. goSecurityprogram then builds the web route and starts
 * WebViewActivity for a result with request code 34 from the hosting FragmentActivity. If the
 * settings screen is on top, it is finished right after the launch.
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
 * ihc安全防护书
 */

public class OnChatFunctionIhcPlanImpl implements OnChatFunction {

    @Override
    public void onChatFunction(TeletextOrderInfo orderInfo, Context context, ChatInfo chatInfo) {
        if (context == null) {
            return;
        }

        // The order argument is not needed here; only the context and chat are required.
        if (chatInfo == null) {
            return;
        }
        ihcSafeguardPlan(context, chatInfo);
    }

    /**
     * Returns quietly when nobody is logged in, because the doctor id is needed for the price
     * lookup.
     */
    public void ihcSafeguardPlan(final Context context, final ChatInfo mChatInfo) {
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mUserInfo == null) {
            return;
        }
        // The price list is queried by doctor id and patient id; the response drives which
        // organisation and department the page opens for.
        new TitanDoctorFetcher().getCustomPriceList(mUserInfo.doctorId, mChatInfo.getPatientId(), 1).subscribe(new Observer<FetcherResponse<RespDoctorCustomPrice>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RespDoctorCustomPrice> mRespDoctorCustomPrice) {
                // Only code 0 with non-null data leads on; any other code or empty data ends
                // silently with no message.
                if (mRespDoctorCustomPrice != null && mRespDoctorCustomPrice.code == 0) {
                    if (mRespDoctorCustomPrice.data != null) {
                        goSecurityprogram(mRespDoctorCustomPrice.data.getOrgId(), mRespDoctorCustomPrice.data.getDepartmentCode(), context, mChatInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only network or stream failures reach here and show the throwable's message.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The user is read again here because the page route needs the tenant id.
     */
    private void goSecurityprogram(String orgId, String departmentCode, final Context context, final ChatInfo mChatInfo) {
        final UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mChatInfo == null) {
            return;
        }

        if (mUserInfo == null) {
            return;
        }
        // The patient id fills both toAccount and patientId, the chat id is the groupId, and
        // setMealType is always the fixed value "07".
        String url = String.format("/securityprogram/list?dptId=%s&groupId=%s&orgId=%s&toAccount=%s&tenantId=%s&patientId=%s&setMealType=%s"
                , departmentCode, mChatInfo.getId(), orgId, mChatInfo.getPatientId(), mUserInfo.tenantId, mChatInfo.getPatientId(), "07");
        Intent intent = new Intent(context, WebViewActivity.class);
        // The cast requires context to be a FragmentActivity; its onActivityResult must handle
        // request code 34 for the returned result.
        intent.putExtra("router", url);
        ((FragmentActivity) context).startActivityForResult(intent, 34);  //返回处理
        //是否关闭当前的聊天窗口
        if (CommonUtil.getTopActivity(context).contains("ChatRoomSettingActivity")) {
            {
                // Finishing follows the launch, so the new page is already started when the
                // settings screen closes.
                Activity activity = (Activity) context;
                activity.finish();
            }
        }
    }


}
