/*
 * Handles a tap on a forwarded or rejected prescription message by looking up the teletext order
 * for the group id in the message payload and then opening an H5 page in WebViewActivity. The
 * page's route is chosen by the payload's supplierStoreType and dispensingWay, and it carries a
 * PatientPrescribeInfo serialized to JSON with rejectedPrescription set to 1. On success the info
 * is filled mostly from the order; if the lookup fails, a page is still opened, built only from
 * payload fields.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.patient.PatientPrescribeInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.framework.webview.WebViewActivity;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.TeletextForWardCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionTWForWardImpl implements OnChatItemFunction {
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

        // The payload is parsed once before the network call and kept final, so both callbacks
        // read the same content.info.
        final TeletextForWardCustomInfo teletextForWardCustomInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(),TeletextForWardCustomInfo.class);
        if (teletextForWardCustomInfo == null)return;
        if (teletextForWardCustomInfo.content == null)return;
        if (teletextForWardCustomInfo.content.info == null)return;
        if (teletextForWardCustomInfo == null)return;
        if (teletextForWardCustomInfo.content == null)return;
        if (teletextForWardCustomInfo.content.info == null)return;
        // The group id comes from the message payload, not from chatInfo, so the order looked up
        // is the one the forwarded message names.
        TeletextNetUtil.counselDetail(context, teletextForWardCustomInfo.content.info.groupId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo)data ;
                // A null order or info block ends the tap silently, with no page and no message.
                if (teletextOrderInfo == null)return;
                if (teletextOrderInfo.info == null)return;
                // The route starts empty so that a payload matching no branch still reaches the
                // launch below.
                String url  = "";
                Gson gson =new Gson();
                PatientPrescribeInfo patientPrescribeInfo = new PatientPrescribeInfo();
                patientPrescribeInfo.orgId = teletextOrderInfo.info.orgId;
                // Ids and the visit number come from the order, names and department from its info
                // block, and only the recipe ids from the message payload.
                patientPrescribeInfo.visitNumber = teletextOrderInfo.visitNumber;
                patientPrescribeInfo.serviceOrderId = teletextOrderInfo.id;
                patientPrescribeInfo.recipeIds = teletextForWardCustomInfo.content.info.recipeIds;
                patientPrescribeInfo.doctorId = teletextOrderInfo.doctorId;
                patientPrescribeInfo.doctorName = teletextOrderInfo.info.doctorName;
                patientPrescribeInfo.orgName = teletextOrderInfo.info.orgName;
                patientPrescribeInfo.patientId = teletextOrderInfo.patientId;
                patientPrescribeInfo.patientName = teletextOrderInfo.patientResp.name;
                // Here groupId receives the order number, while the prescription-list handler
                // fills it with the chat id.
                patientPrescribeInfo.groupId = teletextOrderInfo.orderNo;
                patientPrescribeInfo.providerName = teletextOrderInfo.info.department;
                patientPrescribeInfo.providerId = teletextOrderInfo.info.departmentCode;
                patientPrescribeInfo.orgId = teletextOrderInfo.info.orgId;
                patientPrescribeInfo.rejectedPrescription = 1;
                // Branches are tested in order: supplierStoreType 1 wins whatever the
                // dispensingWay, then dispensingWay 2, then dispensingWay 1. Example:
                // supplierStoreType 1 with dispensingWay 2 opens the western-medicine-reject
                // route. The JSON goes into the query unencoded.
                if (1 == teletextForWardCustomInfo.content.info.supplierStoreType) {
                    url = String.format("/ziang/western-medicine-reject?prescribeInfo=%s", gson.toJson(patientPrescribeInfo));
                }else if (2 == teletextForWardCustomInfo.content.info.dispensingWay) {
                    patientPrescribeInfo.doctorId = teletextOrderInfo.doctorId;
                    patientPrescribeInfo.doctorName = teletextOrderInfo.info.doctorName;
                    patientPrescribeInfo.orgName = teletextOrderInfo.info.orgName;
                    patientPrescribeInfo.patientId = teletextOrderInfo.patientId;
                    patientPrescribeInfo.patientName = teletextOrderInfo.patientResp.name;
                    patientPrescribeInfo.groupId = teletextOrderInfo.orderNo;
                    patientPrescribeInfo.providerName = teletextOrderInfo.info.department;
                    patientPrescribeInfo.providerId = teletextOrderInfo.info.departmentCode;
                    patientPrescribeInfo.rejectedPrescription = 1;
                    // Only this route also carries the message's unique id.
                    url = String.format("/prescribe/prescriptiondetails?prescribeInfo=%s&messageInfo=%s", gson.toJson(patientPrescribeInfo),messageInfo.getTIMMessage().getMsgUniqueId());
                } else if (1 == teletextForWardCustomInfo.content.info.dispensingWay) {
                    url = String.format("/prescribe/rejectedinhospitals?prescribeInfo=%s", gson.toJson(patientPrescribeInfo));
                }else {
                    url = "";
                }
                // When no branch matched, WebViewActivity is still started, with an empty router
                // extra.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("router", url);
                context.startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Fallback on a failed lookup: names, department, serviceOrderId and groupId stay
                // unset because only the payload is available, but the route is chosen in the same
                // order as on success.
                String url  = "";
                Gson gson =new Gson();
                PatientPrescribeInfo patientPrescribeInfo = new PatientPrescribeInfo();
                patientPrescribeInfo.recipeIds = teletextForWardCustomInfo.content.info.recipeIds;
                patientPrescribeInfo.patientId = teletextForWardCustomInfo.content.info.patientId;
                patientPrescribeInfo.visitNumber = teletextForWardCustomInfo.content.info.visitNumber;
                patientPrescribeInfo.doctorId = teletextForWardCustomInfo.content.info.doctorId;
                patientPrescribeInfo.rejectedPrescription = 1;
                patientPrescribeInfo.orgId = teletextForWardCustomInfo.content.info.orgId;
                if (1 == teletextForWardCustomInfo.content.info.supplierStoreType) {
                    url = String.format("/ziang/western-medicine-reject?prescribeInfo=%s", gson.toJson(patientPrescribeInfo));
                } else if (2 == teletextForWardCustomInfo.content.info.dispensingWay) {
                    patientPrescribeInfo.rejectedPrescription = 1;
                    url = String.format("/prescribe/prescriptiondetails?prescribeInfo=%s&messageInfo=%s", gson.toJson(patientPrescribeInfo),messageInfo.getTIMMessage().getMsgUniqueId());
                } else if (1 == teletextForWardCustomInfo.content.info.dispensingWay) {
                    url = String.format("/prescribe/rejectedinhospitals?prescribeInfo=%s", gson.toJson(patientPrescribeInfo));
                }else {
                    url = "";
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("router", url);
                context.startActivity(intent);
            }
        });
    }

}
