/*
 * Opens the prescription details for a prescription-list chat message. It first fetches the
 * teletext order for the chat's group id, then merges the order's doctor, organisation, patient
 * and department data with the recipe ids from the message payload into a PatientPrescribeInfo.
 * That object is serialized to JSON and embedded in an H5 route whose path depends on the
 * payload's supplierStoreType, and the route is opened in WebViewActivity. A failed order lookup
 * only shows a toast, so no page opens without order data.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.patient.PatientPrescribeInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.framework.webview.WebViewActivity;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.TwRplistCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import me.drakeet.support.toast.ToastCompat;

public class OnChatItemFunctionTWRplistImpl implements OnChatItemFunction {
    @Override
    public void OnMessageItem(final MessageInfo messageInfo, ChatInfo chatInfo, final Context context) {
        if (messageInfo == null){
            return;
        }

        if (chatInfo == null){
            return;
        }

        if (context == null){
            return;
        }
        // The null guards stay in OnMessageItem; getImageText is public and checks none of its
        // arguments itself.
        getImageText(messageInfo, chatInfo, context);
    }

    public  void getImageText(final MessageInfo messageInfo, final ChatInfo mChatInfo, final Context context) {
        // The chat id serves both as the order lookup key and, below, as the groupId sent to the
        // page.
        TeletextNetUtil.counselDetail(context, mChatInfo.getId(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo)data ;
                // The order, its info block and patientResp are all read below, so any of them
                // being null ends the tap silently; the message extra is parsed only after these
                // checks pass.
                if (teletextOrderInfo == null)return;
                if (teletextOrderInfo.info == null)return;
                if (teletextOrderInfo.patientResp == null)return;
                TwRplistCustomInfo twRplistCustomInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(),TwRplistCustomInfo.class);
                if (twRplistCustomInfo == null)return;
                if (twRplistCustomInfo.content == null)return;
                PatientPrescribeInfo patientPrescribeInfo = new PatientPrescribeInfo();
                patientPrescribeInfo.doctorId = teletextOrderInfo.doctorId;
                patientPrescribeInfo.doctorName = teletextOrderInfo.info.doctorName;
                patientPrescribeInfo.orgId = teletextOrderInfo.info.orgId;
                patientPrescribeInfo.orgName = teletextOrderInfo.info.orgName;
                patientPrescribeInfo.patientId = teletextOrderInfo.patientId;
                patientPrescribeInfo.patientName = teletextOrderInfo.patientResp.name;
                patientPrescribeInfo.groupId = mChatInfo.getId();
                patientPrescribeInfo.providerName = teletextOrderInfo.info.department;
                patientPrescribeInfo.providerId = teletextOrderInfo.info.departmentCode;
                patientPrescribeInfo.visitNumber = teletextOrderInfo.visitNumber;
                patientPrescribeInfo.serviceOrderId = teletextOrderInfo.id;
                // Only the recipe ids come from the message; every other field describes the order
                // the chat belongs to.
                patientPrescribeInfo.recipeIds = twRplistCustomInfo.content.recipeIds;
                patientPrescribeInfo.orgId = teletextOrderInfo.info.orgId;

                Gson gson = new Gson();
                // The JSON is placed raw into the route, not URL-encoded.
                String prescribeInfoJson  = gson.toJson(patientPrescribeInfo);

                String url = "";
                // Only supplierStoreType 0 opens the prescription-details route; any other value,
                // for example 1, opens western-medicine-view. Both routes append the message's
                // unique id.
                if(twRplistCustomInfo.content.supplierStoreType == 0){
                 url = String.format("/prescribe/prescriptiondetails?prescribeInfo=%s&messageInfo=%s",prescribeInfoJson, messageInfo.getTIMMessage().getMsgUniqueId());
                } else{
                     url = String.format("/ziang/western-medicine-view?prescribeInfo=%s&messageInfo=%s",prescribeInfoJson, messageInfo.getTIMMessage().getMsgUniqueId());
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("router", url);
                context.startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The failure toast uses the application context rather than the caller's context.
                ToastCompat.makeText(TUIKit.getAppContext(), "查询图文订单状态失败" , Toast.LENGTH_SHORT).show();
            }
        });
    }
}
