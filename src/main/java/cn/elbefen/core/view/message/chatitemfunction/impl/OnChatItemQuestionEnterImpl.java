/*
 * Handles a tap on a survey-form chat message by decoding the message's extra payload into a
 * PlanTask with Gson and opening WebViewActivity on an H5 route passed as the "router" extra.
 * Business type 2 opens the patient sign page; every other type opens the survey view. Nothing
 * happens if any argument, the parsed payload or its content is null.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTask;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTaskContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemQuestionEnterImpl implements OnChatItemFunction {
    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo mChatInfo, Context context) {
        if (messageInfo == null) {
            return;
        }
        if (mChatInfo == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // The extra's string form is parsed as JSON into PlanTask; if parsing yields null, or the
        // payload has no content object, the tap is ignored.
        PlanTask planTask = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), PlanTask.class);
        if (planTask == null || planTask.content == null) {
            return;
        }
        PlanTaskContent content = planTask.content;
        if (content == null) {
            return;
        }
       /*路由地址/h5/patientsigns?formId=%s&fromType=im&patientId=%s，
       formId写报名Id，fromType写im，patientId写患者Id。*/
        if (content.businessType == 2) {
            // formId takes the content's businessId and patientId comes from the chat, so
            // businessId "12" with patient "p3" gives formId=12&fromType=im&patientId=p3.
            String router = String.format("/h5/patientsigns?formId=%s&fromType=im&patientId=%s", content.businessId, mChatInfo.getPatientId());
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("router", router);
            context.startActivity(intent);
        } else {
            Log.d("当前的消息提提",messageInfo+"");
            long messageseq = messageInfo.getTIMMessage().getSeq();
            // flag joins the chat id and businessId as text, so chat id "g1" with businessId "7"
            // gives flag g17. businessName goes into the query exactly as stored.
            String router = String.format("/h5/survey-view?businessId=%s&flag=%s&patientId=%s&businessName=%s", content.businessId, mChatInfo.getId()+content.businessId, mChatInfo.getPatientId(), content.businessName);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("router", router);
            context.startActivity(intent);
        }

    }
}
